/*
 * Forwards each action event to the owning L2MapContainer's onZoomFitMenu handler; the event
 * object is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerZoomFitMenuListener implements ActionListener {
    L2MapContainer owner;

    L2MapContainerZoomFitMenuListener(L2MapContainer owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent ae) {
        owner.onZoomFitMenu();
    }
}
