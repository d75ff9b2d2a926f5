/*
 * Hands each action event, event object included, to the L2 map container's onPopupAction, which
 * does all of the handling.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerPopupListener implements ActionListener {

    L2MapContainer l2MapContainer;

    L2MapContainerPopupListener(L2MapContainer l2MapContainer) {
        this.l2MapContainer = l2MapContainer;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        l2MapContainer.onPopupAction(actionEvent);
    }
}
