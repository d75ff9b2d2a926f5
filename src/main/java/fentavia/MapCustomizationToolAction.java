package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Define the MapCustomizationToolAction class
final class MapCustomizationToolAction implements ActionListener {
    /**
     * Tool that applies the weak-link style.
     */
    MapCustomizationTool owner; // Declare a reference to the MapCustomizationTool object

    // Constructor to initialize the MapCustomizationToolAction with the MapCustomizationTool object
    MapCustomizationToolAction(MapCustomizationTool o) {
        owner = o; // Store the reference to the MapCustomizationTool object
    }

    // Implement the actionPerformed method from the ActionListener interface
    public final void actionPerformed(ActionEvent ae) {
        // Each action event applies the weak-link style; the event is ignored.
        owner.parseWeakStyle(); // Call the parseWeakStyle method on the MapCustomizationTool object
    }
}
