/*
 * Holds the map container given at construction and calls its zoom-fit handler on every action
 * event; the event's source and details are never read.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this action to the map container's zoomFitButtonAction().
 */
final class MapContainerZoomFitButtonListener implements ActionListener {

    MapContainer mapContainer;

    MapContainerZoomFitButtonListener(MapContainer mapContainer2) {
        mapContainer = mapContainer2;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        mapContainer.zoomFitButtonAction();
    }
}
