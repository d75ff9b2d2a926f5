/*
 * Calls closeDialog on the owning CommunityPrompt whenever the component this listener is
 * registered on fires an action event.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommunityPromptCancelListener implements ActionListener {
    CommunityPrompt owner;

    CommunityPromptCancelListener(CommunityPrompt o) {
        owner = o;
    }

    public final void actionPerformed(ActionEvent ae) {
        owner.closeDialog();
    }
}
