package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the frame's refreshTableButton_actionPerformed, ignoring the event itself.
 */
final class MeshMainFrameRefreshTableListener implements ActionListener {
   /**
    * Distinct from MeshMainFrameRefreshButtonListener, which calls refreshButton_actionPerformed;
    * the table refresh has its own handler.
    */
   MeshMainFrame frame;

   MeshMainFrameRefreshTableListener(MeshMainFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.refreshTableButton_actionPerformed();
   }
}
