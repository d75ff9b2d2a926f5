package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the container's openPortPrompt, ignoring the event itself.
 */
final class L2MapContainerSocketPortListener implements ActionListener {
   L2MapContainer container;

   L2MapContainerSocketPortListener(L2MapContainer container) {
      // Kept as given; a null container throws only when an action event arrives.
      this.container = container;
   }

   public final void actionPerformed(ActionEvent event) {
      this.container.openPortPrompt();
   }
}
