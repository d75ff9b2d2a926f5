package fentavia;

import static org.junit.Assert.*;

import com.adventnet.snmp.mibs.MibNode;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import meshap.MeshApStandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * The SNMP jobs through the program's own classes: polling a silent agent, traffic rates, receiving
 * traps, and the MIB browser's SET against the mesh AP stand-in.
 */
public class SnmpJobsTest {
    /**
     * A fresh frame for each test and disposed after it, so no test sees another's maps, alarms or
     * MIB selection.
     */
    MeshMainFrame frame;

    @Before
    public void setUp() throws Exception {
        frame = new MeshMainFrame();
    }

    @After
    public void tearDown() {
        frame.dispose();
    }

    /** Waits up to ms for the condition; true if it came. */
    static boolean waitFor(long ms, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Checks every 100 ms until the deadline.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        // One last check after the deadline, so a condition that came during the final sleep still
        // counts.
        return condition.getAsBoolean();
    }

    @Test
    public void apUnitWhoseAgentIsSilentGetsNoTables() throws Exception {
        // Nothing answers on 127.0.0.250: the polled tables end with no rows and error 22, which
        // the ApUnit reports as no client and no neighbour table (null, not an empty list).
        ApUnit ap = new ApUnit("Relay", "127.0.0.250", 1, 0, 0, new MapContainer("snmp-test", frame));
        // Right after construction the table is not null; only a failed poll makes it so.
        assertNotNull(ap.getNeighboursTable());
        ap.setV2Community("private");
        try {
            // 8 s leaves room for the silent requests to time out before the error is reported.
            assertTrue(waitFor(8000, () -> ap.getNeighboursTable() == null && ap.getClientTable(false) == null));
        } finally {
            // In finally, so polling of the silent address stops even when the assertion fails.
            ap.stopPollingTable();
        }
    }

    /** A data file of one AP up for this long, whose two interfaces take in 4000000 bytes a second. */
    static String apFile(long uptime) throws Exception {
        Path file = Files.createTempFile("mesh-ap", ".txt");
        file.toFile().deleteOnExit();
        // "wan-port" has a dash like the "name-rx-tx" rows it ends up in; "eth0" has none.
        Files.write(file, ("ap 127.0.0.2\nuptime " + uptime + "\nif eth0 4000000 1000\nif wan-port 4000000 1000\n").getBytes());
        return file.toString();
    }

    /** The receive rate of a "name-rx-tx" row with this name, or -1 if there is none. */
    static long rxRate(Vector<?> rows, String name) {
        for (Object row : rows) {
            // matches() takes the whole row and the two numbers are taken from the end, so a
            // dashed name is read as one name. A negative rate is still parsed and fails the range
            // check with its value shown.
            Matcher m = Pattern.compile(Pattern.quote(name) + "-(-?\\d+)-(-?\\d+)").matcher(row.toString());
            if (m.matches()) {
                return Long.parseLong(m.group(1));
            }
        }
        // -1 lies far outside 4000000 ± 200000, so a missing row fails the assertion.
        return -1;
    }

    @Test
    public void trafficRatesHoldForADashedNameAWrappedCounterAndAReboot() throws Exception {
        // The AP is read at uptime 1000 s, 100 s later when its 32-bit octet counters have wrapped
        // (at 4000000 bytes a second they pass 2^32 at 1073 s), then after a reboot at uptime 100 s.
        frame.addL2Map("[L2]rates");
        L2MapContainer map = (L2MapContainer) frame.mapTabs.getSelectedComponent();
        MeshApStandIn aps = MeshApStandIn.start(apFile(1000));
        ApUnit ap = new ApUnit("Relay", "127.0.0.2", 1, 0, 0, new MapContainer("rates", frame));
        L2ApUnit l2ap = new L2ApUnit("?n=n&e=ap-1&o=2&l=l&u=5&c=6&d=d&r=60&i=127.0.0.2&", 0, 0, "127.0.0.2", map);
        try {
            // The first reads; a later one in the same second of uptime would give no rates.
            assertTrue(waitFor(8000, () -> ap.interfaceRows.size() == 2));
            // From here on the link table is read only when the test calls run().
            l2ap.stopPollingTable();
            Thread.sleep(1100);
            ap.meshTable.run();
            l2ap.linkTable.run();
            // At 1000 s the counter is 4000000000; at 1100 s it has wrapped to 4400000000 - 2^32 =
            // 105032704, and (105032704 - 4000000000) mod 2^32 = 400000000 over 100 s gives
            // 4000000. After the reboot, 400000000 bytes in 100 s of uptime give the same rate.
            for (long uptime : new long[] { 1100, 100 }) {
                aps.stop();
                aps = MeshApStandIn.start(apFile(uptime));
                ap.meshTable.run();
                l2ap.linkTable.run();
                for (String name : new String[] { "eth0", "wan-port" }) {
                    // The tolerance is 5% of the rate.
                    assertEquals(4000000, rxRate(ap.interfaceRows, name), 200000);
                    assertEquals(4000000, rxRate(l2ap.links, name), 200000);
                }
            }
            // The statistics keep the whole name too.
            String day = new SimpleDateFormat("yyyyMMMdd").format(new Date());
            Path stats = Paths.get("Statistic/" + day + "_rates.stat"), l2Stats = Paths.get("Statistic/" + day + "_[L2]rates.stat");
            // Deleted first, so the match below sees only what this test writes.
            Files.deleteIfExists(stats);
            Files.deleteIfExists(l2Stats);
            ap.writingStatistic(1, new Vector());
            l2ap.writingStatistic(1, new Vector());
            // (?s) lets .* run across lines; the row must hold "wan-port" whole, not cut at its
            // dash.
            assertTrue(new String(Files.readAllBytes(stats)).matches("(?s).*\t5\twan-port\t\\d+\n.*"));
            assertTrue(new String(Files.readAllBytes(l2Stats)).matches("(?s).*\t6\twan-port\t\\d+\n.*"));
        } finally {
            aps.stop();
            ap.stopPollingTable();
            l2ap.stopPollingTable();
            // The map is a Swing component, so it is closed on the event thread.
            SwingUtilities.invokeAndWait(() -> map.doDefaultCloseAction());
        }
    }

