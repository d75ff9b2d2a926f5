/*
 * Action listener that hands each action event, unchanged, to the held MapContainer's
 * setScanInterval, which reads the new interval.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerScanIntervalListener implements ActionListener {

    MapContainer mapContainer;

    MapContainerScanIntervalListener(MapContainer mapContainer) {
        this.mapContainer = mapContainer;
    }

    public final void actionPerformed(ActionEvent e) {
        mapContainer.setScanInterval(e);
    }
}
