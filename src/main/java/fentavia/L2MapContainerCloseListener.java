/*
 * Calls the L2 map container's closeWindow on any action event it is attached to, passing nothing
 * from the event along.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerCloseListener implements ActionListener
{
    L2MapContainer l2mapContainer;
    
    L2MapContainerCloseListener ( L2MapContainer l2mapContainer )
    {

        this.l2mapContainer = l2mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        l2mapContainer.closeWindow();
    
    }

}
