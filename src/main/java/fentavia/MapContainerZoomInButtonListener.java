package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Despite its name, this listener performs the map container's zoom-in.
 */
final class MapContainerZoomInButtonListener implements ActionListener {

    MapContainer mapContainer;

    MapContainerZoomInButtonListener(MapContainer mapContainer2) {
        mapContainer = mapContainer2;
    }

    /**
     * The event is ignored; the menu counterpart is MapContainerZoomInItemListener calling
     * zoomInMenuAction.
     */
    public final void actionPerformed(ActionEvent actionEvent) {
        mapContainer.zoomInButtonAction();
    }
}
