package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Submits the community prompt on any action.
 */
final class CommunityPromptActionListener implements ActionListener {

    CommunityPrompt communityPrompt;

    CommunityPromptActionListener(CommunityPrompt communityPrompt) {
        this.communityPrompt = communityPrompt;
    }

    public final void actionPerformed(ActionEvent e) {
        communityPrompt.submit();
    }
}
