/*
 * Stands in for the AdventNet SNMP API class com.adventnet.snmp.snmp2.SnmpPDU, written for this
 * project over SNMP4J: a received trap PDU (an SNMP4J PDU) with the sender's address, the message
 * version and the community it came with, as AlarmPanel shows them.
 */
package com.adventnet.snmp.snmp2;

import com.adventnet.snmp.mibs.MibOperations;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class SnmpPDU {
    private final PDU pdu;
    private final UDPProtocolOptions options;
    private final int version;
    private final String community;

    /** version: the message version (0 = v1, 1 = v2c, 3 = v3); community: "" for v3 */
    public SnmpPDU(PDU pdu, UdpAddress from, int version, String community) {
        this.pdu = pdu;
        this.options = new UDPProtocolOptions(from.getInetAddress().getHostAddress(), from.getPort());
        this.version = version;
        this.community = community;
    }

    /** The PDU tag as a byte: (byte) 0xA7 for an SNMPv2-Trap. */
    public byte getCommand() {
        return (byte) pdu.getType();
    }

    public UDPProtocolOptions getProtocolOptions() {
        return options;
    }

    public int getVersion() {
        return version;
    }

    public String getCommunity() {
        return community;
    }

    public int getReqid() {
        return pdu.getRequestID().getValue();
    }

    /** A received PDU was not sent with retries. */
    public int getRetries() {
        return 0;
    }

    /** A received PDU waits for no reply. */
    public int getTimeout() {
        return 0;
    }

    /** "" when the PDU carries no error status. */
    public String getError() {
        return pdu.getErrorStatus() == PDU.noError ? "" : pdu.getErrorStatusText();
    }

    /** One "oid: value" line per variable binding. */
    public String printVarBinds() {
        StringBuilder sb = new StringBuilder();
        for (VariableBinding vb : pdu.getVariableBindings()) {
            sb.append('.').append(vb.getOid().toDottedString()).append(": ")
                    .append(MibOperations.format(vb.getOid().toDottedString(), vb.getVariable())).append('\n');
        }
        return sb.toString();
    }

    /**
     * The generic trap number: snmpTrapOID.0 = snmpTraps.1 to .6 (coldStart ... egpNeighborLoss)
     * gives 0 to 5, any other notification 6 (enterprise specific), as RFC 3584 maps them.
     */
    public int getTrapType() {
        Variable v = pdu.getVariable(SnmpConstants.snmpTrapOID);
        if (v instanceof OID) {
            OID trap = (OID) v;
            OID generic = SnmpConstants.snmpTraps;
            if (trap.size() == generic.size() + 1 && trap.startsWith(generic) && trap.last() >= 1 && trap.last() <= 6) {
                return trap.last() - 1;
            }
        }
        return PDUv1.ENTERPRISE_SPECIFIC;
    }
}
