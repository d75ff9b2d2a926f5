package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Calls the frame's filterCheckBox_itemStateChanged on both the select and the deselect event of the item.
 */
final class MeshMainFrameToggleListener implements ItemListener {
   MeshMainFrame frame;

   MeshMainFrameToggleListener(MeshMainFrame frame) {
      this.frame = frame;
   }

   public final void itemStateChanged(ItemEvent event) {
      this.frame.filterCheckBox_itemStateChanged();
   }
}
