package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Despite its name, this listener performs the map container's zoom-in.
 */
final class MapContainerCommandListener2 implements ActionListener {

    MapContainer mapContainer;

    MapContainerCommandListener2(MapContainer mapContainer2) {
        mapContainer = mapContainer2;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        mapContainer.zoomInMenuAction();
    }
}
