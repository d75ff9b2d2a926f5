/*
 * Passes mouse clicks and entry to the container along with the event, while exit calls
 * hideRouteBox with no event; press, release and motion keep MouseAdapter's empty defaults.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class L2MapContainerMouseAdapter extends MouseAdapter {
    L2MapContainer container;

    L2MapContainerMouseAdapter(L2MapContainer container)
    {
        this.container = container;
    }

    public final void mouseClicked(MouseEvent e)
    {
        container.handleMouseClick(e);
    }

    public final void mouseEntered(MouseEvent e){
        container.showRouteBox(e);
    }

    public final void mouseExited(MouseEvent e){
        container.hideRouteBox();
    }
}
