package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the block list's unblockAll, ignoring the event itself.
 */
final class BlockListEditAction implements ActionListener {
   BlockList blockList;

   BlockListEditAction(BlockList blockList) {
      this.blockList = blockList;
   }

   public final void actionPerformed(ActionEvent event) {
      this.blockList.unblockAll();
   }
}
