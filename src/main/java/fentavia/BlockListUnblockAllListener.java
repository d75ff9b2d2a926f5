package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the block list's unblockAll, ignoring the event itself.
 */
final class BlockListUnblockAllListener implements ActionListener {
   BlockList blockList;

   BlockListUnblockAllListener(BlockList blockList) {
      // Stored as given; a null list throws only when an action arrives.
      this.blockList = blockList;
   }

   public final void actionPerformed(ActionEvent event) {
      this.blockList.unblockAll();
   }
}
