package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerActionListener2 implements ActionListener
{
    MapContainer mapContainer;
    
    MapContainerActionListener2 ( MapContainer mapContainer )
    {

        this.mapContainer = mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapContainer.importBackgroundButton();
    
    }

}
