/*
 * Drives MeshMainFrame's alarm handling end to end on a fresh frame per test, whose trap receiver
 * is started on a free UDP port. Alarms come in either as real SNMPv2c traps sent through snmp4j
 * or as status messages passed to setStatusMsg, and the checks read the AlarmPanel table, its
 * detail area, the WarningMessage pop-ups and the day's alarm log. Log checks compare against the
 * log's length taken before the alarm, so earlier content in the same file does not matter.
 * Teardown stops the receiver and disposes every window, so each test's pop-up count starts from
 * zero.
 */
package fentavia;

import static org.junit.Assert.*;

import com.adventnet.snmp.snmp2.SnmpPDU;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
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
 * The Alarm tab's jobs on MeshMainFrame as the program builds it: traps received on the port set
 * in its settings, the program's own alarms while monitoring, the filters, the table buttons and
 * the alarm log; then the rules they rest on.
 */
public class AlarmTest {
    MeshMainFrame frame;
    AlarmPanel alarms;
    int port;

    @Before
    public void startMonitoring() throws Exception {
        frame = new MeshMainFrame();
        alarms = frame.alarmPanel;
        // A socket bound to port 0 gets an unused port from the operating system; closing it at
        // once leaves that port free for the frame's trap receiver.
        try (DatagramSocket free = new DatagramSocket(0)) {
            port = free.getLocalPort();
        }
        // The port is typed and applied with the set button before the receiver is started, so it
        // listens where sendTrap sends.
        frame.portField.setText(String.valueOf(port));
        frame.setButton.doClick();
        frame.startTrapItem.doClick();
    }

