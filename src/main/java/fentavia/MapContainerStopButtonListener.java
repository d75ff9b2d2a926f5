package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the container's stopScanAction, ignoring the event itself.
 */
final class MapContainerStopButtonListener implements ActionListener {
   /**
    * Set once at construction; the menu counterpart is MapContainerStopItemListener calling
    * stopScanMenuAction.
    */
   MapContainer container;

   MapContainerStopButtonListener(MapContainer container) {
      this.container = container;
   }

   public final void actionPerformed(ActionEvent event) {
      this.container.stopScanAction();
   }
}
