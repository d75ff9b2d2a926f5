/*
 * Mouse listener that forwards only clicks, with their MouseEvent, to
 * MeshMainFrame.nodeDetailsTitle_mouseClicked; other mouse events keep MouseAdapter's empty
 * defaults.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MeshMainFrameNodeDetailsTitleListener extends MouseAdapter {

    MeshMainFrame meshMainFrame;

    MeshMainFrameNodeDetailsTitleListener(MeshMainFrame meshMainFrame) {
        this.meshMainFrame = meshMainFrame;
    }

    public final void mouseClicked(MouseEvent e) {
        meshMainFrame.nodeDetailsTitle_mouseClicked(e);
    }
}
