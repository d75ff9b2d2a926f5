package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommunityPromptCancelListener implements ActionListener {
    /**
     * Prompt dialog that this action closes.
     */
    CommunityPrompt owner; // Declare a reference to the CommunityPrompt object

    CommunityPromptCancelListener(CommunityPrompt o) {
        owner = o; // Store the reference to the CommunityPrompt object
    }

    // Implement the actionPerformed method from the ActionListener interface
    public final void actionPerformed(ActionEvent ae) {
        // Each action event closes the prompt; the event itself is not read.
        owner.closeDialog(); // Call the closeDialog method on the CommunityPrompt object
    }
}
