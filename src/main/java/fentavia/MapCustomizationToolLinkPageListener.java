package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the tool's showLinkPage, ignoring the event itself.
 */
final class MapCustomizationToolLinkPageListener implements ActionListener {
   /**
    * Set once at construction; the node page is shown by MapCustomizationToolNodePageListener
    * instead.
    */
   MapCustomizationTool tool;

   MapCustomizationToolLinkPageListener(MapCustomizationTool tool) {
      this.tool = tool;
   }

   public final void actionPerformed(ActionEvent event) {
      this.tool.showLinkPage();
   }
}
