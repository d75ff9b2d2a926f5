/*
 * Calls clientPropertiesToggle_mouseClicked on the main frame for every mouse click, regardless of
 * the button, position or click count the event carries.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MeshMainFrameClientPropertiesToggleListener extends MouseAdapter
{
    MeshMainFrame meshMainFrame;

    MeshMainFrameClientPropertiesToggleListener ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void mouseClicked ( MouseEvent mouseEvent )
    {

        meshMainFrame.clientPropertiesToggle_mouseClicked();
    
    }

}
