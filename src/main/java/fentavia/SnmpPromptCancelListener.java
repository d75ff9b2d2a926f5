/*
 * Calls the SNMP prompt's closeDialog for each action event it receives; the event's contents are
 * never read.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SnmpPromptCancelListener implements ActionListener {

    SnmpPrompt snmpPrompt;

    SnmpPromptCancelListener(SnmpPrompt snmpPrompt2) {
        snmpPrompt = snmpPrompt2;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        snmpPrompt.closeDialog();
    }
}
