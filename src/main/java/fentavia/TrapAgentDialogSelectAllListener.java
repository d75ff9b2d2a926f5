/*
 * Calls selectAllNodes on the dialog given at construction for each action event, without passing
 * the event.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapAgentDialogSelectAllListener implements ActionListener {
    TrapAgentDialog dialog;

    TrapAgentDialogSelectAllListener(TrapAgentDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e){
        dialog.selectAllNodes();
    }
}
