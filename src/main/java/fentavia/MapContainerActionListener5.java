package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerActionListener5 implements ActionListener
{
    MapContainer mapContainer;
    
    MapContainerActionListener5 ( MapContainer mapContainer )
    {

        this.mapContainer = mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapContainer.showScanIpCommunityPrompt();
    
    }

}
