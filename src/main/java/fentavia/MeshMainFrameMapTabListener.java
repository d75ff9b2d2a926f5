package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the frame's selectMapTab, ignoring the event itself.
 */
final class MeshMainFrameMapTabListener implements ActionListener {
   /**
    * Pairs with MeshMainFrameMapTabShownAdapter, which instead calls mapViewItem_actionPerformed
    * when a component is shown.
    */
   MeshMainFrame frame;

   MeshMainFrameMapTabListener(MeshMainFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.selectMapTab();
   }
}
