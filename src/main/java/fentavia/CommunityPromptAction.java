package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Define the CommunityPromptAction class
final class CommunityPromptAction implements ActionListener {
    /**
     * Prompt dialog that this action closes.
     */
    CommunityPrompt owner; // Declare a reference to the CommunityPrompt object

    // Constructor to initialize the CommunityPromptAction with the CommunityPrompt object
    CommunityPromptAction(CommunityPrompt o) {
        owner = o; // Store the reference to the CommunityPrompt object
    }

    // Implement the actionPerformed method from the ActionListener interface
    public final void actionPerformed(ActionEvent ae) {
        // Each action event closes the prompt; the event itself is not read.
        owner.closeDialog(); // Call the closeDialog method on the CommunityPrompt object
    }
}
