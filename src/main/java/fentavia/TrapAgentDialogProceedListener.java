/*
 * Calls showRebootPanel on the trap agent dialog for every action event, ignoring which component
 * fired it and its command string.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapAgentDialogProceedListener implements ActionListener
{
    TrapAgentDialog trapAgentDialog;
    
    TrapAgentDialogProceedListener ( TrapAgentDialog trapAgentDialog )
    {

        this.trapAgentDialog = trapAgentDialog;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        trapAgentDialog.showRebootPanel();
    
    }

}
