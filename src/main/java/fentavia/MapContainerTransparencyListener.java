package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the container's transparencyAction, ignoring the event itself.
 */
final class MapContainerTransparencyListener implements ActionListener {
   /**
    * Set once at construction and never changed, so the listener always targets the same
    * container.
    */
   MapContainer container;

   MapContainerTransparencyListener(MapContainer container) {
      this.container = container;
   }

   public final void actionPerformed(ActionEvent event) {
      this.container.transparencyAction();
   }
}
