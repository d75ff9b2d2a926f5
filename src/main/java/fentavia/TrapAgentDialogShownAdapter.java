package fentavia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Calls the dialog's startApplyTask each time the watched component becomes visible.
 */
final class TrapAgentDialogShownAdapter extends ComponentAdapter {
   TrapAgentDialog dialog;

   TrapAgentDialogShownAdapter(TrapAgentDialog dialog) {
      this.dialog = dialog;
   }

   public final void componentShown(ComponentEvent event) {
      this.dialog.startApplyTask();
   }
}
