package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapAgentDialogActionListener4 implements ActionListener
{
    TrapAgentDialog trapAgentDialog;
    
    TrapAgentDialogActionListener4 ( TrapAgentDialog trapAgentDialog )
    {

        this.trapAgentDialog = trapAgentDialog;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        trapAgentDialog.rebootSelectedAgents();
    
    }

}
