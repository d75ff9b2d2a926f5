/*
 * Calls stopTrapButton_actionPerformed on the main frame for each action event, ignoring the event
 * and keeping no state besides the frame reference.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameStopTrapButtonListener implements ActionListener
{
    MeshMainFrame meshMainFrame;
    
    MeshMainFrameStopTrapButtonListener ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        meshMainFrame.stopTrapButton_actionPerformed();
    
    }

}
