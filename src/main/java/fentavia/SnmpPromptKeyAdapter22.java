package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes each key press unfiltered to the prompt's community-field handler.
 */
final class SnmpPromptKeyAdapter22 extends KeyAdapter
{
    SnmpPrompt snmpPrompt;
    
    SnmpPromptKeyAdapter22 ( SnmpPrompt snmpPrompt )
    {

        this.snmpPrompt = snmpPrompt;
    
    }

    public final void keyPressed ( KeyEvent keyEvent )
    {

        snmpPrompt.onCommunityEnter( keyEvent );
    
    }

}
