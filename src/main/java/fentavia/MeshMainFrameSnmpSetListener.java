package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards this action so the main frame runs an SNMP set on its MIB tab.
 */
final class MeshMainFrameSnmpSetListener implements ActionListener {

    MeshMainFrame meshMainFrame;

    MeshMainFrameSnmpSetListener(MeshMainFrame meshMainFrame2) {
        meshMainFrame = meshMainFrame2;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        // The event is not read, so any component this is added to triggers the same set.
        meshMainFrame.snmpSetButton_actionPerformed();
    }
}
