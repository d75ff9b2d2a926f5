/*
 * Calls the L2 map container's openPerformanceAnalysis for every action event, ignoring the
 * event's source, command string and modifiers entirely.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerPerformanceListener implements ActionListener
{
    L2MapContainer l2mapContainer;
    
    L2MapContainerPerformanceListener ( L2MapContainer l2mapContainer )
    {

        this.l2mapContainer = l2mapContainer;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        l2mapContainer.openPerformanceAnalysis();
    
    }

}
