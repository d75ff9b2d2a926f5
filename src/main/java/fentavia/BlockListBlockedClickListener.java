/*
 * Turns every mouse click on the component it is attached to into a call to selectBlocked on the
 * owning BlockList.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class BlockListBlockedClickListener extends MouseAdapter {
    BlockList owner;

    BlockListBlockedClickListener(BlockList o) {
        owner = o;
    }

    public final void mouseClicked(MouseEvent me) {
        owner.selectBlocked();
    }
}
