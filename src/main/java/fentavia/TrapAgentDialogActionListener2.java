package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapAgentDialogActionListener2 implements ActionListener
{
    TrapAgentDialog trapAgentDialog;
    
    TrapAgentDialogActionListener2 ( TrapAgentDialog trapAgentDialog )
    {

        this.trapAgentDialog = trapAgentDialog;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        trapAgentDialog.showRebootReminder();
    
    }

}
