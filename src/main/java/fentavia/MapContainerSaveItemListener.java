/*
 * Calls the map container's saveMapMenuAction on each action event; the event is discarded and the
 * call takes no arguments.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerSaveItemListener implements ActionListener
{
    MapContainer mapContainer;
    
    MapContainerSaveItemListener ( MapContainer mapContainer )
    {

        this.mapContainer = mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapContainer.saveMapMenuAction();
    
    }

}
