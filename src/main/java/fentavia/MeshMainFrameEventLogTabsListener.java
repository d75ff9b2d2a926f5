/*
 * Change listener that calls MeshMainFrame.eventLogTabs_stateChanged whenever the observed
 * component's state changes, without passing the event on.
 */
package fentavia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class MeshMainFrameEventLogTabsListener implements ChangeListener {

    MeshMainFrame meshMainFrame;

    MeshMainFrameEventLogTabsListener(MeshMainFrame meshMainFrame) {
        this.meshMainFrame = meshMainFrame;
    }

    public final void stateChanged(ChangeEvent e) {
        meshMainFrame.eventLogTabs_stateChanged();
    }
}
