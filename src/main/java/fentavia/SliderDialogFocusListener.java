package fentavia;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

// Define the SliderDialogFocusListener class
final class SliderDialogFocusListener implements WindowFocusListener {
    /**
     * Dialog that closes once it loses focus.
     */
    sliderDialog owner; // Declare a reference to the sliderDialog object

    // Constructor to initialize the SliderDialogFocusListener with the sliderDialog object
    SliderDialogFocusListener(sliderDialog o) {
        owner = o; // Store the reference to the sliderDialog object
    }

    // Override the windowGainedFocus method from the WindowFocusListener interface
    public final void windowGainedFocus(WindowEvent we){}

    // Override the windowLostFocus method from the WindowFocusListener interface
    public final void windowLostFocus(WindowEvent we) {
        // Any focus loss closes the dialog, including switching to another window.
        owner.closeDialog(); // Call the closeDialog method on the sliderDialog object
    }
}
