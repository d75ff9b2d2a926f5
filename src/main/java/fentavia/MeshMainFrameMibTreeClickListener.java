/*
 * Forwards every mouse click to mibTreeView_mouseClicked on the main frame without the event, so
 * click position and button are not passed along.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MeshMainFrameMibTreeClickListener extends MouseAdapter
{
    MeshMainFrame meshMainFrame;

    MeshMainFrameMibTreeClickListener ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void mouseClicked ( MouseEvent mouseEvent )
    {

        meshMainFrame.mibTreeView_mouseClicked();
    
    }

}
