/*
 * Calls goToPasswordStep on the trap agent dialog each time an action event fires, passing no
 * information from the event along to it.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapAgentDialogNextListener implements ActionListener
{
    TrapAgentDialog trapAgentDialog;
    
    TrapAgentDialogNextListener ( TrapAgentDialog trapAgentDialog )
    {

        this.trapAgentDialog = trapAgentDialog;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        trapAgentDialog.goToPasswordStep();
    
    }

}
