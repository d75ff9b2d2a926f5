/*
 * Forwards each action event to the map container's importBackgroundAction, discarding the event
 * object itself.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerImportButtonListener implements ActionListener {

    MapContainer mapContainer;

    MapContainerImportButtonListener(MapContainer mapContainer2) {
        mapContainer = mapContainer2;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        mapContainer.importBackgroundAction();
    }
}
