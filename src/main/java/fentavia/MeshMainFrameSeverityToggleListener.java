/*
 * Calls severityToggle_mouseClicked on the main frame on every mouse click, ignoring the button,
 * click count and position the event carries.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MeshMainFrameSeverityToggleListener extends MouseAdapter
{
    MeshMainFrame meshMainFrame;

    MeshMainFrameSeverityToggleListener ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void mouseClicked ( MouseEvent mouseEvent )
    {

        meshMainFrame.severityToggle_mouseClicked();
    
    }

}
