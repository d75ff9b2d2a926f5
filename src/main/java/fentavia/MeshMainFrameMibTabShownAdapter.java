/*
 * Listens for a component becoming visible and, each time, calls mibViewItem_actionPerformed on
 * the frame given to its constructor.
 */
package fentavia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class MeshMainFrameMibTabShownAdapter
    extends ComponentAdapter
{
    public final void componentShown( ComponentEvent componentevent )
    {
        frame.mibViewItem_actionPerformed();
    }

    MeshMainFrame frame;
    MeshMainFrameMibTabShownAdapter( MeshMainFrame mainform )
    {
        frame = mainform;
    }
}
