package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Calls the dialog's loadNodeList on every selection change, ignoring which item changed.
 */
final class TrapAgentDialogMapListener implements ItemListener {
   TrapAgentDialog dialog;

   TrapAgentDialogMapListener(TrapAgentDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * A source that reports both a deselection and a selection makes the node list reload twice.
    */
   public final void itemStateChanged(ItemEvent event) {
      this.dialog.loadNodeList();
   }
}
