/*
 * Routes each action event to the owning MapCustomizationTool's parseWeakStyle method, discarding
 * the event object and its source.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapCustomizationToolWeakUpdateListener implements ActionListener {
    MapCustomizationTool owner;

    MapCustomizationToolWeakUpdateListener(MapCustomizationTool owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent ae) {
        owner.parseWeakStyle();
    }
}
