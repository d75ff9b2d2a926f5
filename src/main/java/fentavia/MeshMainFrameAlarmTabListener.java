/*
 * Calls the owning MeshMainFrame's selectAlarmTab method for every action event, without looking
 * at the event.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameAlarmTabListener implements ActionListener {
    MeshMainFrame owner;

    MeshMainFrameAlarmTabListener(MeshMainFrame o) {
        owner = o;
    }

    public final void actionPerformed(ActionEvent ae) {
        owner.selectAlarmTab();
    }
}
