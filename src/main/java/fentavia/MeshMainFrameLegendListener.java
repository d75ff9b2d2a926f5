package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the frame's legendItem_actionPerformed, ignoring the event itself.
 */
final class MeshMainFrameLegendListener implements ActionListener {
   /**
    * Bound to one frame at construction; the field is package-visible and not final.
    */
   MeshMainFrame frame;

   MeshMainFrameLegendListener(MeshMainFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.legendItem_actionPerformed();
   }
}
