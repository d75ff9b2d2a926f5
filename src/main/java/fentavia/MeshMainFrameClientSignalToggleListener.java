package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Calls the frame's clientSignalTitle_mouseClicked for any click, whatever the button or count.
 */
final class MeshMainFrameClientSignalToggleListener extends MouseAdapter {
   /**
    * Only mouseClicked is overridden; presses, releases and hover fall through to MouseAdapter's
    * empty handlers.
    */
   MeshMainFrame frame;

   MeshMainFrameClientSignalToggleListener(MeshMainFrame frame) {
      this.frame = frame;
   }

   public final void mouseClicked(MouseEvent event) {
      this.frame.clientSignalTitle_mouseClicked();
   }
}
