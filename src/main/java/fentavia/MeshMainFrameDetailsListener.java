package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards clicks to toggle the main frame's SNMP settings panel.
 */
final class MeshMainFrameDetailsListener extends MouseAdapter {

    MeshMainFrame meshMainFrame;

    MeshMainFrameDetailsListener(MeshMainFrame meshMainFrame) {
        this.meshMainFrame = meshMainFrame;
    }

    public final void mouseClicked(MouseEvent e) {
        meshMainFrame.snmpSettingsToggle_mouseClicked();
    }
}
