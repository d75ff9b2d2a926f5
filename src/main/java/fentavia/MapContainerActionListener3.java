package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerActionListener3 implements ActionListener
{
    MapContainer mapContainer;
    
    MapContainerActionListener3 ( MapContainer mapContainer )
    {

        this.mapContainer = mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapContainer.showPasswordsPrompt();
    
    }

}
