/*
 * Hands an action event to the BlockList it was built with, whose closeDialog disposes the dialog
 * without applying the lists.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BlockListCancelListener implements ActionListener {
  BlockList blockList;

  BlockListCancelListener(BlockList v) {
    blockList = v;
  }

  // close the dialog
  public final void actionPerformed(ActionEvent e) {
    blockList.closeDialog();
  }
}
