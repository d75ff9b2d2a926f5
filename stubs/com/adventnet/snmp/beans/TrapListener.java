/*
 * Stands in for the AdventNet SNMP API interface com.adventnet.snmp.beans.TrapListener, written
 * for this project over SNMP4J: told by an SnmpTrapReceiver, on its receiving thread, of each trap.
 */
package com.adventnet.snmp.beans;

import java.util.EventListener;

public interface TrapListener extends EventListener {
    void receivedTrap(TrapEvent event);
}
