package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the frame's cascadeButton_actionPerformed, ignoring the event itself.
 */
final class MeshMainFrameCascadeButtonListener implements ActionListener {
   /**
    * Distinct from MeshMainFrameCascadeItemListener, which calls cascadeItem_actionPerformed; the
    * button and menu item use separate handlers.
    */
   MeshMainFrame frame;

   MeshMainFrameCascadeButtonListener(MeshMainFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.cascadeButton_actionPerformed();
   }
}
