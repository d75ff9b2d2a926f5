package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the container's zoomFitMenuAction, ignoring the event itself.
 */
final class MapContainerZoomFitItemListener implements ActionListener {
   /**
    * Set once at construction; the button counterpart is MapContainerZoomFitButtonListener calling
    * zoomFitButtonAction.
    */
   MapContainer container;

   MapContainerZoomFitItemListener(MapContainer container) {
      this.container = container;
   }

   public final void actionPerformed(ActionEvent event) {
      this.container.zoomFitMenuAction();
   }
}
