/*
 * Ties two internal-frame events to the L2 map container: activation calls onActivated, and
 * internalFrameClosing, sent while the frame is still open, calls onClosed. Other frame events
 * stay unhandled.
 */
package fentavia;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

final class L2MapContainerInternalFrameAdapter extends InternalFrameAdapter
{
    L2MapContainer l2MapContainer;
    
    L2MapContainerInternalFrameAdapter ( L2MapContainer l2MapContainer )
    {

        this.l2MapContainer = l2MapContainer;
    
    }

    public final void internalFrameActivated ( InternalFrameEvent internalFrameEvent )
    {

        l2MapContainer.onActivated();
    
    }

    public final void internalFrameClosing ( InternalFrameEvent internalFrameEvent )
    {

        l2MapContainer.onClosed();
    
    }

}
