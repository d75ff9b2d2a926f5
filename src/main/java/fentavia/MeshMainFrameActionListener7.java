package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameActionListener7 implements ActionListener
{
    MeshMainFrame meshMainFrame;
    
    MeshMainFrameActionListener7 ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        meshMainFrame.startTrapItem_actionPerformed();
    
    }

}
