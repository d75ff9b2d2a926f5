package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the container's startScanButton, ignoring the event itself.
 */
final class MapContainerDeleteAction implements ActionListener {
   MapContainer container;

   MapContainerDeleteAction(MapContainer container) {
      this.container = container;
   }

   public final void actionPerformed(ActionEvent event) {
      this.container.startScanButton();
   }
}
