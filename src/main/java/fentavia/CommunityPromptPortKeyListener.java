package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CommunityPromptPortKeyListener extends KeyAdapter {
    /**
     * Prompt that receives key presses on its port field.
     */
    CommunityPrompt owner; // Declare a reference to the CommunityPrompt object

    CommunityPromptPortKeyListener(CommunityPrompt o) {
        owner = o; // Store the reference to the CommunityPrompt object
    }

    // Override the keyPressed method from the KeyAdapter class
    public final void keyPressed(KeyEvent kve) {
        // Every key press is forwarded; onPortKey decides how to handle it.
        owner.onPortKey(kve); // Call the onPortKey method on the CommunityPrompt object
    }
}
