/*
 * Calls focusProfileType on the new map dialog each time its window is activated, so the call
 * repeats on every activation, not only the first.
 */
package fentavia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class NewMapDialogWindowAdapter extends WindowAdapter
{
    NewMapDialog newMapDialog;
    
    NewMapDialogWindowAdapter ( NewMapDialog newMapDialog )
    {

        this.newMapDialog = newMapDialog;
    
    }

    public final void windowActivated ( WindowEvent windowEvent )
    {

        newMapDialog.focusProfileType();
    
    }

}
