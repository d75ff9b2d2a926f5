/*
 * Sends each key press it receives to the SNMP prompt's onAuthEnter, which holds all of the
 * handling.
 */
package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SnmpPromptAuthKeyListener extends KeyAdapter {

    SnmpPrompt snmpPrompt;

    SnmpPromptAuthKeyListener(SnmpPrompt snmpPrompt2) {
        snmpPrompt = snmpPrompt2;
    }

    public final void keyPressed(KeyEvent keyEvent) {
        snmpPrompt.onAuthEnter(keyEvent);
    }
}
