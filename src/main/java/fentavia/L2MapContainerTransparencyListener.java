/*
 * Maps each action event from its menu source to a call to onTransparencyMenu on the container
 * held since construction.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerTransparencyListener implements ActionListener {
    L2MapContainer container;

    L2MapContainerTransparencyListener(L2MapContainer container)
    {
        this.container = container;
    }

    public final void actionPerformed(ActionEvent e)
    {
        container.onTransparencyMenu();
    }
}
