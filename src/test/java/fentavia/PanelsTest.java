/*
 * Drives the panels and dialogs that MeshMainFrame opens, through Swing as a user would, and
 * checks what each one shows, saves or sends. Each test gets a fresh frame, opens a modal window
 * with clickLater so the test thread is not blocked, finds it with showing or inDialog, and then
 * acts on it inside edt so every change runs on the event thread. The tests share files on disk
 * under ./Statistic, ./Status_Log and ./Data. Tests that overwrite the Data style files read their
 * bytes first and write them back in a finally block. closeWindows disposes every window and
 * deletes the statistic file after each test.
 */
package fentavia;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import meshap.MeshApStandIn;
import org.jfree.chart.ChartPanel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * The jobs of the panels and dialogs behind the main window (event log, log viewer, performance
 * analysis, map customisation, trap agents), each started from MeshMainFrame as the program builds
 * it; then the rules they rest on.
 */
public class PanelsTest {
    /**
     * Name of the statistic file written under ./Statistic; once it is chosen, the tests expect
     * the analysis node field to read PanelsTest, the part after the underscore.
     */
    static final String STAT = "2024Jan05_PanelsTest.stat";
    /**
     * Rebuilt before each test by openWindow, so no selection, map or log carries over between
     * tests.
     */
    MeshMainFrame frame;

    @Before
    public void openWindow() {
        frame = new MeshMainFrame();
    }

    @After
    public void closeWindows() {
        // Disposes every window, not just the frame, because dialogs opened with clickLater may
        // still be showing when a test ends or fails.
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
        // File.delete returns false without throwing when the file is absent, so tests that never
        // wrote the statistic file pass through here unharmed.
        new File("./Statistic/" + STAT).delete();
    }

    /**
     * Unlike Runnable, a step may throw checked exceptions, so test bodies can call helpers that
     * declare Exception.
     */
    interface Step {
        void run() throws Exception;
    }

