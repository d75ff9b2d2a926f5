/*
 * Reacts to each action event by calling the map container's scanIpChanged with no arguments,
 * whichever component it is registered on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerScanIpChangeListener implements ActionListener
{
    MapContainer mapContainer;
    
    MapContainerScanIpChangeListener ( MapContainer mapContainer )
    {

        this.mapContainer = mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapContainer.scanIpChanged();
    
    }

}
