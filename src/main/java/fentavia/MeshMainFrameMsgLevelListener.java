/*
 * Calls msgLevelSlider_stateChanged on the owning MeshMainFrame for every change event, without
 * passing the ChangeEvent along.
 */
package fentavia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class MeshMainFrameMsgLevelListener implements ChangeListener {
    MeshMainFrame owner;

    MeshMainFrameMsgLevelListener(MeshMainFrame o) {
        owner = o;
    }

    public final void stateChanged(ChangeEvent ce) {
        owner.msgLevelSlider_stateChanged();
    }
}
