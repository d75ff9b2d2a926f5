/*
 * Passes each key press it receives to the owning CommunityPrompt's onCommunityKey, which holds
 * all the handling.
 */
package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CommunityPromptCommunityKeyListener extends KeyAdapter {

    CommunityPrompt prompt;

    CommunityPromptCommunityKeyListener(CommunityPrompt communityPrompt) {
        prompt = communityPrompt;
    }

    public final void keyPressed(KeyEvent keyEvent) {
        prompt.onCommunityKey(keyEvent);
    }
}
