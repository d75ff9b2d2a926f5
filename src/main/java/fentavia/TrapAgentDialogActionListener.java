package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event from its source to the dialog's host-list add step; the event itself
 * is ignored.
 */
final class TrapAgentDialogActionListener implements ActionListener
{
    TrapAgentDialog trapAgentDialog;
    
    TrapAgentDialogActionListener ( TrapAgentDialog trapAgentDialog )
    {

        this.trapAgentDialog = trapAgentDialog;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        trapAgentDialog.addNodeToHostList();
    
    }

}
