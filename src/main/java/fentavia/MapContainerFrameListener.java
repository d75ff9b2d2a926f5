/*
 * Ties an internal frame's life cycle to its map container: activating the frame calls
 * activateMap, and closing it calls removeMap. Other frame events do nothing.
 */
package fentavia;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

final class MapContainerFrameListener extends InternalFrameAdapter {

    MapContainer mapContainer;

    MapContainerFrameListener(MapContainer mapContainer2) {
        mapContainer = mapContainer2;
    }

    public final void internalFrameActivated(InternalFrameEvent internalframeevent) {
        mapContainer.activateMap();
    }

    public final void internalFrameClosing(InternalFrameEvent internalframeevent) {
        mapContainer.removeMap();
    }
}
