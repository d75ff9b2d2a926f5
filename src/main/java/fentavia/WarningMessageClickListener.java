/*
 * Dismisses the warning message on any mouse click it receives; other mouse events use the
 * adapter's empty defaults.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class WarningMessageClickListener extends MouseAdapter {

    WarningMessage warningMessage;

    WarningMessageClickListener(WarningMessage warningmessage) {
        warningMessage = warningmessage;
    }

    public final void mouseClicked(MouseEvent mouseevent) {
        warningMessage.dismiss();
    }
}
