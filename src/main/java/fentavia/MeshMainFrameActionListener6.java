package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameActionListener6 implements ActionListener
{
    MeshMainFrame meshMainFrame;
    
    MeshMainFrameActionListener6 ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        meshMainFrame.runLiveStatItem_actionPerformed();
    
    }

}
