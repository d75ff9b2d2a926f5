/*
 * Closes the owning sliderDialog through closeDialog as soon as its window loses focus; gaining
 * focus does nothing.
 */
package fentavia;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

final class SliderDialogFocusListener implements WindowFocusListener {
    sliderDialog owner;

    SliderDialogFocusListener(sliderDialog o) {
        owner = o;
    }

    public final void windowGainedFocus(WindowEvent we){}

    public final void windowLostFocus(WindowEvent we) {
        owner.closeDialog();
    }
}
