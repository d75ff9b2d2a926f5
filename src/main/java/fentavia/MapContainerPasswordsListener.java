/*
 * Forwards every action event to the map container's showPasswordsPrompt as a call with no
 * arguments, so no event details reach it.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerPasswordsListener implements ActionListener
{
    MapContainer mapContainer;
    
    MapContainerPasswordsListener ( MapContainer mapContainer )
    {

        this.mapContainer = mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapContainer.showPasswordsPrompt();
    
    }

}
