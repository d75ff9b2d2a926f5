/*
 * Calls addNodeToHostList on the trap agent dialog for every action event; the event is not read,
 * so any registered source triggers it.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapAgentDialogAddListener implements ActionListener
{
    TrapAgentDialog trapAgentDialog;
    
    TrapAgentDialogAddListener ( TrapAgentDialog trapAgentDialog )
    {

        this.trapAgentDialog = trapAgentDialog;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        trapAgentDialog.addNodeToHostList();
    
    }

}
