/*
 * Turns each action event into a call to the L2 map container's onImportMenu; the event object
 * itself is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerImportMenuListener implements ActionListener {

    L2MapContainer l2MapContainer;

    L2MapContainerImportMenuListener(L2MapContainer l2MapContainer) {
        this.l2MapContainer = l2MapContainer;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        l2MapContainer.onImportMenu();
    }
}
