package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapAgentDialogActionListener3 implements ActionListener
{
    TrapAgentDialog trapAgentDialog;
    
    TrapAgentDialogActionListener3 ( TrapAgentDialog trapAgentDialog )
    {

        this.trapAgentDialog = trapAgentDialog;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        trapAgentDialog.goToPasswordStep();
    
    }

}
