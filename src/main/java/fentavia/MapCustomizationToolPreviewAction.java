package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the tool's showLinkPage, ignoring the event itself.
 */
final class MapCustomizationToolPreviewAction implements ActionListener {
   MapCustomizationTool tool;

   MapCustomizationToolPreviewAction(MapCustomizationTool tool) {
      this.tool = tool;
   }

   public final void actionPerformed(ActionEvent event) {
      this.tool.showLinkPage();
   }
}
