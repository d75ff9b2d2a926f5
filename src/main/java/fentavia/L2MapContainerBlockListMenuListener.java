package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the container's onBlockListMenu, ignoring the event itself.
 */
final class L2MapContainerBlockListMenuListener implements ActionListener {
   L2MapContainer container;

   L2MapContainerBlockListMenuListener(L2MapContainer container) {
      // Kept as given; a null container throws only once a menu action arrives.
      this.container = container;
   }

   public final void actionPerformed(ActionEvent event) {
      this.container.onBlockListMenu();
   }
}
