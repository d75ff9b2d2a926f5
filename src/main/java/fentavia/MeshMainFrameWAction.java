package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Define the MeshMainFrameWAction class
final class MeshMainFrameWAction implements ActionListener {
    /**
     * Main frame whose event tab this action selects.
     */
    MeshMainFrame owner; // Declare a reference to the MeshMainFrame object

    // Constructor to initialize the MeshMainFrameWAction with the MeshMainFrame object
    MeshMainFrameWAction(MeshMainFrame o) {
        owner = o; // Store the reference to the MeshMainFrame object
    }

    // Implement the actionPerformed method from the ActionListener interface
    public final void actionPerformed(ActionEvent ae) {
        // Each action event selects the event tab; the event is ignored.
        owner.selectAlarmTab(); // Call the selectAlarmTab method on the MeshMainFrame object
    }
}
