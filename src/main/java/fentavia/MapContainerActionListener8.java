package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerActionListener8 implements ActionListener
{
    MapContainer mapContainer;
    
    MapContainerActionListener8 ( MapContainer mapContainer )
    {

        this.mapContainer = mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapContainer.showBlockListButton();
    
    }

}
