package fentavia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls the frame's alarmViewItem_actionPerformed each time the watched component becomes visible.
 */
final class MeshMainFrameShownAdapter extends ComponentAdapter {
   MeshMainFrame frame;

   MeshMainFrameShownAdapter(MeshMainFrame frame) {
      this.frame = frame;
   }

   public final void componentShown(ComponentEvent event) {
      this.frame.alarmViewItem_actionPerformed();
   }
}
