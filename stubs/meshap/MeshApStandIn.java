/*
 * Stands in for the mesh access points (the devices the program manages), written for this project:
 * a plain SNMP agent over SNMP4J that serves each AP of a data file (default stubs/meshap/mesh-aps.txt,
 * format described there) on its own loopback address, UDP port 161 (binding it needs root). Each AP
 * answers GET, GETNEXT, GETBULK and SET from its own sorted OID map: the system group, ifNumber,
 * ifDescr, ifInOctets/ifOutOctets growing with time, hrSystemUptime and the enterprise objects of
 * mib/ENGENIUS-MESH-MIB.txt and mib/ENGENIUS-CLIENT-MIB.txt. Writable objects keep what is set; cells
 * set at a new index of the trap receiver table make a new row, and a status cell set to 6 (destroy)
 * removes the row, the rows after it moving up one index. The reboot and free-memory objects only
 * keep the value set. v2c community "public" reads and "private" reads and writes; the v3 users the
 * program defaults to (snmpv3rouser, snmpv3rwuser; auth MD5 "snmpv3password", priv DES
 * "snmpv3passphrase") read and write. Other communities and users get no answer. It sends nothing by
 * itself.
 */
package meshap;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcher;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StateReference;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class MeshApStandIn {
    private static final String E = "1.3.6.1.4.1.14125.1";
    private static final OID HR_UPTIME = new OID("1.3.6.1.2.1.25.1.1.0");
    private static final OID IF_NUMBER = new OID("1.3.6.1.2.1.2.1.0"), TRAP_DEST = new OID(E + ".2.27.10.1");
    private static final OID UPTIME_TEXT = new OID(E + ".1.1.1.0");
    // the scalars a SET may change; the trap receiver table's columns 2 to 10 besides
    private static final List<OID> WRITABLE = Arrays.asList(SnmpConstants.sysContact, SnmpConstants.sysName,
            SnmpConstants.sysLocation, new OID(E + ".2.27.1.0"), new OID(E + ".3.1.1.0"), new OID(E + ".3.5.1.0"));
    // the trap receiver table's column types (index = column), also the values of a new row's cells left unset
    private static final Variable[] TRAP_DEST_COLUMN = { null, null, new OctetString(), new OctetString(),
            new OctetString(), new OctetString(), new OctetString(), new Integer32(1), new OctetString(),
            new Integer32(1), new Integer32(1) };
    private static final List<String> USERS = Arrays.asList("snmpv3rouser", "snmpv3rwuser");

    private final long started = System.currentTimeMillis();
    private final List<Snmp> sessions = new ArrayList<>();

    /** Serves the APs of the data file (the argument, default stubs/meshap/mesh-aps.txt) until killed. */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "stubs/meshap/mesh-aps.txt");
        Thread.currentThread().join(); // the transport threads are daemons
    }

    /** Reads the data file and serves every AP in it on <address>:161. */
    public static MeshApStandIn start(String dataFile) throws IOException {
        MeshApStandIn standIn = new MeshApStandIn();
        TreeMap<OID, Variable> mib = null;
        Map<OID, Long> rates = null;
        String address = null;
        long uptime = 0;
        List<String> lines = Files.readAllLines(Paths.get(dataFile));
        try {
            for (int i = 0; i <= lines.size(); i++) {
                String line = i < lines.size() ? lines.get(i).replaceAll("#.*", "").trim() : "ap";
                if (line.isEmpty()) {
                    continue;
                }
                String[] w = line.split("\\s+");
                String rest = line.substring(w[0].length()).trim();
                if (w[0].equals("ap")) {
                    // an "ap" line, or the end of the file, completes the AP before
                    if (mib != null) {
                        standIn.serve(address, mib, rates, standIn.started - uptime * 1000);
                    }
                    if (w.length == 1) {
                        break;
                    }
                    address = w[1];
                    uptime = 0;
                    mib = new TreeMap<>();
                    rates = new HashMap<>();
                    mib.put(SnmpConstants.sysDescr, new OctetString());
                    mib.put(SnmpConstants.sysObjectID, new OID(E));
                    mib.put(SnmpConstants.sysUpTime, new TimeTicks());
                    mib.put(SnmpConstants.sysContact, new OctetString());
                    mib.put(SnmpConstants.sysName, new OctetString(w[1]));
                    mib.put(SnmpConstants.sysLocation, new OctetString());
                    mib.put(IF_NUMBER, new Integer32(0));
                    mib.put(HR_UPTIME, new TimeTicks());
                    mib.put(new OID(E + ".2.27.1.0"), new Integer32(0));
                    mib.put(new OID(E + ".2.30.1.0"), new Integer32(0));
                    mib.put(new OID(E + ".3.1.1.0"), new Integer32(0));
                    mib.put(new OID(E + ".3.5.1.0"), new Integer32(0));
                } else if (w[0].equals("name")) {
                    mib.put(SnmpConstants.sysName, new OctetString(rest));
                } else if (w[0].equals("location")) {
                    mib.put(SnmpConstants.sysLocation, new OctetString(rest));
                } else if (w[0].equals("contact")) {
                    mib.put(SnmpConstants.sysContact, new OctetString(rest));
                } else if (w[0].equals("model")) {
                    mib.put(SnmpConstants.sysDescr, new OctetString(rest + " mesh access point"));
                } else if (w[0].equals("uptime")) {
                    uptime = Long.parseLong(w[1]);
                } else if (w[0].equals("role")) {
                    mib.put(new OID(E + ".2.1.8.0"), new Integer32(Integer.parseInt(w[1])));
                } else if (w[0].equals("memory")) {
                    mib.put(new OID(E + ".1.1.2.0"), new Integer32(Integer.parseInt(w[1])));
                } else if (w[0].equals("rfpower")) {
                    mib.put(new OID(E + ".2.3.1.1.25.0"), new Integer32(Integer.parseInt(w[1])));
                    mib.put(new OID(E + ".2.3.1.1.26.0"), new Integer32(Integer.parseInt(w[2])));
                } else if (w[0].equals("if")) {
                    int n = rows(mib, "1.3.6.1.2.1.2.2.1.2") + 1;
                    mib.put(new OID("1.3.6.1.2.1.2.2.1.2." + n), new OctetString(w[1]));
                    rates.put(new OID("1.3.6.1.2.1.2.2.1.10." + n), Long.parseLong(w[2]));
                    rates.put(new OID("1.3.6.1.2.1.2.2.1.16." + n), Long.parseLong(w[3]));
                    mib.put(new OID(E + ".2.34.1.1.1." + n), new OctetString(w[1]));
                    mib.put(IF_NUMBER, new Integer32(n));
                } else if (w[0].equals("route")) {
                    int n = rows(mib, E + ".2.14.1.1.1") + 1;
                    for (int c = 1; c <= 4; c++) {
                        mib.put(new OID(E + ".2.14.1.1." + c + "." + n), new OctetString(w[c]));
                    }
                } else if (w[0].equals("neighbour")) {
                    int n = rows(mib, E + ".2.30.2.1.1") + 1;
                    mib.put(new OID(E + ".2.30.2.1.1." + n), new OctetString(w[1]));
                    mib.put(new OID(E + ".2.30.2.1.2." + n), new IpAddress(w[2]));
                    mib.put(new OID(E + ".2.30.2.1.3." + n), new Integer32(Integer.parseInt(w[3])));
                } else if (w[0].equals("client")) {
                    int n = rows(mib, E + ".2.30.3.1.1") + 1;
                    for (int c = 1; c <= 6; c++) {
                        mib.put(new OID(E + ".2.30.3.1." + c + "." + n),
                                c <= 2 ? new OctetString(w[c]) : new Integer32(Integer.parseInt(w[c])));
                    }
                    mib.put(new OID(E + ".2.30.1.0"), new Integer32(n));
                } else if (w[0].equals("trapdest")) {
                    int n = rows(mib, E + ".2.27.10.1.2");
                    for (int c = 2; c <= 10; c++) {
                        mib.put(new OID(TRAP_DEST).append(c).append(n), TRAP_DEST_COLUMN[c] instanceof Integer32
                                ? new Integer32(Integer.parseInt(w[c - 1])) : new OctetString(w[c - 1]));
                    }
                } else {
                    throw new IOException(dataFile + ":" + (i + 1) + ": unknown line " + w[0]);
                }
            }
        } catch (IOException | RuntimeException e) {
            standIn.stop();
            throw e instanceof IOException ? (IOException) e : new IOException(dataFile + ": " + e, e);
        }
        return standIn;
    }

    /** The number of cells the map holds in this table column. */
    private static int rows(TreeMap<OID, Variable> mib, String column) {
        OID c = new OID(column);
        return mib.subMap(c, c.nextPeer()).size();
    }

    /** Serves one AP, booted at the time given: its own engine and users, answering on its address, port 161. */
    private void serve(String address, TreeMap<OID, Variable> mib, Map<OID, Long> rates, long booted) throws IOException {
        SecurityProtocols protocols = SecurityProtocols.getInstance();
        protocols.addAuthenticationProtocol(new AuthMD5());
        protocols.addPrivacyProtocol(new PrivDES());
        USM usm = new USM(protocols, new OctetString(MPv3.createLocalEngineID(new OctetString("MeshAP" + address))), 0);
        for (String user : USERS) {
            usm.addUser(new UsmUser(new OctetString(user), AuthMD5.ID, new OctetString("snmpv3password"),
                    PrivDES.ID, new OctetString("snmpv3passphrase")));
        }
        MessageDispatcher dispatcher = new MessageDispatcherImpl();
        dispatcher.addMessageProcessingModel(new MPv2c());
        dispatcher.addMessageProcessingModel(new MPv3(usm) {
            // an unknown user, wrong password or key gets no answer, as a wrong community
            public int sendReport(MessageDispatcher d, ScopedPDU pdu, int securityLevel, int securityModel,
                    OctetString securityName, int maxSize, StateReference<?> ref, VariableBinding payload) {
                OID report = payload.getOid();
                if (report.startsWith(SnmpConstants.usmStatsUnknownUserNames) || report.startsWith(SnmpConstants.usmStatsWrongDigests)
                        || report.startsWith(SnmpConstants.usmStatsDecryptionErrors)) {
                    // A standard SNMPv3 agent answers an unknown user, a wrong digest or a
                    // decryption error with a Report PDU carrying the matching usmStats counter.
                    // This stub sends nothing in these cases, so the requester only sees a
                    // timeout.
                    return SnmpConstants.SNMP_MP_OK;
                }
                return super.sendReport(d, pdu, securityLevel, securityModel, securityName, maxSize, ref, payload);
            }
        });
        Snmp snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping(new UdpAddress(InetAddress.getByName(address), SnmpConstants.DEFAULT_COMMAND_RESPONDER_PORT)));
        sessions.add(snmp);
        snmp.addCommandResponder(new CommandResponder() {
            public <A extends org.snmp4j.smi.Address> void processPdu(CommandResponderEvent<A> ev) {
                answer(address, mib, rates, booted, ev);
            }
        });
        snmp.listen();
        System.out.println("Mesh AP " + mib.get(SnmpConstants.sysName) + " on " + address + ":161");
    }

    /** Answers one request from the AP's map; drops it if the community or user may not. */
    private <A extends org.snmp4j.smi.Address> void answer(String address, TreeMap<OID, Variable> mib, Map<OID, Long> rates,
            long booted, CommandResponderEvent<A> ev) {
        String who = new String(ev.getSecurityName());
        boolean user = ev.getSecurityModel() == SecurityModel.SECURITY_MODEL_USM && USERS.contains(who)
                && ev.getSecurityLevel() >= SecurityLevel.AUTH_NOPRIV;
        boolean write = user || ev.getSecurityModel() == SecurityModel.SECURITY_MODEL_SNMPv2c && who.equals("private");
        PDU req = ev.getPDU();
        if (!write && !(ev.getSecurityModel() == SecurityModel.SECURITY_MODEL_SNMPv2c && who.equals("public"))
                || !Arrays.asList(PDU.GET, PDU.GETNEXT, PDU.GETBULK, PDU.SET).contains(req.getType())) {
            return;
        }
        List<VariableBinding> out = new ArrayList<>();
        int error = PDU.noError, index = 0;
        synchronized (mib) {
            long ms = System.currentTimeMillis() - booted;
            mib.put(SnmpConstants.sysUpTime, new TimeTicks(ms / 10));
            mib.put(HR_UPTIME, new TimeTicks(ms / 10));
            mib.put(UPTIME_TEXT, new OctetString(uptimeText(ms / 1000)));
            for (Map.Entry<OID, Long> rate : rates.entrySet()) {
                mib.put(rate.getKey(), new Counter32(rate.getValue() * ms / 1000 & 0xFFFFFFFFL));
            }
            List<? extends VariableBinding> vbs = req.getVariableBindings();
            if (req.getType() == PDU.GET) {
                for (VariableBinding vb : vbs) {
                    out.add(new VariableBinding(vb.getOid(), mib.getOrDefault(vb.getOid(), Null.noSuchObject)));
                }
            } else if (req.getType() == PDU.GETNEXT) {
                for (VariableBinding vb : vbs) {
                    out.add(next(mib, vb.getOid()));
                }
            } else if (req.getType() == PDU.GETBULK) {
                // the non-repeaters once, then the repeaters row by row, as long as the answer fits
                int nonRepeaters = Math.min(Math.max(req.getNonRepeaters(), 0), vbs.size()), size = 0;
                List<VariableBinding> last = new ArrayList<>();
                for (int i = 0; i < vbs.size(); i++) {
                    VariableBinding vb = next(mib, vbs.get(i).getOid());
                    (i < nonRepeaters ? out : last).add(vb);
                }
                List<VariableBinding> bulk = new ArrayList<>(out);
                for (int r = 0; r < req.getMaxRepetitions() && !last.isEmpty(); r++) {
                    for (int i = 0; i < last.size(); i++) {
                        if (r > 0) {
                            last.set(i, next(mib, last.get(i).getOid()));
                        }
                        size += last.get(i).getBERLength();
                        if (size > ev.getMaxSizeResponsePDU() - 100) {
                            break;
                        }
                        bulk.add(last.get(i));
                    }
                    if (size > ev.getMaxSizeResponsePDU() - 100 || last.stream().allMatch(VariableBinding::isException)) {
                        break;
                    }
                }
                out = bulk;
            } else {
                out.addAll(vbs);
                for (int i = 0; i < vbs.size() && error == PDU.noError; i++) {
                    OID oid = vbs.get(i).getOid();
                    Variable old = mib.get(oid);
                    boolean cell = oid.size() == TRAP_DEST.size() + 2 && oid.startsWith(TRAP_DEST)
                            && oid.get(TRAP_DEST.size()) >= 2 && oid.get(TRAP_DEST.size()) <= 10;
                    Variable type = old != null ? old : cell ? TRAP_DEST_COLUMN[oid.get(TRAP_DEST.size())] : null;
                    error = !write ? PDU.noAccess : !cell && !WRITABLE.contains(oid) ? (old == null ? PDU.noCreation : PDU.notWritable)
                            : type.getSyntax() != vbs.get(i).getSyntax() ? PDU.wrongType : PDU.noError;
                    index = error == PDU.noError ? 0 : i + 1;
                }
                for (int i = 0; i < vbs.size() && error == PDU.noError; i++) {
                    OID oid = vbs.get(i).getOid();
                    System.out.println(address + ": set " + vbs.get(i));
                    if (oid.startsWith(TRAP_DEST) && oid.get(TRAP_DEST.size()) == 10 && vbs.get(i).getVariable().toInt() == 6) {
                        // destroy: every column moves up one row from the deleted one
                        for (int c = 2; c <= 10; c++) {
                            for (int r = oid.last(); mib.remove(new OID(TRAP_DEST).append(c).append(r)) != null; r++) {
                                Variable moved = mib.get(new OID(TRAP_DEST).append(c).append(r + 1));
                                if (moved != null) {
                                    mib.put(new OID(TRAP_DEST).append(c).append(r), moved);
                                }
                            }
                        }
                        continue;
                    }
                    mib.put(oid, vbs.get(i).getVariable());
                    if (oid.startsWith(TRAP_DEST)) {
                        for (int c = 2; c <= 10; c++) {
                            mib.putIfAbsent(new OID(TRAP_DEST).append(c).append(oid.last()), TRAP_DEST_COLUMN[c]);
                        }
                    }
                }
            }
        }
        PDU resp = (PDU) req.clone();
        resp.setType(PDU.RESPONSE);
        resp.setVariableBindings(out);
        resp.setErrorStatus(error);
        resp.setErrorIndex(index);
        try {
            ev.getMessageDispatcher().returnResponsePdu(ev.getMessageProcessingModel(), ev.getSecurityModel(),
                    ev.getSecurityName(), ev.getSecurityLevel(), resp, ev.getMaxSizeResponsePDU(),
                    ev.getStateReference(), new StatusInformation());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ev.setProcessed(true);
    }

    /** The uptime as the AP gives it in text: "1 day 1 hour 1 min 1 sec", the day part only when not 0. */
    private static String uptimeText(long seconds) {
        String text = seconds / 3600 % 24 + " hour " + seconds / 60 % 60 + " min " + seconds % 60 + " sec";
        return seconds >= 86400 ? seconds / 86400 + " day " + text : text;
    }

    /** The first object after oid, or endOfMibView at oid. */
    private static VariableBinding next(TreeMap<OID, Variable> mib, OID oid) {
        Map.Entry<OID, Variable> e = mib.higherEntry(oid);
        return e == null ? new VariableBinding(oid, Null.endOfMibView) : new VariableBinding(e.getKey(), e.getValue());
    }

    /** Stops serving every AP and frees the ports. */
    public void stop() {
        for (Snmp snmp : sessions) {
            try {
                snmp.close();
            } catch (IOException e) {
            }
        }
    }
}
