/*
 * Mouse listener that reacts only to clicks, calling MeshMainFrame.snmpSettingsToggle_mouseClicked
 * without the event; other mouse events do nothing.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MeshMainFrameSnmpSettingsToggleListener extends MouseAdapter {

    MeshMainFrame meshMainFrame;

    MeshMainFrameSnmpSettingsToggleListener(MeshMainFrame meshMainFrame) {
        this.meshMainFrame = meshMainFrame;
    }

    public final void mouseClicked(MouseEvent e) {
        meshMainFrame.snmpSettingsToggle_mouseClicked();
    }
}
