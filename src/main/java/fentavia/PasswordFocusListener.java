package fentavia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

// Define the PasswordFocusListener class
final class PasswordFocusListener extends FocusAdapter {
    /**
     * Password field whose input method support is toggled.
     */
    JNewPasswordField owner; // Declare a reference to the JNewPasswordField object

    // Constructor to initialize the PasswordFocusListener with the JNewPasswordField object
    PasswordFocusListener(JNewPasswordField o) {
        owner = o; // Store the reference to the JNewPasswordField object
    }

    // Override the focusGained method from the FocusAdapter class
    public final void focusGained(FocusEvent fe) {
        // Enables input method support on each focus gain; nothing here disables it on focus loss.
        owner.enableInputMethodSupport(); // Call the enableInputMethodSupport method on the JNewPasswordField object
    }
}
