package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Calls the dialog's updateVersionFields on every selection change, ignoring which item changed.
 */
final class TrapAgentDialogItemListener implements ItemListener {
   TrapAgentDialog dialog;

   TrapAgentDialogItemListener(TrapAgentDialog dialog) {
      this.dialog = dialog;
   }

   public final void itemStateChanged(ItemEvent event) {
      this.dialog.updateVersionFields();
   }
}
