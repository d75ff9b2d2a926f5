/*
 * Calls openMapItem_actionPerformed on the main frame for every action event, dropping the event
 * since that handler takes no arguments.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameOpenMapListener implements ActionListener
{
    MeshMainFrame meshMainFrame;

    MeshMainFrameOpenMapListener ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        meshMainFrame.openMapItem_actionPerformed();
    
    }

}
