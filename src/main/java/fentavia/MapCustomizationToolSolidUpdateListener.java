package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the tool's parseSolidStyle, ignoring the event itself.
 */
final class MapCustomizationToolSolidUpdateListener implements ActionListener {
   /**
    * Set once at construction; the weak-link counterpart is MapCustomizationToolWeakUpdateListener
    * calling parseWeakStyle.
    */
   MapCustomizationTool tool;

   MapCustomizationToolSolidUpdateListener(MapCustomizationTool tool) {
      this.tool = tool;
   }

   public final void actionPerformed(ActionEvent event) {
      this.tool.parseSolidStyle();
   }
}
