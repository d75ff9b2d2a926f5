/*
 * Calls zoomOutButtonAction on the owning MapContainer for every action event fired by the
 * component this listener is registered on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerZoomOutButtonListener implements ActionListener {
    MapContainer owner;

    MapContainerZoomOutButtonListener(MapContainer o) {
        owner = o;
    }

    public final void actionPerformed(ActionEvent ae) {
        owner.zoomOutButtonAction();
    }
}
