/*
 * Turns each action event into a call to customizeMapItem_actionPerformed on the owning
 * MeshMainFrame; the event itself is not forwarded.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameCustomizeMapListener implements ActionListener {
    MeshMainFrame owner;

    MeshMainFrameCustomizeMapListener(MeshMainFrame o) {
        owner = o;
    }

    public final void actionPerformed(ActionEvent ae) {
        owner.customizeMapItem_actionPerformed();
    }
}
