package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Define the MeshMainFrameXAction class
final class MeshMainFrameXAction implements ActionListener {
    /**
     * Main frame that tiles its windows.
     */
    MeshMainFrame owner; // Declare a reference to the MeshMainFrame object

    // Constructor to initialize the MeshMainFrameXAction with the MeshMainFrame object
    MeshMainFrameXAction(MeshMainFrame o) {
        owner = o; // Store the reference to the MeshMainFrame object
    }

    // Implement the actionPerformed method from the ActionListener interface
    public final void actionPerformed(ActionEvent ae) {
        // Each action event tiles from the menu; the event is ignored.
        owner.tileItem_actionPerformed(); // Call the tileItem_actionPerformed method on the MeshMainFrame object
    }
}
