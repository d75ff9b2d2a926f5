/*
 * Forwards every action event to the held CommunityPrompt's submit method and ignores the event's
 * own details.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommunityPromptSubmitListener implements ActionListener {

    CommunityPrompt communityPrompt;

    CommunityPromptSubmitListener(CommunityPrompt communityPrompt) {
        this.communityPrompt = communityPrompt;
    }

    public final void actionPerformed(ActionEvent e) {
        communityPrompt.submit();
    }
}
