package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the dialog's reloadFromButton, ignoring the event itself.
 */
final class ViewLogDialogCloseAction implements ActionListener {
   ViewLogDialog dialog;

   ViewLogDialogCloseAction(ViewLogDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      this.dialog.reloadFromButton();
   }
}