    /** Runs the step on the event thread, as a user's action runs. */
    static void edt(Step step) throws Exception {
        // One-element array, because a lambda cannot assign a local variable; it carries the
        // step's exception out of the event thread.
        Exception[] failed = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                // An Error such as a failed assertion is not caught here; invokeAndWait reports it
                // wrapped in an InvocationTargetException.
                step.run();
            } catch (Exception e) {
                failed[0] = e;
            }
        });
        if (failed[0] != null) {
            // Rethrown on the test thread so the test fails with the step's own exception rather
            // than a wrapper.
            throw failed[0];
        }
    }

    /** Clicks a button that opens a modal window, without waiting for the window to close. */
    static void clickLater(AbstractButton button) {
        // invokeLater returns at once; if doClick opens a modal dialog, that dialog keeps pumping
        // events, so later edt calls still run while it is open.
        SwingUtilities.invokeLater(button::doClick);
    }

    /** The showing window of this class, waited for. */
    static <T extends Window> T showing(Class<T> kind) throws Exception {
        // Holds the last showing window of the kind seen in a scan; if several match, the last one
        // in Window.getWindows order wins.
        Window[] found = new Window[1];
        // waitFor gets a limit of 5000 and the scan; on a false result the assertion fails with
        // the class name as its message.
        assertTrue(kind.getName(), SnmpJobsTest.waitFor(5000, () -> {
            for (Window w : Window.getWindows()) {
                if (kind.isInstance(w) && w.isShowing()) {
                    found[0] = w;
                }
            }
            return found[0] != null;
        }));
        return kind.cast(found[0]);
    }

    /**
     * Depth-first search in component order: a child is tested, then its descendants, before the
     * next sibling; c itself is never tested, and null means no match.
     */
    static <T extends Component> T inside(Container c, Class<T> kind) {
        for (Component k : c.getComponents()) {
            if (kind.isInstance(k)) {
                return kind.cast(k);
            }
            T found = k instanceof Container ? inside((Container) k, kind) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A component of this kind in a showing dialog, waited for. */
    static <T extends Component> T inDialog(Class<T> kind) throws Exception {
        Object[] found = new Object[1];
        assertTrue(kind.getName(), SnmpJobsTest.waitFor(5000, () -> {
            for (Window w : Window.getWindows()) {
                // The assignment inside the condition stores and tests the search result together;
                // only JDialog content panes are searched, so components of the main frame are
                // never returned.
                if (w instanceof JDialog && w.isShowing() && (found[0] = inside(((JDialog) w).getContentPane(), kind)) != null) {
                    return true;
                }
            }
            return false;
        }));
        return kind.cast(found[0]);
    }

    /** Picks the file in the open file chooser. */
    static void choose(File file) throws Exception {
        JFileChooser chooser = inDialog(JFileChooser.class);
        edt(() -> {
            // The path is made absolute so the chooser does not resolve it against its own current
            // directory.
            chooser.setSelectedFile(file.getAbsoluteFile());
            // approveSelection closes the chooser and returns the approve option to the code that
            // opened it.
            chooser.approveSelection();
        });
    }

    /** Answers the open message or confirm dialog with its first option (OK / Yes); returns its text. */
    static String answer() throws Exception {
        JOptionPane pane = inDialog(JOptionPane.class);
        // Setting a value on a JOptionPane closes its dialog; YES_OPTION and OK_OPTION are both 0,
        // so this answers either kind of dialog with its first option.
        edt(() -> pane.setValue(JOptionPane.YES_OPTION));
        // The message is read from the pane object, which stays usable after its dialog has
        // closed.
        return pane.getMessage().toString();
    }

    static File write(String path, String text) throws Exception {
        // Overwrites any existing file; try-with-resources closes the writer before the File is
        // returned, so readers see the whole text.
        try (FileWriter out = new FileWriter(path)) {
            out.write(text);
        }
        return new File(path);
    }

    static Object read(String path) throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            // Only the first serialized object in the file is read, which is all the Data style
            // files hold.
            return in.readObject();
        }
    }

    static String line(String node, String time, int type, String value) {
        // One tab-separated record: node, a timestamp made of a fixed day and the given
        // hour-minute, the numeric type, then the value, which may itself hold a tab and a second
        // field.
        return node + "\t2024-01-05-" + time + "\t" + type + "\t" + value + "\n";
    }

    /**
     * Eight records: the first node has types 4, 3, 0, 1 and 5 at the first time and types 0 and 4
     * at the second, and the second node has one type 4 record, so the analysis finds two nodes.
     */
    static final String STAT_TEXT = line("10.0.0.1", "10-00", 4, "ON") + line("10.0.0.1", "10-00", 3, "45")
            + line("10.0.0.1", "10-00", 0, "10.0.0.2\t52") + line("10.0.0.1", "10-00", 1, "00:11:22:33:44:55\t38")
            + line("10.0.0.1", "10-00", 5, "eth0\t1200") + line("10.0.0.1", "10-05", 0, "10.0.0.2\t47")
            + line("10.0.0.1", "10-05", 4, "OFF") + line("10.0.0.2", "10-00", 4, "ON");

    // ---- jobs ----

    @Test
    public void eventLogCopiesAllClearsAllAndLogsToFile() throws Exception {
        edt(() -> frame.addMap("panelsLog"));
        // The test takes the event log tab at index 1 as the log of the map just added.
        TextPaneContainer log = (TextPaneContainer) frame.eventLogTabs.getComponentAt(1);
        // The log file is named from the current day in yyyyMMMdd form plus the map name; deleting
        // it first keeps text from earlier runs out of the check.
        File file = new File("./Status_Log/" + new SimpleDateFormat("yyyyMMMdd").format(new Date()) + "_panelsLog_log.txt");
        file.delete();
        try {
            edt(() -> {
                frame.setStatusMsg("panelsLog", "first message", 0);
                // File logging starts on, so the first click turns it off and the second turns it
                // back on; only the message between the two clicks must be missing from the file.
                log.logToFileCheckBox.doClick();
                frame.setStatusMsg("panelsLog", "unlogged message", 0);
                log.logToFileCheckBox.doClick();
                frame.setStatusMsg("panelsLog", "last message", 0);
            });
            String logged = new String(Files.readAllBytes(file.toPath()));
            assertTrue(logged.contains("first message") && logged.contains("last message"));
            assertFalse(logged.contains("unlogged"));
            edt(log.copyButton::doClick);
            // The copy button is expected to have put the whole log on the system clipboard as
            // plain text.
            String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
            assertTrue(copied.contains("first message") && copied.contains("last message"));
            edt(log.clearButton::doClick);
            assertEquals("", log.logArea.getText());
        } finally {
            file.delete();
        }
    }

    @Test
    public void eventLogAppendsEachEntryAtTheEndAndKeepsTrimmingTheOldest() throws Exception {
        edt(() -> frame.addMap("panelsOrder"));
        TextPaneContainer log = (TextPaneContainer) frame.eventLogTabs.getComponentAt(1);
        edt(() -> {
            // Turns file logging off, so this test writes nothing to Status_Log.
            log.logToFileCheckBox.doClick(); // no file log
            frame.setStatusMsg("panelsOrder", "first message", 0);
            frame.setStatusMsg("panelsOrder", "second message", 1);
        });
        String text = log.logArea.getText();
        // Each entry is a stamp, " - ", the message and the two characters \n\r, appended after
        // the one before it, so the newest entry is last.
        assertTrue(text, text.matches("[^\n]* - first message\n\r[^\n]* - second message\n\r"));
        // about 36 characters an entry: past 10,000 characters twice over
        edt(() -> {
            // At roughly 36 characters an entry, 600 entries come to about 21,600 characters,
            // twice past the 10,000 limit, so the trimming must keep running rather than cut only
            // once.
            for (int i = 0; i < 600; i++) {
                frame.setStatusMsg("panelsOrder", "message " + i, 0);
            }
        });
        assertTrue(log.logArea.getText().endsWith(" - message 599\n\r"));
        // The length is the failure message; staying under 11000 shows the oldest text keeps being
        // dropped while the newest entry stays at the end.
        assertTrue(log.logArea.getText().length() + "", log.logArea.getText().length() < 11000);
    }

    @Test
    public void viewLogShowsThePickedFileAndReloadsIt() throws Exception {
        // The file ends lines with carriage returns; the viewer is expected to show each one as a
        // newline.
        File file = write("./Status_Log/panelsView_log.txt", "line one\r");
        try {
            edt(frame.viewLogItem::doClick);
            ViewLogDialog viewer = showing(ViewLogDialog.class);
            clickLater(viewer.browseButton);
            choose(file);
            // The chooser answer comes back through the event queue, so the text is waited for
            // rather than read at once.
            assertTrue(SnmpJobsTest.waitFor(5000, () -> viewer.logArea.getText().equals("line one\n")));
            // The file is rewritten in place; the reload must read it afresh from the picked path
            // to show both lines.
            write(file.getPath(), "line one\rline two\r");
            edt(viewer.reloadButton::doClick);
            assertEquals("line one\nline two\n", viewer.logArea.getText());
        } finally {
            file.delete();
        }
    }

    @Test
    public void performanceAnalysisDrawsEachNodesChartsAndSettingsFilterThem() throws Exception {
        File stat = write("./Statistic/" + STAT, STAT_TEXT);
        edt(frame.performanceItem::doClick);
        PerformanceAnalysis analysis = showing(PerformanceAnalysis.class);
        clickLater(analysis.browseButton);
        choose(stat);
        assertTrue(SnmpJobsTest.waitFor(5000, () -> analysis.nodeField.getText().equals("PanelsTest")));
        edt(analysis.generateButton::doClick);
        // One combo item for each node found in the file.
        assertEquals(2, analysis.nodeCombo.getItemCount());
        ChartGridPanel node1 = (ChartGridPanel) analysis.chartCards.getComponent(0);
        assertEquals("10.0.0.1", node1.headerPanel.titleLabel.getText());
        assertEquals("Memory: 45%", node1.headerPanel.primaryLabel.getText());
        // With the default settings the first node gets four charts, and its first chart has one
        // series from its single neighbour.
        assertEquals(4, node1.chartPanel.getComponentCount());
        assertEquals(1, node1.footerPanel.getComponentCount());
        assertEquals(1, ((ChartPanel) node1.chartPanel.getComponent(0)).getChart().getXYPlot().getDataset().getSeriesCount());

        clickLater(analysis.settingsButton);
        PerformanceAnalysisSettings settings = showing(PerformanceAnalysisSettings.class);
        edt(() -> {
            settings.nodeCombo.setSelectedItem("10.0.0.1");
            settings.graphTypeCombo.setSelectedItem("Neighbour");
            settings.itemTextField.setText("10.0.0.2");
            settings.addButton.doClick();
            // Adding the same filter twice leaves one entry, so the list holds two filters: the
            // neighbour one and the client one.
            settings.addButton.doClick();
            settings.graphTypeCombo.setSelectedItem("Client");
            settings.itemTextField.setText("00:11:22:33:44:55");
            settings.addButton.doClick();
        });
        assertEquals(2, settings.filterListModel.size());
        edt(() -> {
            settings.filterJList.setSelectedIndex(1);
            settings.removeButton.doClick();
            settings.clientsSignalCheckBox.setSelected(false);
            // With the client filter removed and client signal unchecked, OK redraws the first
            // node with three charts; its first chart has no series, because the neighbour filter
            // takes out its only neighbour.
            settings.okButton.doClick();
        });
        assertFalse(settings.isShowing());
        node1 = (ChartGridPanel) analysis.chartCards.getComponent(0);
        assertEquals(3, node1.chartPanel.getComponentCount());
        assertEquals(0, ((ChartPanel) node1.chartPanel.getComponent(0)).getChart().getXYPlot().getDataset().getSeriesCount());

        clickLater(analysis.settingsButton);
        PerformanceAnalysisSettings again = showing(PerformanceAnalysisSettings.class);
        edt(() -> {
            again.filterJList.setSelectedIndex(0);
            again.removeButton.doClick();
            // Cancel drops the removal made in the dialog, so the analysis keeps its single
            // Neighbour filter.
            again.cancelButton.doClick();
        });
        assertFalse(again.isShowing());
        assertEquals("[10.0.0.1 -> Neighbour -> 10.0.0.2]", analysis.filterList.toString());
    }

    @Test
    public void customizeMapSavesAndAppliesNodeAndLinkStyles() throws Exception {
        // The saved style files are read first and written back in finally, so later runs start
        // from the same data.
        byte[] nodes = Files.readAllBytes(new File("./Data/nodeDetails.DAT").toPath());
        byte[] links = Files.readAllBytes(new File("./Data/linkDetails.DAT").toPath());
        try {
            clickLater(frame.customizeMapItem);
            MapCustomizationTool tool = showing(MapCustomizationTool.class);
            JLabel gateway = tool.iconLabels[0];
            edt(() -> {
                // Unchecks the IP option, which disables its colour button; the click on the
                // gateway label loads that icon's path into the path field.
                tool.ipCheckBox.doClick();
                gateway.dispatchEvent(new MouseEvent(gateway, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            });
            assertFalse(tool.ipColorButton.isEnabled());
            assertEquals("img/gateway_ok.gif", tool.iconPathField.getText());
            edt(() -> {
                tool.iconPathField.setText("img/relay_ok.gif");
                tool.iconUpdateButton.doClick();
                tool.nodeSaveButton.doClick();
            });
            // The saved node object carries the unchecked IP state and the new gateway icon path.
            ApUnitClass node = (ApUnitClass) read("./Data/nodeDetails.DAT");
            assertFalse(node.getState());
            assertEquals("img/relay_ok.gif", node.getGwIcon().toString());
            // Defaults check the IP option again and put back the gateway icon.
            edt(tool.nodeDefaultButton::doClick);
            assertTrue(tool.ipCheckBox.isSelected());
            assertEquals("img/gateway_ok.gif", tool.iconLabels[0].getIcon().toString());

            edt(tool.linkRadio::doClick);
            assertTrue(tool.linkPagePanel.isShowing());
            edt(() -> {
                tool.weakDash1.setText("30");
                tool.weakThicknessField.setText("2.5");
                tool.weakUpdateButton.doClick();
                tool.solidDash2.setText("4");
                tool.solidUpdateButton.doClick();
                tool.linkSaveButton.doClick();
            });
            LinkClass link = (LinkClass) read("./Data/linkDetails.DAT");
            // The saved link object stores the weak line's settings as pattern 2 and thickness 2,
            // and the solid line's as pattern 1.
            assertEquals(30f, link.getPattern2()[0], 0f);
            assertEquals(2.5f, link.getThickness2(), 0f);
            assertEquals(4f, link.getPattern1()[1], 0f);
            edt(tool.linkDefaultButton::doClick);
            assertEquals("20", tool.weakDash1.getText());
            edt(tool.nodeRadio::doClick);
            assertTrue(tool.nodePagePanel.isShowing());
            edt(tool.nodeCloseButton::doClick);
            // Close disposes the tool, so it is no longer displayable.
            assertFalse(tool.isDisplayable());
        } finally {
            Files.write(new File("./Data/nodeDetails.DAT").toPath(), nodes);
            Files.write(new File("./Data/linkDetails.DAT").toPath(), links);
        }
    }

    @Test
    public void customizeMapLoadsDefaultsForUnreadableStylesAndTellsWhenItCannotSave() throws Exception {
        File data = new File("./Data");
        File moved = new File("./Data.PanelsTest");
        byte[] nodes = Files.readAllBytes(new File("./Data/nodeDetails.DAT").toPath());
        byte[] links = Files.readAllBytes(new File("./Data/linkDetails.DAT").toPath());
        try {
            // Three bytes that cannot be read back as an object, so opening the tool shows two
            // messages, node first, then link, and loads defaults.
            Files.write(new File("./Data/nodeDetails.DAT").toPath(), new byte[] { 1, 2, 3 });
            Files.write(new File("./Data/linkDetails.DAT").toPath(), new byte[] { 1, 2, 3 });
            clickLater(frame.customizeMapItem);
            assertEquals("The node data file cannot be read!\nDefault values will be loaded.", answer());
            assertEquals("The link data file cannot be read!\nDefault values will be loaded.", answer());
            MapCustomizationTool tool = showing(MapCustomizationTool.class);
            assertEquals("img/gateway_ok.gif", tool.iconLabels[0].getIcon().toString());
            assertEquals("20", tool.solidDash1.getText());
            // Renaming the Data directory away makes both saves fail and show their messages.
            assertTrue(data.renameTo(moved));
            clickLater(tool.nodeSaveButton);
            assertEquals("The node data cannot be saved!", answer());
            clickLater(tool.linkSaveButton);
            assertEquals("The link data cannot be saved!", answer());
        } finally {
            // The directory must be renamed back before the files are written, since Files.write
            // cannot create files in a missing directory.
            moved.renameTo(data);
            Files.write(new File("./Data/nodeDetails.DAT").toPath(), nodes);
            Files.write(new File("./Data/linkDetails.DAT").toPath(), links);
        }
    }

    @Test
    public void customizeMapKeepsTheColoursWhenTheirChooserIsCancelled() throws Exception {
        clickLater(frame.customizeMapItem);
        MapCustomizationTool tool = showing(MapCustomizationTool.class);
        Color solid = tool.solidSwatch.getForeground();
        Color weak = tool.weakSwatch.getForeground();
        Color ip = tool.ipLabel.getForeground();
        for (AbstractButton button : new AbstractButton[] { tool.solidColorButton, tool.weakColorButton, tool.ipColorButton }) {
            clickLater(button);
            Window chooser = SwingUtilities.getWindowAncestor(inDialog(JColorChooser.class));
            // Closing the chooser window, as a user does, leaves the colour unchanged; each
            // chooser is waited on until hidden before the next button is clicked.
            edt(() -> chooser.dispatchEvent(new WindowEvent(chooser, WindowEvent.WINDOW_CLOSING)));
            assertTrue(SnmpJobsTest.waitFor(5000, () -> !chooser.isShowing()));
        }
        // An empty step flushes the event queue, so any update queued by the last chooser has run
        // before the colours are compared.
        edt(() -> { });
        assertEquals(solid, tool.solidSwatch.getForeground());
        assertEquals(weak, tool.weakSwatch.getForeground());
        assertEquals(ip, tool.ipLabel.getForeground());
    }

    static String get(String host, String oid) throws Exception {
        // listen is needed so the session receives responses; a get with no answer gives a null
        // response and the call fails with an exception.
        Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
        snmp.listen();
        CommunityTarget<UdpAddress> target = new CommunityTarget<>(new UdpAddress(host + "/161"), new OctetString("public"));
        target.setVersion(SnmpConstants.version2c);
        PDU pdu = new PDU();
        pdu.add(new VariableBinding(new OID(oid)));
        String value = snmp.get(pdu, target).getResponse().get(0).getVariable().toString();
        snmp.close();
        return value;
    }

    @Test
    public void trapAgentsAreAddedToTheAccessPointsOfAMapThenRebooted() throws Exception {
        // Starts SNMP agents for the access points listed in this file; stopped in finally.
        MeshApStandIn aps = MeshApStandIn.start("stubs/meshap/mesh-aps.txt");
        try {
            edt(() -> frame.addMap("trapMap"));
            Object[][] nodes = new Object[10][];
            // Each inner array is one node's ten fields; the loop transposes them so row r holds
            // field r of both nodes, as addNodes is given here.
            String[][] columns = { { "Relay - On", "127.0.0.2", "uZ+Roe+qSws=", "null", "null", "null", "1", "0", "0", "1" },
                    { "Relay - On", "127.0.0.3", "uZ+Roe+qSws=", "null", "null", "null", "1", "0", "0", "1" } };
            for (int r = 0; r < 10; r++) {
                nodes[r] = new Object[] { columns[0][r], columns[1][r] };
            }
            edt(() -> ((MapContainer) frame.mapTabs.getComponentAt(0)).addNodes(nodes));

            clickLater(frame.addNowButton);
            TrapAgentDialog wizard = showing(TrapAgentDialog.class);
            // The wizard opens on the map just added and lists its two nodes.
            assertEquals("trapMap", wizard.mapComboBox.getSelectedItem());
            assertEquals(2, wizard.nodeComboBox.getItemCount());
            edt(() -> {
                wizard.nodeComboBox.setSelectedItem("127.0.0.2");
                wizard.addButton.doClick();
                wizard.nodeComboBox.setSelectedItem("127.0.0.3");
                wizard.addButton.doClick();
                wizard.nextButton.doClick();
                // Index 1 switches to the form with a user name, which disables the community
                // field.
                wizard.snmpVersionCombo.setSelectedIndex(1);
            });
            assertTrue(wizard.userNameField.isEnabled() && !wizard.communityField.isEnabled());
            // the read-only community cannot write: each AP gets a cross
            edt(() -> {
                wizard.snmpVersionCombo.setSelectedIndex(0);
                wizard.communityField.setText("public");
                wizard.setPasswordButton.doClick();
            });
            assertTrue(SnmpJobsTest.waitFor(15000, () -> wizard.proceedButton.isEnabled()));
            // Only the second AP's status label is checked for the cross.
            assertSame(wizard.crossIcon, ((JLabel) wizard.agentListPanel.getComponent(1)).getIcon());
            edt(() -> {
                wizard.statusBackButton.doClick();
                wizard.communityField.setText("private");
                wizard.setPasswordButton.doClick();
            });
            // With the private community both APs get a tick once the proceed button is enabled.
            assertTrue(SnmpJobsTest.waitFor(15000, () -> wizard.proceedButton.isEnabled()
                    && ((JLabel) wizard.agentListPanel.getComponent(0)).getIcon() == wizard.tickIcon
                    && ((JLabel) wizard.agentListPanel.getComponent(1)).getIcon() == wizard.tickIcon));
            // 127.0.0.2 had one trap receiver row (index 0), 127.0.0.3 none
            assertEquals("NMS Trap Server", get("127.0.0.2", "1.3.6.1.4.1.14125.1.2.27.10.1.8.1"));
            assertEquals("NMS Trap Server", get("127.0.0.3", "1.3.6.1.4.1.14125.1.2.27.10.1.8.0"));

            edt(wizard.proceedButton::doClick);
            assertTrue(((JCheckBox) wizard.nodeCheckBoxPanel.getComponent(0)).isSelected());
            // Unchecking the second node leaves only the first one to be rebooted.
            edt(() -> ((JCheckBox) wizard.nodeCheckBoxPanel.getComponent(1)).setSelected(false));
            clickLater(wizard.rebootNowButton);
            assertTrue(answer().startsWith("Warning: Rebooting the AP"));
            assertTrue(SnmpJobsTest.waitFor(5000, () -> !wizard.isDisplayable()));
            // The reboot object reads 1 only on the AP that stayed checked; the unchecked AP still
            // reads 0.
            assertEquals("1", get("127.0.0.2", "1.3.6.1.4.1.14125.1.3.1.1.0"));
            assertEquals("0", get("127.0.0.3", "1.3.6.1.4.1.14125.1.3.1.1.0"));
        } finally {
            aps.stop();
        }
    }

    // ---- rules ----

    @Test
    public void loadSettingsWritesDefaultStylesOnlyWhereNoneAreSaved() throws Exception {
        File nodes = new File("./Data/nodeDetails.DAT");
        File links = new File("./Data/linkDetails.DAT");
        byte[] savedNodes = Files.readAllBytes(nodes.toPath());
        byte[] savedLinks = Files.readAllBytes(links.toPath());
        try {
            Files.write(nodes.toPath(), new byte[] { 1, 2, 3 });
            // An existing file is left as it is, even when unreadable; defaults are written only
            // where no file exists.
            frame.initDirectory();
            assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(nodes.toPath()));
            nodes.delete();
            links.delete();
            frame.initDirectory();
            // Default styles: node state true and solid line thickness 1.6.
            assertTrue(((ApUnitClass) read(nodes.getPath())).getState());
            assertEquals(1.6f, ((LinkClass) read(links.getPath())).getThickness1(), 0f);
        } finally {
            Files.write(nodes.toPath(), savedNodes);
            Files.write(links.toPath(), savedLinks);
        }
    }

    @Test
    public void statLineWithoutANumericTypeEndsTheReadAndOnlyEarlierNodesAreDrawn() throws Exception {
        // The middle record has ON where the numeric type belongs, so reading stops there and the
        // later node is never read.
        File stat = write("./Statistic/" + STAT, line("10.0.0.1", "10-00", 4, "ON") + "10.0.0.1\t2024-01-05-10-05\tON\n"
                + line("10.0.0.2", "10-00", 4, "ON"));
        edt(frame.performanceItem::doClick);
        PerformanceAnalysis analysis = showing(PerformanceAnalysis.class);
        clickLater(analysis.browseButton);
        choose(stat);
        assertTrue(SnmpJobsTest.waitFor(5000, () -> analysis.nodeField.getText().equals("PanelsTest")));
        clickLater(analysis.generateButton);
        assertEquals("Unable to read statistic file!", answer());
        // Only the node read before the bad record reaches the combo.
        assertTrue(SnmpJobsTest.waitFor(5000, () -> analysis.nodeCombo.getItemCount() == 1));
        assertEquals("10.0.0.1", analysis.nodeCombo.getItemAt(0));
    }

    @Test
    public void routeBoxLinesFollowOneAnother() throws Exception {
        // One-element array, so the pane built on the event thread can be handed back to the test
        // thread.
        ColoredTextPane[] box = new ColoredTextPane[1];
        edt(() -> {
            box[0] = new ColoredTextPane();
            box[0].appendYellowText("127.0.0.2 (Gateway - On)\n\r");
            box[0].appendCyanText("-> 127.0.0.3\n\r");
        });
        // Each appended line follows the one before it, in order, whatever its colour.
        assertEquals("127.0.0.2 (Gateway - On)\n\r-> 127.0.0.3\n\r", box[0].getText());
    }

    @Test
    public void dashPatternThatIsNoNumberIsRefusedAndTheLastGoodOneStays() throws Exception {
        clickLater(frame.customizeMapItem);
        MapCustomizationTool tool = showing(MapCustomizationTool.class);
        edt(() -> {
            tool.linkRadio.doClick();
            tool.solidDash2.setText("4");
            // A numeric pattern is accepted first, giving a last good value of 4 to keep.
            tool.solidUpdateButton.doClick();
            tool.solidDash2.setText("four");
        });
        clickLater(tool.solidUpdateButton);
        assertEquals("Pattern should be integer!", answer());
        assertTrue(SnmpJobsTest.waitFor(5000, () -> !tool.solidPreview.visible));
        // After the refused text the preview still holds the last accepted dash value.
        assertEquals(4f, tool.solidPreview.getDashes()[1], 0f);
    }
}
