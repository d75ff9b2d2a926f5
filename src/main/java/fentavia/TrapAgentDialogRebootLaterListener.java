/*
 * Calls showRebootReminder on the trap agent dialog for each action event; no arguments are
 * passed, and the listener holds only the dialog reference.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapAgentDialogRebootLaterListener implements ActionListener
{
    TrapAgentDialog trapAgentDialog;
    
    TrapAgentDialogRebootLaterListener ( TrapAgentDialog trapAgentDialog )
    {

        this.trapAgentDialog = trapAgentDialog;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        trapAgentDialog.showRebootReminder();
    
    }

}
