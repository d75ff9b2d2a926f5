/*
 * Passes mouse events on an ApUnit to it: hovering highlights it, and a press that saves its
 * position followed by a release that drops it at the event point forms a drag.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ApUnitMouseHandler extends MouseAdapter {

    ApUnit apUnit;

    ApUnitMouseHandler(ApUnit apUnit) {
        this.apUnit = apUnit;
    }

    public final void mouseClicked(MouseEvent e) {
    }

    public final void mouseEntered(MouseEvent e) {
        apUnit.highlight();
    }

    public final void mouseExited(MouseEvent e) {
        apUnit.unhighlight();
    }

    public final void mousePressed(MouseEvent e) {
        apUnit.savePosition();
    }

    public final void mouseReleased(MouseEvent e) {
        apUnit.dropAt(e);
    }
}
