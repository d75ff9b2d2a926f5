package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to the main frame's tile-from-alarm handler; the event is not
 * inspected.
 */
final class MeshMainFrameActionListener22 implements ActionListener
{
    MeshMainFrame meshMainFrame;
    
    MeshMainFrameActionListener22 ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        meshMainFrame.tileButton_actionPerformed();
    
    }

}
