package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Define the MeshMainFrameQAction class
final class MeshMainFrameQAction implements ActionListener {
    /**
     * Main frame that starts the client thread.
     */
    MeshMainFrame owner; // Declare a reference to the MeshMainFrame object

    // Constructor to initialize the MeshMainFrameQAction with the MeshMainFrame object
    MeshMainFrameQAction(MeshMainFrame o) {
        owner = o; // Store the reference to the MeshMainFrame object
    }

    // Implement the actionPerformed method from the ActionListener interface
    public final void actionPerformed(ActionEvent ae) {
        // Each action event resolves the chosen map, which then starts the client thread.
        owner.mapPopup_actionPerformed(ae); // Call the mapPopup_actionPerformed method on the MeshMainFrame object
    }
}
