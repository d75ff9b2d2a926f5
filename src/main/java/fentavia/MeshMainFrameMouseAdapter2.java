package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MeshMainFrameMouseAdapter2 extends MouseAdapter
{
    MeshMainFrame meshMainFrame;

    MeshMainFrameMouseAdapter2 ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void mouseClicked ( MouseEvent mouseEvent )
    {

        meshMainFrame.severityToggle_mouseClicked();
    
    }

}
