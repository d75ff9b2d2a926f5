/*
 * On each action event, calls the main frame's snmpWalkButton_actionPerformed with no arguments,
 * so the event itself is not passed along.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameSnmpWalkListener implements ActionListener {

    MeshMainFrame meshMainFrame;

    MeshMainFrameSnmpWalkListener(MeshMainFrame meshMainFrame2) {
        meshMainFrame = meshMainFrame2;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        meshMainFrame.snmpWalkButton_actionPerformed();
    }
}
