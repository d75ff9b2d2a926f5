/*
 * Calls tileButton_actionPerformed on the main frame once per action event; the event's source and
 * command string are never read here.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameTileButtonListener implements ActionListener
{
    MeshMainFrame meshMainFrame;
    
    MeshMainFrameTileButtonListener ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        meshMainFrame.tileButton_actionPerformed();
    
    }

}