    @After
    public void closeWindows() {
        // Every window is disposed, WarningMessage pop-ups included, because warningsShowing
        // counts all showing windows across tests.
        frame.endTrapItem.doClick();
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    /**
     * The file name holds the year, the month abbreviation of the default locale and the two-digit
     * day, then "_alarm.txt".
     */
    static File todaysLog() {
        return new File("./Alarm_Log/" + new SimpleDateFormat("yyyyMMMdd").format(new Date()) + "_alarm.txt");
    }

    /** What the log gained since it had oldLength characters. */
    static String logSince(long oldLength) throws Exception {
        // File.length of a missing log is 0, so a test that starts before the file exists gets the
        // whole text; a missing file still reads as "".
        String log = todaysLog().exists() ? new String(Files.readAllBytes(todaysLog().toPath())) : "";
        return log.substring((int) oldLength);
    }

    void sendTrap(String trapOid) throws Exception {
        // A v2c notification carries sysUpTime and snmpTrapOID as its first two bindings; only the
        // trap OID varies between calls.
        Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
        CommunityTarget<UdpAddress> to = new CommunityTarget<>(new UdpAddress("127.0.0.1/" + port), new OctetString("public"));
        to.setVersion(SnmpConstants.version2c);
        PDU pdu = new PDU();
        pdu.setType(PDU.TRAP);
        pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(42)));
        pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID(trapOid)));
        snmp.send(pdu, to);
        snmp.close();
    }

    static int warningsShowing() {
        int n = 0;
        for (Window w : Window.getWindows()) {
            // Only windows still showing count, so a disposed pop-up drops out of the total.
            n += w instanceof WarningMessage && w.isShowing() ? 1 : 0;
        }
        return n;
    }

    // ---- jobs ----

    @Test
    public void meshAndOtherTrapsBecomeRowsInTheTableAndTheDaysAlarmLog() throws Exception {
        long logged = todaysLog().length();
        sendTrap("1.3.6.1.4.1.14125.1.4.4"); // meshGatewayLost: "... Trap Severity Level: Critical."
        // The trap arrives on the receiver's own thread, so the row count is polled for up to five
        // seconds rather than read at once.
        assertTrue(SnmpJobsTest.waitFor(5000, () -> alarms.alarmTable.getRowCount() == 1));
        // An OID found in no loaded MIB still becomes a row, named "Enterprise Specific" with
        // severity Informative, as the assertions below show.
        sendTrap("1.3.6.1.4.1.9999.7"); // in no loaded MIB
        assertTrue(SnmpJobsTest.waitFor(5000, () -> alarms.alarmTable.getRowCount() == 2));
        assertEquals("127.0.0.1", alarms.alarmTable.getValueAt(0, 1));
        assertEquals("meshGatewayLost", alarms.alarmTable.getValueAt(0, 2));
        assertEquals("Critical", alarms.alarmTable.getValueAt(0, 3));
        assertEquals("Enterprise Specific", alarms.alarmTable.getValueAt(1, 2));
        assertEquals("Informative", alarms.alarmTable.getValueAt(1, 3));
        String log = logSince(logged);
        assertTrue(log, log.startsWith("127.0.0.1\tmeshGatewayLost\tCritical\t"));
        // Entries are tab-separated fields, and the second entry follows a carriage return that
        // ends the first.
        assertTrue(log, log.contains("\r127.0.0.1\tEnterprise Specific\tInformative\t"));
        // the message level is Warning: the critical trap pops up, the informative one does not
        assertEquals(1, warningsShowing());
    }

    @Test
    public void severityAndTypeFiltersHideAndShowRows() throws Exception {
        frame.setStatusMsg("mapA", "Scan IP timeout! (10.0.0.1)", 1);
        frame.setStatusMsg("mapA", "10.0.0.8 is down!", 1);
        assertEquals(2, alarms.alarmTable.getRowCount());
        // Index 5 of severityCheckBoxes is the Major filter and index 1 the program's own alarms;
        // clicks run on the event thread through PanelsTest.edt.
        PanelsTest.edt(frame.severityCheckBoxes[5]::doClick); // Major off
        assertEquals(1, alarms.alarmTable.getRowCount());
        assertEquals("adminNMSScanTimeout", alarms.alarmTable.getValueAt(0, 2));
        PanelsTest.edt(frame.severityCheckBoxes[1]::doClick); // the program's own alarms off
        assertEquals(0, alarms.alarmTable.getRowCount());
        // Both boxes are turned back on in one event-thread task, and the two hidden rows
        // reappear.
        PanelsTest.edt(() -> {
            frame.severityCheckBoxes[1].doClick();
            frame.severityCheckBoxes[5].doClick();
        });
        assertEquals(2, alarms.alarmTable.getRowCount());
    }

    @Test
    public void rowClickShowsDetailsAndSelectAllDeselectAllDeleteWork() throws Exception {
        frame.setStatusMsg("mapA", "10.0.0.8 is down!", 1);
        // Force_Stop is passed with -1 where the other messages pass 1; it still becomes the
        // second row.
        frame.setStatusMsg("mapA", "Force_Stop", -1);
        frame.setStatusMsg("mapA", "Scan IP timeout! (10.0.0.1)", 1);
        PanelsTest.edt(() -> {
            alarms.alarmTable.setRowSelectionInterval(0, 0);
            Rectangle cell = alarms.alarmTable.getCellRect(0, 2, true);
            // A single click at one pixel inside the Name cell of the selected row is what fills
            // the detail area.
            alarms.alarmTable.dispatchEvent(new MouseEvent(alarms.alarmTable, MouseEvent.MOUSE_CLICKED, 0, 0,
                    cell.x + 1, cell.y + 1, 1, false));
        });
        assertTrue(alarms.detailArea.getText().contains("The AP Unit -- 10.0.0.8 is down!"));
        assertEquals(Color.ORANGE, alarms.detailArea.getBackground());
        PanelsTest.edt(alarms.selectAllButton::doClick);
        assertEquals(3, alarms.alarmTable.getSelectedRowCount());
        PanelsTest.edt(alarms.deselectAllButton::doClick);
        assertEquals(0, alarms.alarmTable.getSelectedRowCount());
        assertEquals("", alarms.detailArea.getText());
        PanelsTest.edt(() -> {
            alarms.alarmTable.setRowSelectionInterval(1, 1);
            // Rows are numbered 1, 2, 3; deleting the row at index 1 leaves the scan-timeout
            // alarm, formerly number 3, renumbered "2".
            alarms.deleteButton.doClick();
        });
        assertEquals(2, alarms.alarmTable.getRowCount());
        assertEquals("adminNMSScanTimeout", alarms.alarmTable.getValueAt(1, 2));
        assertEquals("2", alarms.alarmTable.getValueAt(1, 0));
    }

    @Test
    public void aNewAlarmWhileASeverityIsFilteredOutGetsItsOwnDetailsAndDeletion() throws Exception {
        frame.setStatusMsg("mapA", "10.0.0.8 is down!", 1);
        frame.setStatusMsg("mapA", "Scan IP timeout! (10.0.0.1)", 1);
        PanelsTest.edt(frame.severityCheckBoxes[5]::doClick); // Major off
        // Although Major is filtered out, adding a row shows all three stored alarms again, the
        // new one numbered "3".
        frame.setStatusMsg("mapB", "Scan IP timeout! (10.0.0.2)", 1);
        assertEquals(3, alarms.alarmTable.getRowCount());
        assertEquals("3", alarms.alarmTable.getValueAt(2, 0));
        PanelsTest.edt(() -> alarms.alarmTable.setRowSelectionInterval(2, 2));
        PanelsTest.edt(alarms::showSelectedDetail);
        assertTrue(alarms.detailArea.getText().contains("Map Name: mapB"));
        // Deleting reapplies the filter: of the two alarms left, the Major one is hidden and only
        // the mapA scan timeout remains.
        PanelsTest.edt(alarms.deleteButton::doClick);
        assertEquals(1, alarms.alarmTable.getRowCount()); // the filter hides the Major alarm again
        PanelsTest.edt(() -> alarms.alarmTable.setRowSelectionInterval(0, 0));
        PanelsTest.edt(alarms::showSelectedDetail);
        assertTrue(alarms.detailArea.getText().contains("Map Name: mapA"));
    }

    @Test
    public void aLongMibDescriptionIsWrappedAtSpacesWithNothingLost() throws Exception {
        // with its opening quote, 120 characters before the label: three 40-character chunks
        String text = "The mesh access point lost its gateway and kept trying to reach it for longer than the set time, so the node sent this ";
        // The severity label's start index and the description's length are passed to addAlarm as
        // receivedTrap would pass them.
        String description = "\"" + text + "Trap Severity Level: Critical.\"";
        SnmpPDU pdu = new SnmpPDU(new PDU(), new UdpAddress("127.0.0.1/162"), SnmpConstants.version2c, "public");
        PanelsTest.edt(() -> {
            // as receivedTrap passes a notification found in the MIB
            alarms.addAlarm("meshGatewayLost", description, description.indexOf("Trap Severity Level"),
                    description.length(), "127.0.0.1", pdu, 162, 2);
            alarms.alarmTable.setRowSelectionInterval(0, 0);
            alarms.showSelectedDetail();
        });
        String detail = alarms.detailArea.getText();
        // 18 is the length of "Trap Description: ", so the substring is the wrapped text up to the
        // severity label.
        String shown = detail.substring(detail.indexOf("Trap Description: ") + 18, detail.indexOf("\nTrap Severity Level"));
        // Wrapping inserts a newline before a space, so replacing each "\n " with a space must
        // give back the text unchanged.
        assertEquals(text, shown.replace("\n ", " "));
        assertEquals("Critical", alarms.alarmTable.getValueAt(0, 3));
    }

    @Test
    public void logToFileOffKeepsAlarmsOutOfTheLog() throws Exception {
        long logged = todaysLog().length();
        // Logging starts on; one click turns it off, and the alarm still reaches the table while
        // the log gains nothing.
        PanelsTest.edt(alarms.logCheckBox::doClick);
        frame.setStatusMsg("mapA", "10.0.0.8 is down!", 1);
        assertEquals(1, alarms.alarmTable.getRowCount());
        assertEquals("", logSince(logged));
    }

    // ---- rules ----

    @Test
    public void severityNamesRankOneToFiveAndOnlyAlarmsAtTheMessageLevelPopUp() throws Exception {
        assertEquals(1, AlarmPanel.severityLevel("Informative"));
        assertEquals(5, AlarmPanel.severityLevel("Critical"));
        // what a description without its closing quote would leave of "Major"
        assertEquals(-1, AlarmPanel.severityLevel("Majo"));
        PanelsTest.edt(() -> frame.msgLevelSlider.setValue(4));
        frame.setStatusMsg("mapA", "Scan IP timeout! (10.0.0.1)", 1); // Minor
        assertEquals(0, warningsShowing());
        frame.setStatusMsg("mapA", "10.0.0.8 is down!", 1); // Major
        assertEquals(1, warningsShowing());
        PanelsTest.edt(() -> frame.msgLevelSlider.setValue(0)); // off
        // warningsShowing is cumulative: after the Major pop-up it stays 1, so with the slider at
        // 0 Force_Stop adds a row (three in all) but no pop-up.
        frame.setStatusMsg("mapA", "Force_Stop", -1);
        assertEquals(1, warningsShowing());
        assertEquals(3, alarms.alarmTable.getRowCount());
    }
}
