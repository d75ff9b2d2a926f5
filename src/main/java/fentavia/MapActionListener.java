package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards menu actions to the map's scan-interval handler.
 */
final class MapActionListener implements ActionListener {

    MapContainer mapContainer;

    MapActionListener(MapContainer mapContainer) {
        this.mapContainer = mapContainer;
    }

    public final void actionPerformed(ActionEvent e) {
        mapContainer.setScanInterval(e);
    }
}
