/*
 * Calls the tool's updateIpColorEnabled on every item state change, select or deselect, without
 * reading the event.
 */
package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class MapCustomizationToolShowIpListener implements ItemListener {
   MapCustomizationTool tool;

   MapCustomizationToolShowIpListener(MapCustomizationTool tool) {
      this.tool = tool;
   }

   public final void itemStateChanged(ItemEvent event) {
      this.tool.updateIpColorEnabled();
   }
}
