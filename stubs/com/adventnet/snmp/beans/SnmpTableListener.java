/*
 * Stands in for the AdventNet SNMP API interface com.adventnet.snmp.beans.SnmpTableListener,
 * written for this project over SNMP4J: told by an SnmpTable after each retrieval.
 */
package com.adventnet.snmp.beans;

import java.util.EventListener;

public interface SnmpTableListener extends EventListener {
    void tableChanged(SnmpTableEvent e);
}
