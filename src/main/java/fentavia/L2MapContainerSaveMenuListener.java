package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the container's onSaveMenu, ignoring the event itself.
 */
final class L2MapContainerSaveMenuListener implements ActionListener {
   L2MapContainer container;

   L2MapContainerSaveMenuListener(L2MapContainer container) {
      // Stored without a check; a null container fails on the first action.
      this.container = container;
   }

   public final void actionPerformed(ActionEvent event) {
      this.container.onSaveMenu();
   }
}
