package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the container's onZoomOutMenu, ignoring the event itself.
 */
final class L2MapContainerZoomOutMenuListener implements ActionListener {
   L2MapContainer container;

   L2MapContainerZoomOutMenuListener(L2MapContainer container) {
      // Stored as given; a null container throws only when a menu action arrives.
      this.container = container;
   }

   public final void actionPerformed(ActionEvent event) {
      this.container.onZoomOutMenu();
   }
}
