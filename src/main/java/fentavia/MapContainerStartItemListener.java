package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the container's startScanMenuAction, ignoring the event itself.
 */
final class MapContainerStartItemListener implements ActionListener {
   /**
    * Set once by the constructor; the button counterpart is MapContainerStartButtonListener.
    */
   MapContainer container;

   MapContainerStartItemListener(MapContainer container) {
      this.container = container;
   }

   public final void actionPerformed(ActionEvent event) {
      this.container.startScanMenuAction();
   }
}
