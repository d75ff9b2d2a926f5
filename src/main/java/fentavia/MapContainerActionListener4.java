package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerActionListener4 implements ActionListener
{
    MapContainer mapContainer;
    
    MapContainerActionListener4 ( MapContainer mapContainer )
    {

        this.mapContainer = mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapContainer.scanIpChanged();
    
    }

}
