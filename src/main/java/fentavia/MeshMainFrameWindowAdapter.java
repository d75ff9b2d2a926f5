/*
 * Calls this_windowClosing on the main frame when a close of the window is requested; other window
 * events keep the adapter's empty defaults.
 */
package fentavia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MeshMainFrameWindowAdapter extends WindowAdapter
{
    MeshMainFrame meshMainFrame;

    MeshMainFrameWindowAdapter ( MeshMainFrame meshMainFrame )
    {

        this.meshMainFrame = meshMainFrame;
    
    }

    public final void windowClosing ( WindowEvent windowEvent )
    {

        meshMainFrame.this_windowClosing();
    
    }

}
