package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this action to the trap agent dialog's set-password step.
 */
final class TrapAgentDialogActionListener6 implements ActionListener {

    TrapAgentDialog trapAgentDialog;

    TrapAgentDialogActionListener6(TrapAgentDialog trapAgentDialog2) {
        trapAgentDialog = trapAgentDialog2;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        trapAgentDialog.goToSetPassword();
    }
}
