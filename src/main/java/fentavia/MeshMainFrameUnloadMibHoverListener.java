/*
 * Reports pointer entry and exit to the main frame: entering calls unloadMibButton_mouseEntered,
 * leaving calls unloadMibButton_mouseExited, so the two alternate. Clicks and presses are not
 * handled.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MeshMainFrameUnloadMibHoverListener extends MouseAdapter
{
    MeshMainFrame meshMainFrame;

    MeshMainFrameUnloadMibHoverListener ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void mouseEntered ( MouseEvent mouseEvent )
    {

        meshMainFrame.unloadMibButton_mouseEntered();
    
    }

    public final void mouseExited ( MouseEvent mouseEvent )
    {

        meshMainFrame.unloadMibButton_mouseExited();
    
    }

}
