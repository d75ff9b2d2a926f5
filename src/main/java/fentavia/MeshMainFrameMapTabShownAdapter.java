/*
 * Calls mapViewItem_actionPerformed on the main frame each time the watched component becomes
 * visible, so every showing, not only the first, runs it.
 */
package fentavia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class MeshMainFrameMapTabShownAdapter extends ComponentAdapter
{
    MeshMainFrame meshMainFrame;

    MeshMainFrameMapTabShownAdapter ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void componentShown ( ComponentEvent componentEvent )
    {
       
        meshMainFrame.mapViewItem_actionPerformed();
    
    }

}
