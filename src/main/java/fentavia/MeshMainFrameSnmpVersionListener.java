package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Calls versionComboLive_itemStateChanged on both the select and the deselect event of the item.
 */
final class MeshMainFrameSnmpVersionListener implements ItemListener {
   MeshMainFrame frame;

   MeshMainFrameSnmpVersionListener(MeshMainFrame frame) {
      this.frame = frame;
   }

   public final void itemStateChanged(ItemEvent event) {
      // The event is dropped, so the handler cannot tell which item was chosen or deselected.
      this.frame.versionComboLive_itemStateChanged();
   }
}
