/*
 * Calls the main frame's alarmLevelToggle_mouseClicked on each mouse click; presses, releases and
 * other mouse events use the adapter's empty defaults.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MeshMainFrameAlarmLevelToggleListener extends MouseAdapter {

    MeshMainFrame meshMainFrame;

    MeshMainFrameAlarmLevelToggleListener(MeshMainFrame meshMainFrame2) {
        meshMainFrame = meshMainFrame2;
    }

    public final void mouseClicked(MouseEvent mouseEvent) {
        meshMainFrame.alarmLevelToggle_mouseClicked();
    }
}
