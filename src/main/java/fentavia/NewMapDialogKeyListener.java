package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// Define the NewMapDialogKeyListener class
final class NewMapDialogKeyListener extends KeyAdapter {
    /**
     * Dialog that receives key presses.
     */
    NewMapDialog owner; // Declare a reference to the NewMapDialog object

    // Constructor to initialize the NewMapDialogKeyListener with the NewMapDialog object
    NewMapDialogKeyListener(NewMapDialog o) {
        owner = o; // Store the reference to the NewMapDialog object
    }

    // Override the keyPressed method from the KeyAdapter class
    public final void keyPressed(KeyEvent ke) {
        // Every pressed key is forwarded; handleEnterKey decides what to do with it.
        owner.handleEnterKey(ke); // Call the handleEnterKey method on the NewMapDialog object
    }
}
