/*
 * Calls the L2 map container's onLockAction for each action event it receives, dropping the event
 * object itself.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerLockButtonListener implements ActionListener {

    L2MapContainer l2MapContainer;

    L2MapContainerLockButtonListener(L2MapContainer l2MapContainer) {
        this.l2MapContainer = l2MapContainer;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        l2MapContainer.onLockAction();
    }
}
