package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Calls the dialog's updateVersionFields on every selection change, ignoring which item changed.
 */
final class TrapAgentDialogVersionListener implements ItemListener {
   TrapAgentDialog dialog;

   TrapAgentDialogVersionListener(TrapAgentDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * This runs on both selection and deselection, so one change may update the fields twice.
    */
   public final void itemStateChanged(ItemEvent event) {
      this.dialog.updateVersionFields();
   }
}
