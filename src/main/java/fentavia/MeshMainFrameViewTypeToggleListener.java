/*
 * Mouse listener that reacts only to clicks, calling MeshMainFrame.viewTypeToggle_mouseClicked
 * without the event; other mouse events do nothing.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MeshMainFrameViewTypeToggleListener extends MouseAdapter {

    MeshMainFrame meshMainFrame;

    MeshMainFrameViewTypeToggleListener(MeshMainFrame meshMainFrame) {
        this.meshMainFrame = meshMainFrame;
    }

    public final void mouseClicked(MouseEvent e) {
        meshMainFrame.viewTypeToggle_mouseClicked();
    }
}
