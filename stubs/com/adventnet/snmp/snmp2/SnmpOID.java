/*
 * Stands in for the AdventNet SNMP API class com.adventnet.snmp.snmp2.SnmpOID, written for this
 * project over SNMP4J: a numeric object identifier as SnmpTarget hands it out for MibPanel's walk.
 */
package com.adventnet.snmp.snmp2;

public class SnmpOID {
    private final String oid;

    /** oid: numeric, with a leading dot, e.g. ".1.3.6.1.2.1.1.1.0" */
    public SnmpOID(String oid) {
        this.oid = oid;
    }

    public String toString() {
        return oid;
    }
}
