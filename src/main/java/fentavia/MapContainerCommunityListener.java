/*
 * Calls the map container's showScanIpCommunityPrompt on each action event, passing nothing along,
 * so no detail of the event reaches the container.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerCommunityListener implements ActionListener
{
    MapContainer mapContainer;
    
    MapContainerCommunityListener ( MapContainer mapContainer )
    {

        this.mapContainer = mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapContainer.showScanIpCommunityPrompt();
    
    }

}
