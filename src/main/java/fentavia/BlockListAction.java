package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Define the BlockListAction class
final class BlockListAction implements ActionListener {
    /**
     * List whose entries are all blocked.
     */
    BlockList owner; // Declare a reference to the BlockList object

    // Constructor to initialize the BlockListAction with the BlockList object
    BlockListAction(BlockList o) {
        owner = o; // Store the reference to the BlockList object
    }

    // Implement the actionPerformed method from the ActionListener interface
    public final void actionPerformed(ActionEvent ae) {
        // Each action event blocks every entry; the event is ignored.
        owner.blockAll(); // Call the blockAll method on the BlockList object
    }
}
