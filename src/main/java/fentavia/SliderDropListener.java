/*
 * Passes each mouse-release event to dropDialog on the owning sliderDialog; presses, clicks and
 * drags are not handled.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SliderDropListener extends MouseAdapter {
    sliderDialog owner;

    SliderDropListener(sliderDialog o) {
        owner = o;
    }

    public final void mouseReleased(MouseEvent me) {
        owner.dropDialog(me);
    }
}
