/*
 * Stands in for the AdventNet SNMP API class com.adventnet.snmp.beans.SnmpTrapReceiver, written
 * for this project over SNMP4J: listens on its UDP port (all addresses) from the first
 * addTrapListener until stop() or releaseResources(), which free the port, and hands every
 * received PDU to its TrapListeners with the sender's host and port. SNMPv3 traps are accepted
 * for the user set on it (the process's USM, as SnmpTarget).
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpPDU;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MessageProcessingModel;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpTrapReceiver {
    private final List<TrapListener> listeners = new CopyOnWriteArrayList<>();
    private int version = SnmpConstants.version2c, port = SnmpConstants.DEFAULT_NOTIFICATION_RECEIVER_PORT;
    private String principal = "", authPassword = "", privPassword = "";
    private Snmp snmp;

    public void setSnmpVersion(int version) {
        this.version = version;
    }

    /** The UDP port to listen on; taken up by the next addTrapListener. */
    public void setPort(int port) {
        this.port = port;
    }

    /** Loads the MIB file into the process-wide MIB registry, where notifications are looked up. */
    public void loadMibs(String path) throws Exception {
        MibOperations.load(path);
    }

    public MibOperations getMibOperations() {
        return new MibOperations();
    }

    /** The security protocols are set up with the SNMP4J session. */
    public void initSecurityProvider() {
    }

    /** Traps are accepted whatever community they carry. */
    public void setCommunity(String community) {
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public void setAuthPassword(String authPassword) {
        this.authPassword = authPassword;
    }

    public void setPrivPassword(String privPassword) {
        this.privPassword = privPassword;
    }

    /** Traps are accepted whatever context they carry. */
    public void setContextName(String contextName) {
    }

    /** USM (3) is the only security model. */
    public void setSecurityModel(int securityModel) {
    }

    /** The program only uses 21, which is MD5, the protocol every v3 user gets. */
    public void setAuthProtocol(int authProtocol) {
    }

    /** v3 traps are authenticated when the user has an auth password. */
    public void setV3AuthEnable(boolean enable) {
    }

    /** Adds the listener and starts listening on the port if not yet listening. */
    public synchronized void addTrapListener(TrapListener l) {
        listeners.add(l);
        if (snmp != null) {
            return;
        }
        if (version == SnmpConstants.version3) {
            SnmpTarget.addUser(principal, authPassword, privPassword);
        }
        try {
            snmp = SnmpTarget.newSnmp(new DefaultUdpTransportMapping(new UdpAddress("0.0.0.0/" + port)));
            snmp.addCommandResponder(new CommandResponder() {
                public <A extends Address> void processPdu(CommandResponderEvent<A> e) {
                    if (e.getPDU() == null || !(e.getPeerAddress() instanceof UdpAddress)) {
                        return;
                    }
                    SnmpPDU pdu = new SnmpPDU(e.getPDU(), (UdpAddress) e.getPeerAddress(), e.getMessageProcessingModel(),
                            e.getMessageProcessingModel() == MessageProcessingModel.MPv3 ? "" : new String(e.getSecurityName()));
                    TrapEvent event = new TrapEvent(SnmpTrapReceiver.this, pdu, e.getPDU());
                    for (TrapListener l : listeners) {
                        l.receivedTrap(event);
                    }
                }
            });
            snmp.listen();
        } catch (IOException e) {
            e.printStackTrace();
            stop();
        }
    }

    public void removeTrapListener(TrapListener l) {
        listeners.remove(l);
    }

    /** Stops listening and frees the port. */
    public synchronized void stop() {
        if (snmp != null) {
            try {
                snmp.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            snmp = null;
        }
    }

    public void releaseResources() {
        stop();
    }
}
