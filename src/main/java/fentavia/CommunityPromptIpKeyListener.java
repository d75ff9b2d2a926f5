/*
 * Hands each key press to the community prompt's onIpKey with the full event, unfiltered, so any
 * choice of keys happens in that handler.
 */
package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CommunityPromptIpKeyListener extends KeyAdapter
{
    CommunityPrompt communityPrompt;
    
    CommunityPromptIpKeyListener ( CommunityPrompt communityPrompt )
    {

        this.communityPrompt = communityPrompt;
    
    }

    public final void keyPressed ( KeyEvent keyEvent )
    {

        communityPrompt.onIpKey( keyEvent );
    
    }

}
