/*
 * Invokes the map container's showBlockListMenuAction for every action event; the listener keeps
 * no state beyond the container reference it was given.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerBlockListItemListener implements ActionListener
{
    MapContainer mapContainer;
    
    MapContainerBlockListItemListener ( MapContainer mapContainer )
    {

        this.mapContainer = mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapContainer.showBlockListMenuAction();
    
    }

}
