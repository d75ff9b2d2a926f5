/*
 * Passes each key-press event unchanged to onPortKey on the owning CommunityPrompt; key releases
 * and typed keys are ignored.
 */
package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CommunityPromptPortKeyListener extends KeyAdapter {
    CommunityPrompt owner;

    CommunityPromptPortKeyListener(CommunityPrompt o) {
        owner = o;
    }

    public final void keyPressed(KeyEvent kve) {
        owner.onPortKey(kve);
    }
}
