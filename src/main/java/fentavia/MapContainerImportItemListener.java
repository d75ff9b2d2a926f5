/*
 * Triggers importBackgroundMenuAction on the map container for every action event received; no
 * check is made of which component fired it.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerImportItemListener implements ActionListener
{
    MapContainer mapContainer;
    
    MapContainerImportItemListener ( MapContainer mapContainer )
    {

        this.mapContainer = mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapContainer.importBackgroundMenuAction();
    
    }

}
