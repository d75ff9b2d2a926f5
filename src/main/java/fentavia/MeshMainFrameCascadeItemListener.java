/*
 * Action listener for the cascade item that calls MeshMainFrame.cascadeItem_actionPerformed on
 * every action, without passing the event on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameCascadeItemListener implements ActionListener {

    MeshMainFrame meshMainFrame;

    MeshMainFrameCascadeItemListener(MeshMainFrame meshMainFrame) {
        this.meshMainFrame = meshMainFrame;
    }

    public final void actionPerformed(ActionEvent e) {
        meshMainFrame.cascadeItem_actionPerformed();
    }
}
