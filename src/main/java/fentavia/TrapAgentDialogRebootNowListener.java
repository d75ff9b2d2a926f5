/*
 * Calls rebootSelectedAgents on the trap agent dialog for each action event; every event makes a
 * fresh call, so repeated presses repeat it.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapAgentDialogRebootNowListener implements ActionListener
{
    TrapAgentDialog trapAgentDialog;
    
    TrapAgentDialogRebootNowListener ( TrapAgentDialog trapAgentDialog )
    {

        this.trapAgentDialog = trapAgentDialog;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        trapAgentDialog.rebootSelectedAgents();
    
    }

}
