/*
 * Calls the map container's toggleLockMenuAction for every action event; repeated events each make
 * their own separate call to it.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerLockItemListener implements ActionListener
{
    MapContainer mapContainer;
    
    MapContainerLockItemListener ( MapContainer mapContainer )
    {

        this.mapContainer = mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapContainer.toggleLockMenuAction();
    
    }

}
