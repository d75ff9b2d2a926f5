package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Despite its name, this listener opens the main frame's MIB set tab.
 */
final class MeshMainFrameRefreshListener implements ActionListener {

    MeshMainFrame meshMainFrame;

    MeshMainFrameRefreshListener(MeshMainFrame meshMainFrame2) {
        meshMainFrame = meshMainFrame2;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        meshMainFrame.snmpSetButton_actionPerformed();
    }
}
