/*
 * Forwards every action event to startTrapItem_actionPerformed on the main frame with no
 * arguments, so repeated events each make a separate call.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameStartTrapItemListener implements ActionListener
{
    MeshMainFrame meshMainFrame;
    
    MeshMainFrameStartTrapItemListener ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        meshMainFrame.startTrapItem_actionPerformed();
    
    }

}
