package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerZoomOutButtonListener implements ActionListener {
    /**
     * Map container that zooms out.
     */
    MapContainer owner; // Declare a reference to the MapContainer object

    MapContainerZoomOutButtonListener(MapContainer o) {
        owner = o; // Store the reference to the MapContainer object
    }

    // Implement the actionPerformed method from the ActionListener interface
    public final void actionPerformed(ActionEvent ae) {
        // Each action event zooms the map out; the event itself is ignored.
        owner.zoomOutButtonAction();
    }
}
