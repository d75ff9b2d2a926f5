/*
 * Passes each key press, as the full event, to the SNMP prompt's onCommunityEnter unfiltered, so
 * any choice of keys happens in that handler.
 */
package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SnmpPromptCommunityKeyListener extends KeyAdapter
{
    SnmpPrompt snmpPrompt;
    
    SnmpPromptCommunityKeyListener ( SnmpPrompt snmpPrompt )
    {

        this.snmpPrompt = snmpPrompt;
    
    }

    public final void keyPressed ( KeyEvent keyEvent )
    {

        snmpPrompt.onCommunityEnter( keyEvent );
    
    }

}
