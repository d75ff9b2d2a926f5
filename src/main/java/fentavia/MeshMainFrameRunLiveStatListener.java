/*
 * Forwards each action event to runLiveStatItem_actionPerformed on the main frame as an
 * argument-free call, whichever menu item or button fired it.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameRunLiveStatListener implements ActionListener
{
    MeshMainFrame meshMainFrame;
    
    MeshMainFrameRunLiveStatListener ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        meshMainFrame.runLiveStatItem_actionPerformed();
    
    }

}
