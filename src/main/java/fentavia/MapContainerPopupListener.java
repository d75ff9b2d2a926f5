/*
 * Forwards each action event, including the event object itself, to the map container's
 * popupAction.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerPopupListener implements ActionListener {
   MapContainer container;

   MapContainerPopupListener(MapContainer container) {
      this.container = container;
   }

   public final void actionPerformed(ActionEvent event) {
      this.container.popupAction(event);
   }
}
