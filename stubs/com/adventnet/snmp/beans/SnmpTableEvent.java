/*
 * Stands in for the AdventNet SNMP API class com.adventnet.snmp.beans.SnmpTableEvent, written for
 * this project over SNMP4J. SnmpTable fires only the end-of-table event (type 3), once after each
 * retrieval, failed ones included; its source is the SnmpTable.
 */
package com.adventnet.snmp.beans;

import java.util.EventObject;

public class SnmpTableEvent extends EventObject {
    SnmpTableEvent(SnmpTable source) {
        super(source);
    }

    public boolean isEndOfTable() {
        return true;
    }

    public int getType() {
        return 3;
    }
}
