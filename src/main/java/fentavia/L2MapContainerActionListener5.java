package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerActionListener5 implements ActionListener
{
    L2MapContainer l2mapContainer;
    
    L2MapContainerActionListener5 ( L2MapContainer l2mapContainer )
    {

        this.l2mapContainer = l2mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        l2mapContainer.onPortMenu();
    
    }

}
