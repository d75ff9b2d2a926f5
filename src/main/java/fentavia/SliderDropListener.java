package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SliderDropListener extends MouseAdapter {
    /**
     * Dialog told when a mouse button is released.
     */
    sliderDialog owner; // Declare a reference to the sliderDialog object

    SliderDropListener(sliderDialog o) {
        owner = o; // Store the reference to the sliderDialog object
    }

    // Override the mouseReleased method from the MouseAdapter class
    public final void mouseReleased(MouseEvent me) {
        // Passes the event on so dropDialog can use the release position.
        owner.dropDialog(me); // Call the dropDialog method on the sliderDialog object
    }
}
