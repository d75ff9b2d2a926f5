package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the container's stopScanMenuAction, ignoring the event itself.
 */
final class MapContainerStopItemListener implements ActionListener {
   /**
    * Set once at construction; the button counterpart is MapContainerStopButtonListener calling
    * stopScanAction.
    */
   MapContainer container;

   MapContainerStopItemListener(MapContainer container) {
      this.container = container;
   }

   public final void actionPerformed(ActionEvent event) {
      this.container.stopScanMenuAction();
   }
}
