package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the block list's blockSelected, ignoring the event itself.
 */
final class BlockListBlockListener implements ActionListener {
   BlockList blockList;

   BlockListBlockListener(BlockList blockList) {
      // Kept without a null check, so a missing list surfaces on the first action.
      this.blockList = blockList;
   }

   public final void actionPerformed(ActionEvent event) {
      this.blockList.blockSelected();
   }
}
