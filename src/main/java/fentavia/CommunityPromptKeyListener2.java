package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Every key press is passed to the community prompt to handle.
 */
final class CommunityPromptKeyListener2 extends KeyAdapter {

    CommunityPrompt prompt;

    CommunityPromptKeyListener2(CommunityPrompt communityPrompt) {
        prompt = communityPrompt;
    }

    public final void keyPressed(KeyEvent keyEvent) {
        prompt.onCommunityKey(keyEvent);
    }
}
