/*
 * Action listener that ignores the event details and asks the held MapContainer to show its block
 * list through showBlockListAction.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerBlockListButtonListener implements ActionListener {

    MapContainer mapContainer;

    MapContainerBlockListButtonListener(MapContainer mapContainer) {
        this.mapContainer = mapContainer;
    }

    public final void actionPerformed(ActionEvent e) {
        mapContainer.showBlockListAction();
    }
}
