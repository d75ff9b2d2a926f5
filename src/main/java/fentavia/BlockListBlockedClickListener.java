package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class BlockListBlockedClickListener extends MouseAdapter {
    /**
     * List that tracks the blocked selection.
     */
    BlockList owner; // Declare a reference to the BlockList object

    BlockListBlockedClickListener(BlockList o) {
        owner = o; // Store the reference to the BlockList object
    }

    // Override the mouseClicked method from the MouseAdapter class
    public final void mouseClicked(MouseEvent me) {
        // Runs on every click regardless of button or click count.
        owner.selectBlocked(); // Call the selectBlocked method on the BlockList object
    }
}
