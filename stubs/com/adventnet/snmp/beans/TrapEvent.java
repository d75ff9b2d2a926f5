/*
 * Stands in for the AdventNet SNMP API class com.adventnet.snmp.beans.TrapEvent, written for this
 * project over SNMP4J: one received trap, with the NOTIFICATION-TYPE the loaded MIBs give for its
 * snmpTrapOID.0.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpPDU;
import java.util.EventObject;
import org.snmp4j.PDU;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Variable;

public class TrapEvent extends EventObject {
    private final SnmpPDU trapPDU;
    private final Variable trapOID;

    TrapEvent(SnmpTrapReceiver source, SnmpPDU trapPDU, PDU pdu) {
        super(source);
        this.trapPDU = trapPDU;
        this.trapOID = pdu.getVariable(SnmpConstants.snmpTrapOID);
    }

    public SnmpPDU getTrapPDU() {
        return trapPDU;
    }

    /** The loaded MIB node whose OID is the trap's snmpTrapOID.0 value, or null. */
    public MibNode getNotificationDefinition() {
        return trapOID == null ? null : MibOperations.lookup(trapOID.toString());
    }
}
