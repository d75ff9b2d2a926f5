package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameActionListener5 implements ActionListener
{
    MeshMainFrame meshMainFrame;

    MeshMainFrameActionListener5 ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        meshMainFrame.openMapItem_actionPerformed();
    
    }

}
