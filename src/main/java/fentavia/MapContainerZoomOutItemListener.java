package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the container's zoomOutMenuAction, ignoring the event itself.
 */
final class MapContainerZoomOutItemListener implements ActionListener {
   /**
    * Set once at construction; the button counterpart is MapContainerZoomOutButtonListener calling
    * zoomOutButtonAction.
    */
   MapContainer container;

   MapContainerZoomOutItemListener(MapContainer container) {
      this.container = container;
   }

   public final void actionPerformed(ActionEvent event) {
      this.container.zoomOutMenuAction();
   }
}
