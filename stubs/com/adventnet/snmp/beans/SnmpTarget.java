/*
 * Stands in for the AdventNet SNMP API class com.adventnet.snmp.beans.SnmpTarget, written for this
 * project over SNMP4J: GET, GETNEXT and SET of the current object IDs on an agent at UDP port 161,
 * SNMPv2c (the program's version 1) or SNMPv3 USM. Targets are made for every request and never
 * released, so none owns a socket: all share one SNMP4J session for the whole process. A request
 * that gets no answer in time, an error status or an exception value gives null.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpOID;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import org.snmp4j.AbstractTarget;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcher;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpTarget {
    // Short, so that an agent that does not answer gives null (and a table error 22) quickly.
    private static final int TIMEOUT = 1500, RETRIES = 1;
    private static USM usm;
    private static Snmp session;
    // principal -> the passwords it was last registered with in the USM
    private static final Map<String, String> users = new HashMap<>();

    int version = SnmpConstants.version2c;
    String host, community = "public", principal = "", authPassword = "", privPassword = "";
    private int securityModel = SecurityModel.SECURITY_MODEL_USM;
    private OID[] oids;

    /**
     * A new SNMP4J session on the transport, speaking v1, v2c and v3 with the process's USM,
     * which knows MD5, SHA and DES (SNMP4J 3.x does not add MD5, SHA-1 and DES by default).
     */
    static Snmp newSnmp(TransportMapping<UdpAddress> transport) {
        MessageDispatcher dispatcher = new MessageDispatcherImpl();
        dispatcher.addMessageProcessingModel(new MPv1());
        dispatcher.addMessageProcessingModel(new MPv2c());
        dispatcher.addMessageProcessingModel(new MPv3(usm()));
        return new Snmp(dispatcher, transport);
    }

    private static synchronized USM usm() {
        if (usm == null) {
            SecurityProtocols protocols = SecurityProtocols.getInstance();
            protocols.addDefaultProtocols();
            protocols.addAuthenticationProtocol(new AuthMD5());
            protocols.addAuthenticationProtocol(new AuthSHA());
            protocols.addPrivacyProtocol(new PrivDES());
            usm = new USM(protocols, new OctetString(MPv3.createLocalEngineID()), 0);
        }
        return usm;
    }

    private static synchronized Snmp session() throws java.io.IOException {
        if (session == null) {
            session = newSnmp(new DefaultUdpTransportMapping());
            session.listen();
        }
        return session;
    }

    /**
     * Registers the v3 user (auth MD5, the program's protocol 21; priv DES) for any engine, again
     * with its localized keys dropped when its passwords changed. Returns -1 when SNMP4J refuses it.
     */
    static int addUser(String principal, String authPassword, String privPassword) {
        synchronized (users) {
            String key = authPassword + "\u0000" + privPassword;
            if (key.equals(users.get(principal))) {
                return 0;
            }
            try {
                OctetString name = new OctetString(principal);
                usm().removeAllUsers(name);
                usm().addUser(new UsmUser(name,
                        authPassword.isEmpty() ? null : AuthMD5.ID, authPassword.isEmpty() ? null : new OctetString(authPassword),
                        privPassword.isEmpty() ? null : PrivDES.ID, privPassword.isEmpty() ? null : new OctetString(privPassword),
                        UsmUser.LocalizationGrant.any));
                users.put(principal, key);
                return 0;
            } catch (RuntimeException e) {
                return -1;
            }
        }
    }

    /** The numeric OID of the text (leading and trailing dots allowed), or null if it is not one. */
    static OID toOID(String text) {
        if (text == null || !text.matches("\\.?\\d+(\\.\\d+)*\\.?")) {
            return null;
        }
        return new OID(text.replaceAll("^\\.|\\.$", ""));
    }

    /**
     * Sends the request to the target host, port 161, with this object's version and credentials.
     * Returns the response, or null when none came (timeout, unknown host, send failure).
     */
    PDU send(int type, VariableBinding... vbs) {
        try {
            AbstractTarget<UdpAddress> target;
            PDU pdu;
            if (version == SnmpConstants.version3) {
                addUser(principal, authPassword, privPassword);
                UserTarget<UdpAddress> user = new UserTarget<>();
                user.setSecurityName(new OctetString(principal));
                user.setSecurityModel(securityModel);
                user.setSecurityLevel(!privPassword.isEmpty() ? SecurityLevel.AUTH_PRIV
                        : !authPassword.isEmpty() ? SecurityLevel.AUTH_NOPRIV : SecurityLevel.NOAUTH_NOPRIV);
                target = user;
                pdu = new ScopedPDU();
            } else {
                target = new CommunityTarget<>(null, new OctetString(community));
                pdu = new PDU();
            }
            target.setAddress(new UdpAddress(InetAddress.getByName(host), SnmpConstants.DEFAULT_COMMAND_RESPONDER_PORT));
            target.setVersion(version);
            target.setTimeout(TIMEOUT);
            target.setRetries(RETRIES);
            pdu.setType(type);
            for (VariableBinding vb : vbs) {
                pdu.add(vb);
            }
            ResponseEvent<UdpAddress> r = session().send(pdu, target);
            return r == null ? null : r.getResponse();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends one binding per current OID and returns the answers, or null on no answer, an error
     * status or an exception value (noSuchObject, noSuchInstance, endOfMibView).
     */
    private VariableBinding[] request(int type, VariableBinding[] vbs) {
        PDU r = send(type, vbs);
        if (r == null || r.getErrorStatus() != PDU.noError || r.size() != vbs.length) {
            return null;
        }
        for (VariableBinding vb : r.getVariableBindings()) {
            if (vb.isException()) {
                return null;
            }
        }
        return r.getVariableBindings().toArray(new VariableBinding[0]);
    }

    private static String format(VariableBinding vb) {
        return MibOperations.format(vb.getOid().toDottedString(), vb.getVariable());
    }

    private VariableBinding[] current() {
        VariableBinding[] vbs = new VariableBinding[oids.length];
        for (int i = 0; i < oids.length; i++) {
            vbs[i] = new VariableBinding(oids[i]);
        }
        return vbs;
    }

    /** Sets the current OID list to this one numeric OID; an invalid one leaves the list null. */
    public void setObjectID(String oid) {
        OID o = toOID(oid);
        oids = o == null ? null : new OID[] { o };
    }

    /** The i-th current OID, numeric with a leading dot. */
    public String getObjectID(int i) {
        return "." + oids[i].toDottedString();
    }

    /** The current OIDs, or null if the OID set was invalid. */
    public SnmpOID[] getSnmpOIDList() {
        if (oids == null) {
            return null;
        }
        SnmpOID[] list = new SnmpOID[oids.length];
        for (int i = 0; i < oids.length; i++) {
            list[i] = new SnmpOID(getObjectID(i));
        }
        return list;
    }

    public SnmpOID getSnmpOID() {
        return oids == null ? null : new SnmpOID(getObjectID(0));
    }

    /** True if oid is root or lies below it. */
    public static boolean isInSubTree(SnmpOID root, SnmpOID oid) {
        return oid.toString().equals(root.toString()) || oid.toString().startsWith(root + ".");
    }

    /** GET of the current OID; the value as text, or null. */
    public String snmpGet() {
        VariableBinding[] r = oids == null ? null : request(PDU.GET, current());
        return r == null ? null : format(r[0]);
    }

    /** GETNEXT from the current OID, which moves to the OID answered; the value, or null. */
    public String snmpGetNext() {
        String[] values = snmpGetNextList();
        return values == null ? null : values[0];
    }

    /** GETNEXT from every current OID, which all move on; the values, or null. */
    public String[] snmpGetNextList() {
        VariableBinding[] r = oids == null ? null : request(PDU.GETNEXT, current());
        if (r == null) {
            return null;
        }
        String[] values = new String[r.length];
        for (int i = 0; i < r.length; i++) {
            oids[i] = r[i].getOid();
            values[i] = format(r[i]);
        }
        return values;
    }

    /**
     * SET of the current OID to the text, typed from the object's SYNTAX in the loaded MIBs.
     * Returns the value the agent answered, or null; DataException if the text does not fit.
     */
    public String snmpSet(String value) throws DataException {
        if (oids == null) {
            return null;
        }
        VariableBinding[] r = request(PDU.SET, new VariableBinding[] {
                new VariableBinding(oids[0], MibOperations.parse(oids[0].toDottedString(), value)) });
        return r == null ? null : format(r[0]);
    }

    public void setSnmpVersion(int version) {
        this.version = version;
    }

    public int getSnmpVersion() {
        return version;
    }

    public void setTargetHost(String host) {
        this.host = host;
    }

    public String getTargetHost() {
        return host;
    }

    public void setCommunity(String community) {
        this.community = community;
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

    /** The program only uses 21, which is MD5, the protocol every v3 user gets. */
    public void setAuthProtocol(int authProtocol) {
    }

    public void setSecurityModel(int securityModel) {
        this.securityModel = securityModel;
    }

    /** Registers the v3 user set on this target; the engine is discovered on the first request. */
    public void manage_v3_tables() {
        create_v3_tables();
    }

    /** As manage_v3_tables; -1 if the user cannot be registered. Nothing to do for v1 and v2c. */
    public int create_v3_tables() {
        return version == SnmpConstants.version3 ? addUser(principal, authPassword, privPassword) : 0;
    }

    /** Loads the MIB file into the process-wide MIB registry (parsed once). */
    public void loadMibs(String path) throws Exception {
        MibOperations.load(path);
    }

    /** MIBs are parsed once per process anyway. */
    public void setLoadFromCompiledMibs(boolean b) {
    }

    /** The target owns nothing: the session is shared. */
    public void releaseResources() {
    }
}
