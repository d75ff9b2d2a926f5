package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the frame's refreshTableButton_actionPerformed, ignoring the event itself.
 */
final class MeshMainFrameRefreshAction implements ActionListener {
   MeshMainFrame frame;

   MeshMainFrameRefreshAction(MeshMainFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.refreshTableButton_actionPerformed();
   }
}
