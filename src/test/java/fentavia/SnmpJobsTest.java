package fentavia;

import static org.junit.Assert.*;

import com.adventnet.snmp.mibs.MibNode;
import java.net.DatagramSocket;
import java.util.Enumeration;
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
 * The SNMP jobs through the program's own classes: polling a silent agent, receiving traps, and the
 * MIB browser's SET against the mesh AP stand-in.
 */
public class SnmpJobsTest {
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
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return condition.getAsBoolean();
    }

    @Test
    public void apUnitWhoseAgentIsSilentGetsNoTables() throws Exception {
        // Nothing answers on 127.0.0.250: the polled tables end with no rows and error 22, which
        // the ApUnit reports as no client and no neighbour table (null, not an empty list).
        ApUnit ap = new ApUnit("Relay", "127.0.0.250", 1, 0, 0, new MapContainer("snmp-test", frame));
        assertNotNull(ap.getNeighboursTable());
        ap.setV2Community("private");
        try {
            assertTrue(waitFor(8000, () -> ap.getNeighboursTable() == null && ap.getClientTable(false) == null));
        } finally {
            ap.stopPollingTable();
        }
    }

    @Test
    public void meshTrapBecomesAlarmWithLabelAndSeverity() throws Exception {
        DatagramSocket free = new DatagramSocket(0);
        int port = free.getLocalPort();
        free.close();
        AlarmPanel alarms = frame.alarmPanel;
        alarms.setMsgLevel(0);
        alarms.setBeepLevel(0);
        if (alarms.logCheckBox.isSelected()) {
            alarms.logCheckBox.doClick();
        }
        frame.portField.setText(String.valueOf(port));
        frame.setButton.doClick();
        frame.startTrapButton.doClick();
        try {
            Snmp sender = new Snmp(new DefaultUdpTransportMapping());
            CommunityTarget<UdpAddress> target = new CommunityTarget<>(new UdpAddress("127.0.0.1/" + port), new OctetString("public"));
            target.setVersion(SnmpConstants.version2c);
            PDU trap = new PDU();
            trap.setType(PDU.TRAP);
            trap.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(100)));
            // meshLinkLost in the mesh MIB: "... Trap Severity Level: Major."
            trap.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID("1.3.6.1.4.1.14125.1.4.2")));
            sender.send(trap, target);
            sender.close();
            assertTrue(waitFor(5000, () -> alarms.alarmTable.getRowCount() == 1));
            assertEquals("127.0.0.1", alarms.alarmTable.getValueAt(0, 1));
            assertEquals("meshLinkLost", alarms.alarmTable.getValueAt(0, 2));
            assertEquals("Major", alarms.alarmTable.getValueAt(0, 3));
        } finally {
            frame.stopTrapButton.doClick();
        }
    }

    @Test
    public void mibPanelSetChangesTheAgentsInteger() throws Exception {
        MeshApStandIn aps = MeshApStandIn.start("stubs/meshap/mesh-aps.txt");
        try {
            // Click meshTrapAgentEnable (a read-write INTEGER) in the MIB tree.
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) frame.mibTree.getTree().getModel().getRoot();
            for (Enumeration<?> e = root.breadthFirstEnumeration(); e.hasMoreElements();) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                if (n.getUserObject() instanceof MibNode && ((MibNode) n.getUserObject()).getLabel().equals("meshTrapAgentEnable")) {
                    frame.mibTree.getTree().setSelectionPath(new TreePath(n.getPath()));
                }
            }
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
            frame.snmpGetButton.doClick();
            assertEquals("7", frame.mibPanel.outputArea.getText());
        } finally {
            aps.stop();
        }
    }
}
