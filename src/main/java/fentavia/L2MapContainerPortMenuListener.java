/*
 * Calls onPortMenu on the L2 map container whenever an action event fires, so a menu item and any
 * other source act the same.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerPortMenuListener implements ActionListener
{
    L2MapContainer l2mapContainer;
    
    L2MapContainerPortMenuListener ( L2MapContainer l2mapContainer )
    {

        this.l2mapContainer = l2mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        l2mapContainer.onPortMenu();
    
    }

}
