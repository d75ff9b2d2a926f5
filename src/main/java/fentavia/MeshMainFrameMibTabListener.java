/*
 * Forwards each action event to the main frame's selectMibTab; the event object is dropped and no
 * other state is kept.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameMibTabListener implements ActionListener {

    MeshMainFrame meshMainFrame;

    MeshMainFrameMibTabListener(MeshMainFrame meshMainFrame2) {
        meshMainFrame = meshMainFrame2;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        meshMainFrame.selectMibTab();
    }
}
