package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Define the MeshMainFrameJAction class
final class MeshMainFrameJAction implements ActionListener {
    /**
     * Main frame that opens the map customization view.
     */
    MeshMainFrame owner; // Declare a reference to the MeshMainFrame object

    // Constructor to initialize the MeshMainFrameJAction with the MeshMainFrame object
    MeshMainFrameJAction(MeshMainFrame o) {
        owner = o; // Store the reference to the MeshMainFrame object
    }

    // Implement the actionPerformed method from the ActionListener interface
    public final void actionPerformed(ActionEvent ae) {
        // Each action event opens map customization; the event itself is ignored.
        owner.customizeMapItem_actionPerformed(); // Call the customizeMapItem_actionPerformed method on the MeshMainFrame object
    }
}
