package fentavia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls the frame's alarmViewItem_actionPerformed each time the watched component becomes visible.
 */
final class MeshMainFrameAlarmTabShownAdapter extends ComponentAdapter {
   MeshMainFrame frame;

   MeshMainFrameAlarmTabShownAdapter(MeshMainFrame frame) {
      this.frame = frame;
   }

   /**
    * Hiding the component fires componentHidden, which this adapter leaves as the inherited empty
    * handler.
    */
   public final void componentShown(ComponentEvent event) {
      this.frame.alarmViewItem_actionPerformed();
   }
}
