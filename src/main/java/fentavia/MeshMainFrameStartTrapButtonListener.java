package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the frame's startTrapButton_actionPerformed, ignoring the event itself.
 */
final class MeshMainFrameStartTrapButtonListener implements ActionListener {
   /**
    * Distinct from MeshMainFrameStartTrapItemListener, which calls startTrapItem_actionPerformed;
    * button and menu item have separate handlers.
    */
   MeshMainFrame frame;

   MeshMainFrameStartTrapButtonListener(MeshMainFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.startTrapButton_actionPerformed();
   }
}
