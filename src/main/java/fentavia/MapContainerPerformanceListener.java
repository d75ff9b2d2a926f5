/*
 * Hands each action event to the MapContainer given at construction by calling its
 * showPerformanceAnalysis method; the event itself is dropped.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerPerformanceListener implements ActionListener {

    MapContainer mapContainer;

    MapContainerPerformanceListener(MapContainer mapContainer2) {
        mapContainer = mapContainer2;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        mapContainer.showPerformanceAnalysis();
    }
}
