package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Define the MeshMainFrameEnterExitListener class
final class MeshMainFrameEnterExitListener extends MouseAdapter {
    /**
     * Main frame whose warning message reacts to hover.
     */
    MeshMainFrame owner; // Declare a reference to the MeshMainFrame object

    // Constructor to initialize the MeshMainFrameEnterExitListener with the MeshMainFrame object
    MeshMainFrameEnterExitListener(MeshMainFrame o) {
        owner = o; // Store the reference to the MeshMainFrame object
    }

    // Override the mouseEntered method from the MouseAdapter class
    public final void mouseEntered(MouseEvent me) {
        // Entering highlights the warning message.
        owner.msgLevelSlider_mouseEntered(); // Call the msgLevelSlider_mouseEntered method on the MeshMainFrame object
    }

    // Override the mouseExited method from the MouseAdapter class
    public final void mouseExited(MouseEvent me) {
        // Exiting puts it back; the pair keeps hover state balanced.
        owner.msgLevelSlider_mouseExited(); // Call the msgLevelSlider_mouseExited method on the MeshMainFrame object
    }
}
