/*
 * Relays each mouse-drag event to the L2ApUnit's onDrag; other motion events fall to the adapter's
 * empty defaults.
 */
package fentavia;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class L2ApUnitDragListener extends MouseMotionAdapter {

    L2ApUnit l2ApUnit;

    L2ApUnitDragListener(L2ApUnit l2ApUnit) {
        this.l2ApUnit = l2ApUnit;
    }

    public final void mouseDragged(MouseEvent mouseevent) {
        l2ApUnit.onDrag(mouseevent);
    }
}
