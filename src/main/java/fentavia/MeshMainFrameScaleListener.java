package fentavia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// Define the MeshMainFrameScaleListener class
final class MeshMainFrameScaleListener implements ChangeListener {
    /**
     * Main frame whose message level follows the control.
     */
    MeshMainFrame owner; // Declare a reference to the MeshMainFrame object

    // Constructor to initialize the MeshMainFrameScaleListener with the MeshMainFrame object
    MeshMainFrameScaleListener(MeshMainFrame o) {
        owner = o; // Store the reference to the MeshMainFrame object
    }

    // Implement the stateChanged method from the ChangeListener interface
    public final void stateChanged(ChangeEvent ce) {
        // Runs on every change event, including those during a drag; the event's source is not
        // read.
        owner.msgLevelSlider_stateChanged(); // Call the msgLevelSlider_stateChanged method on the MeshMainFrame object
    }
}
