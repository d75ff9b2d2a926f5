package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the container's zoomFitButtonAction, ignoring the event itself.
 */
final class MapContainerReloadAction implements ActionListener {
   MapContainer container;

   MapContainerReloadAction(MapContainer container) {
      this.container = container;
   }

   public final void actionPerformed(ActionEvent event) {
      this.container.zoomFitButtonAction();
   }
}
