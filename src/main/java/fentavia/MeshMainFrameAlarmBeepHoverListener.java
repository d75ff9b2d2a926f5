/*
 * Relays the mouse entering and leaving its component to alarmBeepSlider_mouseEntered and
 * alarmBeepSlider_mouseExited on the owning MeshMainFrame; clicks and presses are ignored.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MeshMainFrameAlarmBeepHoverListener extends MouseAdapter {
    MeshMainFrame owner;

    MeshMainFrameAlarmBeepHoverListener(MeshMainFrame o) {
        owner = o;
    }

    public final void mouseEntered(MouseEvent me) {
        owner.alarmBeepSlider_mouseEntered();
    }

    public final void mouseExited(MouseEvent me) {
        owner.alarmBeepSlider_mouseExited();
    }
}
