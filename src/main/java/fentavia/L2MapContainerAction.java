package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Define the L2MapContainerAction class
final class L2MapContainerAction implements ActionListener {
    /**
     * Map container that receives the zoom-to-fit request.
     */
    L2MapContainer owner; // Declare a reference to the L2MapContainer object

    // Constructor to initialize the L2MapContainerAction with the L2MapContainer object
    L2MapContainerAction(L2MapContainer o) {
        owner = o; // Store the reference to the L2MapContainer object
    }

    // Implement the actionPerformed method from the ActionListener interface
    public final void actionPerformed(ActionEvent ae) {
        // Each action event runs the zoom-to-fit; the event's details are ignored.
        owner.onZoomFitMenu(); // Call the onZoomFitMenu method on the L2MapContainer object
    }
}
