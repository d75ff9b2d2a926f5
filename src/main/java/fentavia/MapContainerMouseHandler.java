/*
 * Relays mouse events on a MapContainer to it: clicks go to its click handler, entering shows the
 * route box for the event and leaving hides it again.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MapContainerMouseHandler extends MouseAdapter {
    
    MapContainer mapContainer;
    MapContainerMouseHandler(MapContainer mapContainer) {
        this.mapContainer = mapContainer;
    }
    
    public final void mouseClicked(MouseEvent e) {
        mapContainer.handleMouseClick(e);
    }
    
    public final void mouseEntered(MouseEvent e) {
        mapContainer.showRouteBox(e);
    }
    
    public final void mouseExited(MouseEvent e) {
        mapContainer.hideRouteBox();
    }
    
}
