/*
 * Forwards every action event to the owning L2MapContainer's onSaveAction handler; the event
 * object itself is ignored.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerSaveButtonListener implements ActionListener {
    L2MapContainer owner;

    L2MapContainerSaveButtonListener(L2MapContainer owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent ae) {
        owner.onSaveAction();
    }
}
