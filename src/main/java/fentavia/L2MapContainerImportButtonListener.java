/*
 * Turns each action event from the import button into a call to onImportAction on the container
 * given at construction, ignoring the event itself.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerImportButtonListener implements ActionListener {
    L2MapContainer container;

    L2MapContainerImportButtonListener(L2MapContainer container)
    {
        this.container = container;
    }

    public final void actionPerformed(ActionEvent e)
    {
        container.onImportAction();
    }
}
