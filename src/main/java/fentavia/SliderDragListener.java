/*
 * Sends every mouse-drag event on to dragDialog of the dialog given at construction.
 */
package fentavia;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class SliderDragListener extends MouseMotionAdapter  {
    sliderDialog dialog;

    SliderDragListener(sliderDialog dialog){
        this.dialog = dialog;
    }

    public final void mouseDragged(MouseEvent e){
        dialog.dragDialog(e);
    }
}
