/*
 * Calls onProceedOrRetry on the SNMP prompt for every action event, whichever source fires it,
 * forwarding nothing from the event itself.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SnmpPromptProceedListener implements ActionListener
{
    SnmpPrompt snmpPrompt;
    
    SnmpPromptProceedListener ( SnmpPrompt snmpPrompt )
    {

        this.snmpPrompt = snmpPrompt;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        snmpPrompt.onProceedOrRetry();
    
    }

}
