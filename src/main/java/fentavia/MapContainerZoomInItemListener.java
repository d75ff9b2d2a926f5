/*
 * Routes every action event to zoomInMenuAction on the MapContainer passed to the constructor,
 * ignoring the event's details.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerZoomInItemListener implements ActionListener {
    MapContainer container;

    MapContainerZoomInItemListener(MapContainer container)
    {
        this.container = container;
    }

    public final void actionPerformed(ActionEvent e)
    {
        container.zoomInMenuAction();
    }
}
