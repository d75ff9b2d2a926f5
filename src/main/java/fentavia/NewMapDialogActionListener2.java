package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewMapDialogActionListener2 implements ActionListener
{
    NewMapDialog newMapDialog;
    
    NewMapDialogActionListener2 ( NewMapDialog newMapDialog )
    {

        this.newMapDialog = newMapDialog;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        newMapDialog.closeDialog();
    
    }

}
