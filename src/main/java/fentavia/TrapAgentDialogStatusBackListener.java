/*
 * Calls the trap agent dialog's goToSetPassword on each action event it receives; the dialog is
 * fixed at construction and the event is unused.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapAgentDialogStatusBackListener implements ActionListener {

    TrapAgentDialog trapAgentDialog;

    TrapAgentDialogStatusBackListener(TrapAgentDialog trapAgentDialog) {
        this.trapAgentDialog = trapAgentDialog;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        trapAgentDialog.goToSetPassword();
    }
}
