package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerSaveButtonListener implements ActionListener {
    /**
     * Map container whose map is saved.
     */
    MapContainer owner; // Declare a reference to the MapContainer object

    MapContainerSaveButtonListener(MapContainer o) {
        owner = o; // Store the reference to the MapContainer object
    }

    // Implement the actionPerformed method from the ActionListener interface
    public final void actionPerformed(ActionEvent ae) {
        // Each action event saves the map; the event itself is ignored.
        owner.saveMapAction(); // Call the saveMapAction method on the MapContainer object
    }
}
