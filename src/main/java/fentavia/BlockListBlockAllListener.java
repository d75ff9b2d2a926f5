package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BlockListBlockAllListener implements ActionListener {
    /**
     * List whose entries are all blocked.
     */
    BlockList owner; // Declare a reference to the BlockList object

    BlockListBlockAllListener(BlockList o) {
        owner = o; // Store the reference to the BlockList object
    }

    // Implement the actionPerformed method from the ActionListener interface
    public final void actionPerformed(ActionEvent ae) {
        // Each action event blocks every entry; the event is ignored.
        owner.blockAll(); // Call the blockAll method on the BlockList object
    }
}
