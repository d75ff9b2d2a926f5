/*
 * Forwards each action event to the L2 map container's onPortAction, with no data from the event
 * passed on to it.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerPortButtonListener implements ActionListener
{
    L2MapContainer l2mapContainer;
    
    L2MapContainerPortButtonListener ( L2MapContainer l2mapContainer )
    {

        this.l2mapContainer = l2mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        l2mapContainer.onPortAction();
    
    }

}
