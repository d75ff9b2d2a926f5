package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Define the L2MapContainerKAction class
final class L2MapContainerKAction implements ActionListener {
    L2MapContainer owner; // Declare a reference to the L2MapContainer object

    // Constructor to initialize the L2MapContainerKAction with the L2MapContainer object
    L2MapContainerKAction(L2MapContainer o) {
        owner = o; // Store the reference to the L2MapContainer object
    }

    // Implement the actionPerformed method from the ActionListener interface
    public final void actionPerformed(ActionEvent ae) {
        owner.onSaveAction(); // Call the onSaveAction method on the L2MapContainer object
    }
}
