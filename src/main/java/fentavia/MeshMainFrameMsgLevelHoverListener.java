/*
 * Relays the mouse entering and leaving its component to msgLevelSlider_mouseEntered and
 * msgLevelSlider_mouseExited on the owning MeshMainFrame; clicks and presses are ignored.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MeshMainFrameMsgLevelHoverListener extends MouseAdapter {
    MeshMainFrame owner;

    MeshMainFrameMsgLevelHoverListener(MeshMainFrame o) {
        owner = o;
    }

    public final void mouseEntered(MouseEvent me) {
        owner.msgLevelSlider_mouseEntered();
    }

    public final void mouseExited(MouseEvent me) {
        owner.msgLevelSlider_mouseExited();
    }
}
