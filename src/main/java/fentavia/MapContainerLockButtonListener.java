/*
 * Calls toggleLockAction on the map container each time an action event fires, so two presses call
 * it twice in a row.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerLockButtonListener implements ActionListener
{
    MapContainer mapContainer;
    
    MapContainerLockButtonListener ( MapContainer mapContainer )
    {

        this.mapContainer = mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapContainer.toggleLockAction();
    
    }

}
