package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerActionListener22 implements ActionListener
{
    MapContainer mapContainer;
    
    MapContainerActionListener22 ( MapContainer mapContainer )
    {

        this.mapContainer = mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapContainer.toggleLockButton();
    
    }

}