    @Test
    public void meshTrapBecomesAlarmWithLabelAndSeverity() throws Exception {
        // Binding port 0 makes the system pick a free port for the trap receiver.
        DatagramSocket free = new DatagramSocket(0);
        int port = free.getLocalPort();
        free.close();
        AlarmPanel alarms = frame.alarmPanel;
        alarms.setMsgLevel(0);
        alarms.setBeepLevel(0);
        // doClick toggles, so it is clicked only when logging is on; either way logging ends off.
        if (alarms.logCheckBox.isSelected()) {
            alarms.logCheckBox.doClick();
        }
        frame.portField.setText(String.valueOf(port));
        // The port is set before the receiver starts.
        frame.setButton.doClick();
        frame.startTrapButton.doClick();
        try {
            Snmp sender = new Snmp(new DefaultUdpTransportMapping());
            CommunityTarget<UdpAddress> target = new CommunityTarget<>(new UdpAddress("127.0.0.1/" + port), new OctetString("public"));
            target.setVersion(SnmpConstants.version2c);
            PDU trap = new PDU();
            trap.setType(PDU.TRAP);
            // A v2c trap's first two bindings must be sysUpTime.0 and snmpTrapOID.0.
            trap.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(100)));
            // meshLinkLost in the mesh MIB: "... Trap Severity Level: Major."
            trap.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID("1.3.6.1.4.1.14125.1.4.2")));
            sender.send(trap, target);
            sender.close();
            // One trap sent, so exactly one alarm row.
            assertTrue(waitFor(5000, () -> alarms.alarmTable.getRowCount() == 1));
            assertEquals("127.0.0.1", alarms.alarmTable.getValueAt(0, 1));
            assertEquals("meshLinkLost", alarms.alarmTable.getValueAt(0, 2));
            assertEquals("Major", alarms.alarmTable.getValueAt(0, 3));
        } finally {
            // In finally, so the receiver stops and frees the port even when an assertion fails.
            frame.stopTrapButton.doClick();
        }
    }

    @Test
    public void mibPanelSetChangesTheAgentsInteger() throws Exception {
        MeshApStandIn aps = MeshApStandIn.start("stubs/meshap/mesh-aps.txt");
        try {
            // Click meshTrapAgentEnable (a read-write INTEGER) in the MIB tree.
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) frame.mibTree.getTree().getModel().getRoot();
            // Walks the whole tree; if several nodes had that label, the last one found stays
            // selected.
            for (Enumeration<?> e = root.breadthFirstEnumeration(); e.hasMoreElements();) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                if (n.getUserObject() instanceof MibNode && ((MibNode) n.getUserObject()).getLabel().equals("meshTrapAgentEnable")) {
                    frame.mibTree.getTree().setSelectionPath(new TreePath(n.getPath()));
                }
            }
            // The click handler reads the selection made above.
            frame.mibTreeView_mouseClicked();
            frame.mibPanel.hostField.setText("127.0.0.2");
            frame.mibPanel.communityField.setText("private");
            frame.mibPanel.inputValueField.setText("7");
            frame.snmpSetButton.doClick();
            assertEquals("(Set Successful...)", frame.mibPanel.outputArea.getText());
            // Text that is no INTEGER is refused before anything is sent.
            frame.mibPanel.inputValueField.setText("abc");
            frame.snmpSetButton.doClick();
            assertEquals("(Set Failed...)", frame.mibPanel.outputArea.getText());
            // A GET still giving 7 shows that the refused SET changed nothing on the agent.
            frame.snmpGetButton.doClick();
            assertEquals("7", frame.mibPanel.outputArea.getText());
        } finally {
            aps.stop();
        }
    }
}
