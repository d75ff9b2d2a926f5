/*
 * Calls printMap on the container given at construction for every action event, without looking at
 * the event.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerPrintListener implements ActionListener {
    L2MapContainer container;

    L2MapContainerPrintListener(L2MapContainer container)
    {
        this.container = container;
    }

    public final void actionPerformed(ActionEvent e){
        container.printMap();
    }
}
