package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the frame's deleteTableRowButton_actionPerformed, ignoring the event itself.
 */
final class MeshMainFrameDeleteTableRowListener implements ActionListener {
   /**
    * Set by the constructor; a null frame surfaces as an exception only when the button fires.
    */
   MeshMainFrame frame;

   MeshMainFrameDeleteTableRowListener(MeshMainFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.deleteTableRowButton_actionPerformed();
   }
}
