/*
 * Calls closeDialog on the new map dialog for every action event, whichever component fired it,
 * without reading anything from the event.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewMapDialogCancelListener implements ActionListener
{
    NewMapDialog newMapDialog;
    
    NewMapDialogCancelListener ( NewMapDialog newMapDialog )
    {

        this.newMapDialog = newMapDialog;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        newMapDialog.closeDialog();
    
    }

}
