package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the container's onZoomInAction, ignoring the event itself.
 */
final class L2MapContainerZoomInButtonListener implements ActionListener {
   L2MapContainer container;

   L2MapContainerZoomInButtonListener(L2MapContainer container) {
      // Stored as given; a null container throws only once an action event arrives.
      this.container = container;
   }

   public final void actionPerformed(ActionEvent event) {
      this.container.onZoomInAction();
   }
}
