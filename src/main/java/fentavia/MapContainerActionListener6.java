package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerActionListener6 implements ActionListener
{
    MapContainer mapContainer;
    
    MapContainerActionListener6 ( MapContainer mapContainer )
    {

        this.mapContainer = mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapContainer.toggleLockAction();
    
    }

}
