package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapAgentDialogActionListener5 implements ActionListener
{
    TrapAgentDialog trapAgentDialog;
    
    TrapAgentDialogActionListener5 ( TrapAgentDialog trapAgentDialog )
    {

        this.trapAgentDialog = trapAgentDialog;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        trapAgentDialog.showRebootPanel();
    
    }

}
