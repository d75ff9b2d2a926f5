/*
 * Calls enableInputMethodSupport on the owning JNewPasswordField each time the watched component
 * gains focus; losing focus does nothing.
 */
package fentavia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PasswordFocusListener extends FocusAdapter {
    JNewPasswordField owner;

    PasswordFocusListener(JNewPasswordField o) {
        owner = o;
    }

    public final void focusGained(FocusEvent fe) {
        owner.enableInputMethodSupport();
    }
}
