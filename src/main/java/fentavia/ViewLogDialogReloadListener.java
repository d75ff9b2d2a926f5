package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the dialog's reloadFromButton, ignoring the event itself.
 */
final class ViewLogDialogReloadListener implements ActionListener {
   /**
    * The dialog to reload. It is set once by the constructor, so one listener serves one dialog.
    */
   ViewLogDialog dialog;

   ViewLogDialogReloadListener(ViewLogDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      this.dialog.reloadFromButton();
   }
}
