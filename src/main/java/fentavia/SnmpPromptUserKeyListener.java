package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes each key press unfiltered to the prompt's user-field handler, which decides which keys
 * matter.
 */
final class SnmpPromptUserKeyListener extends KeyAdapter
{
    SnmpPrompt snmpPrompt;
    
    SnmpPromptUserKeyListener ( SnmpPrompt snmpPrompt )
    {

        this.snmpPrompt = snmpPrompt;
    
    }

    public final void keyPressed ( KeyEvent keyEvent )
    {

        // The event is passed on unchanged, so onUserEnter gets the key code and modifiers itself.
        snmpPrompt.onUserEnter( keyEvent );
    
    }

}
