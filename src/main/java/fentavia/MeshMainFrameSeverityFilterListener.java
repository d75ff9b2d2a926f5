package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Calls the frame's filterCheckBox_itemStateChanged on both the select and the deselect event of the item.
 */
final class MeshMainFrameSeverityFilterListener implements ItemListener {
   MeshMainFrame frame;

   MeshMainFrameSeverityFilterListener(MeshMainFrame frame) {
      this.frame = frame;
   }

   public final void itemStateChanged(ItemEvent event) {
      // The event's state change is not passed on, so the handler cannot tell select from
      // deselect.
      this.frame.filterCheckBox_itemStateChanged();
   }
}
