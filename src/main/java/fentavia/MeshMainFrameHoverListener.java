package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Define the MeshMainFrameHoverListener class
final class MeshMainFrameHoverListener extends MouseAdapter {
    MeshMainFrame owner; // Declare a reference to the MeshMainFrame object

    // Constructor to initialize the MeshMainFrameHoverListener with the MeshMainFrame object
    MeshMainFrameHoverListener(MeshMainFrame o) {
        owner = o; // Store the reference to the MeshMainFrame object
    }

    // Override the mouseEntered method from the MouseAdapter class
    public final void mouseEntered(MouseEvent me) {
        owner.alarmBeepSlider_mouseEntered(); // Call the alarmBeepSlider_mouseEntered method on the MeshMainFrame object
    }

    // Override the mouseExited method from the MouseAdapter class
    public final void mouseExited(MouseEvent me) {
        owner.alarmBeepSlider_mouseExited(); // Call the alarmBeepSlider_mouseExited method on the MeshMainFrame object
    }
}
