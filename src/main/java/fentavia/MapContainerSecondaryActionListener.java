package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerSecondaryActionListener implements ActionListener {
    MapContainer container;

    MapContainerSecondaryActionListener(MapContainer container)
    {
        this.container = container;
    }

    /**
     * Forwards any action to the container's save-as handler.
     */
    public final void actionPerformed(ActionEvent e)
    {
        container.saveMapAsAction();
    }
}
