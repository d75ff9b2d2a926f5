/*
 * Routes every action event to saveMapAsAction on the MapContainer passed to the constructor,
 * ignoring the event's details.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerSaveAsListener implements ActionListener {
    MapContainer container;

    MapContainerSaveAsListener(MapContainer container)
    {
        this.container = container;
    }

    public final void actionPerformed(ActionEvent e)
    {
        container.saveMapAsAction();
    }
}
