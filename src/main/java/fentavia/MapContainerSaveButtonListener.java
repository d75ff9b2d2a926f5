/*
 * Calls saveMapAction on the owning MapContainer for every action event from the component it is
 * registered on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerSaveButtonListener implements ActionListener {
    MapContainer owner;

    MapContainerSaveButtonListener(MapContainer o) {
        owner = o;
    }

    public final void actionPerformed(ActionEvent ae) {
        owner.saveMapAction();
    }
}
