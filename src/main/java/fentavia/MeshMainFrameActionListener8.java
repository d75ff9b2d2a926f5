package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameActionListener8 implements ActionListener
{
    MeshMainFrame meshMainFrame;

    MeshMainFrameActionListener8 ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        meshMainFrame.snmpGetButton_actionPerformed();
    
    }

}
