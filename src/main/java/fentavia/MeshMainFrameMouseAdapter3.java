package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MeshMainFrameMouseAdapter3 extends MouseAdapter
{
    MeshMainFrame meshMainFrame;

    MeshMainFrameMouseAdapter3 ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void mouseClicked ( MouseEvent mouseEvent )
    {

        meshMainFrame.clientPropertiesToggle_mouseClicked();
    
    }

}
