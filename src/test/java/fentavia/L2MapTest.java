/*
 * Exercises a layer-2 map window that takes device reports as HTTP-style GET lines over TCP. Setup
 * adds the map, chooses a free port through the Socket Port prompt and closes the "Done" message,
 * and each test opens the port before sending reports from chosen loopback addresses. The checks
 * read the resulting L2ApUnit nodes, the link list, the route popup, the status field and the
 * event log. Opening and closing the port go through portButton or initiatePortItem, and teardown
 * closes the map on the event thread before disposing the frame.
 */
package fentavia;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The layer-2 map window: device reports over TCP on the Socket Port add and update nodes. */
public class L2MapTest {
    /**
     * INTERVAL is replaced per test by reportEvery; e=AP-01 becomes the lower-case node "ap-01", o
     * its status, l the location at getValues()[5], and the comma-separated m entries its
     * neighbour nodes and links.
     */
    static final String REPORT = "GET /report?n=Gate%20One&e=AP-01&o=4&l=Lab&u=3661&c=6&d=desc&r=INTERVAL&i=127.0.0.2&ip=x"
            + "&m=00aabbccddee.40,00aabbccddef.55 HTTP/1.0\r\n\r\n";
    static meshap.MeshApStandIn standIn;
    MeshMainFrame frame;
    L2MapContainer map;
    int port;

    @BeforeClass
    public static void startStandIn() throws Exception {
        standIn = meshap.MeshApStandIn.start("stubs/meshap/mesh-aps.txt");
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    @Before
    public void setUp() throws Exception {
        frame = new MeshMainFrame();
        frame.addL2Map("[L2]L2MapTest");
        // addL2Map leaves the new map as the selected tab, which is how the container is found.
        map = (L2MapContainer) frame.mapTabs.getSelectedComponent();
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Settings > Socket Port, then the confirmation message is closed.
        SwingUtilities.invokeLater(() -> map.socketPortItem.doClick());
        CommunityPrompt prompt = MapWindowTest.shown(CommunityPrompt.class);
        SwingUtilities.invokeLater(() -> {
            prompt.portField.setText(String.valueOf(port));
            prompt.submit();
        });
        // The "Done" message appears only after the prompt is submitted; it is disposed here so no
        // dialog is left in front of later clicks.
        assertTrue(MapWindowTest.waitFor(5000, () -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && "Done".equals(((JDialog) w).getTitle())) {
                    w.dispose();
                    return true;
                }
            }
            return false;
        }));
    }

    @After
    public void tearDown() throws Exception {
        // Closing runs and completes on the event thread before the frame is disposed.
        SwingUtilities.invokeAndWait(() -> map.doDefaultCloseAction());
        frame.dispose();
    }

    void awaitPortOpened() throws InterruptedException {
        // "Port opened." in the status field is what every test waits for before its first report.
        assertTrue(MapWindowTest.waitFor(5000, () -> map.statusField.getText().equals("Port opened.")));
    }

    static String reportEvery(int seconds) {
        // reportEvery(1), for example, makes the report's r field "1".
        return REPORT.replace("INTERVAL", String.valueOf(seconds));
    }

    /** Sends one report from the given loopback address, as a device does. */
    void report(String from, String text) throws Exception {
        try (Socket s = new Socket()) {
            // Binding the local end to a given loopback address makes that address the sender the
            // map records as the node's host.
            s.bind(new InetSocketAddress(from, 0));
            s.connect(new InetSocketAddress("127.0.0.1", port));
            s.getOutputStream().write(text.getBytes(StandardCharsets.ISO_8859_1));
            s.getOutputStream().flush();
            // Because report returns only after this read, a test can look at the node right after
            // it without polling.
            s.getInputStream().read(); // the server closes the connection when it has the report
        }
    }

    @Test
    public void reportAddsNodeWithSenderAddressAndNeighbourLinks() throws Exception {
        map.portButton.doClick();
        awaitPortOpened();
        report("127.0.0.2", reportEvery(60));
        assertTrue(MapWindowTest.waitFor(5000, () -> map.getL2ApUnit("ap-01") != null));
        L2ApUnit node = map.getL2ApUnit("ap-01");
        assertEquals("127.0.0.2", node.getHostAddress());
        assertTrue(node.getLastUpdate().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(4, node.getStatus());
        assertNotNull(map.getL2ApUnit("00aabbccddee"));
        // Links are stored as "node=neighbour", taking the neighbour name before its dot.
        assertTrue(map.linkList.contains("ap-01=00aabbccddef"));
        // a report without neighbours, its device name the last field
        report("127.0.0.3", reportEvery(60).replace("&e=AP-01", "").replace("&m=00aabbccddee.40,00aabbccddef.55", "&e=AP-02"));
        assertTrue(MapWindowTest.waitFor(5000, () -> map.getL2ApUnit("ap-02") != null));
        assertEquals("Lab", map.getL2ApUnit("ap-02").getValues()[5]);
    }

    @Test
    public void neighbourNameWithoutDotIsLinkedAndListedInRouteBox() throws Exception {
        map.portButton.doClick();
        awaitPortOpened();
        // A neighbour entry with no dot, "gate2", is still linked under its whole name.
        report("127.0.0.2", reportEvery(60).replace("00aabbccddef.55", "gate2"));
        assertTrue(MapWindowTest.waitFor(5000, () -> map.linkList.contains("ap-01=gate2")));
        L2ApUnit node = map.getL2ApUnit("ap-01");
        // Entering the node with the mouse, dispatched on the event thread, shows the route popup
        // listing its neighbours.
        SwingUtilities.invokeAndWait(() -> node.dispatchEvent(new MouseEvent(node, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false)));
        assertTrue(map.routePopup.isVisible());
        assertTrue(map.routePopup.getText().contains("-> gate2"));
    }

    @Test
    public void reportOverIpv6KeepsTheWholeSenderAddress() throws Exception {
        map.portButton.doClick();
        awaitPortOpened();
        // No local bind here, so the sender is IPv6 loopback, which getHostAddress spells in full
        // as 0:0:0:0:0:0:0:1.
        try (Socket s = new Socket("::1", port)) {
            s.getOutputStream().write(reportEvery(60).getBytes(StandardCharsets.ISO_8859_1));
            s.getInputStream().read();
        }
        assertTrue(MapWindowTest.waitFor(5000, () -> map.getL2ApUnit("ap-01") != null));
        assertEquals("0:0:0:0:0:0:0:1", map.getL2ApUnit("ap-01").getHostAddress());
    }

    /**
     * The test passes if zoom fit returns within the minute; it makes no other check.
     */
    @Test(timeout = 60000)
    public void zoomFitEndsOnAMapWhoseBackgroundIsLargerThanTheView() throws Exception {
        map.portButton.doClick();
        awaitPortOpened();
        report("127.0.0.2", reportEvery(60));
        SwingUtilities.invokeAndWait(() -> map.getL2ApUnit("ap-01").setLocation(300, 200));
        SwingUtilities.invokeLater(() -> map.importItem.doClick());
        // The picture, 1600 by 1200, is larger than the view; the map takes it once its image path
        // ends in ".png".
        MapWindowTest.choose(MapWindowTest.picture(1600, 1200));
        assertTrue(MapWindowTest.waitFor(5000, () -> map.mapPane.getImagePath().endsWith(".png")));
        map.zoomFitItem.doClick();
    }

    @Test
    public void laterReportUpdatesNode() throws Exception {
        // initiatePortItem opens the port just as portButton does.
        map.initiatePortItem.doClick();
        awaitPortOpened();
        report("127.0.0.2", reportEvery(60));
        // The same device name from a new address updates the existing node's status (5), host
        // address and location ("Hall").
        report("127.0.0.3", reportEvery(60).replace("o=4&l=Lab", "o=5&l=Hall"));
        L2ApUnit node = map.getL2ApUnit("ap-01");
        assertEquals(5, node.getStatus());
        assertEquals("127.0.0.3", node.getHostAddress());
        assertEquals("Hall", node.getValues()[5]);
    }

    @Test
    public void saveThatCannotWriteTheFileSaysSo() throws Exception {
        File file = new File("./Map/L2MapTest.l2map");
        try {
            map.saveItem.doClick();
            // The first save creates the map file; replacing it with a folder of the same name
            // makes the second save fail.
            assertTrue(file.delete() && file.mkdir()); // a folder now stands where the map file goes
            map.saveItem.doClick();
            // Tab 1 of eventLogTabs holds the log where the failed save is reported.
            String log = ((TextPaneContainer) frame.eventLogTabs.getComponentAt(1)).logArea.getText();
            assertTrue(log.contains(" - Map is not saved!"));
        } finally {
            // The folder is empty, so delete removes it and leaves no map file behind.
            file.delete();
        }
    }

    @Test
    public void missedReportsMarkNodeDown() throws Exception {
        map.portButton.doClick();
        awaitPortOpened();
        // With a one-second report interval, missed reports turn the node's status to -1 within
        // the ten-second wait.
        report("127.0.0.2", reportEvery(1));
        L2ApUnit node = map.getL2ApUnit("ap-01");
        assertTrue(MapWindowTest.waitFor(10000, () -> node.getStatus() == -1));
        assertEquals("ap-01 is down", map.statusField.getText());
    }

    @Test
    public void closingPortStopsListening() throws Exception {
        map.portButton.doClick();
        awaitPortOpened();
        report("127.0.0.2", reportEvery(60));
        // Clicked while the port is open, the item closes it and its text goes back to "Initiate
        // Port".
        map.initiatePortItem.doClick();
        assertFalse(map.portOpen);
        assertEquals("Initiate Port", map.initiatePortItem.getText());
        // Reports are retried until the connection is refused; any other failure just means the
        // port is not yet seen as closed.
        assertTrue(MapWindowTest.waitFor(5000, () -> {
            try {
                report("127.0.0.2", reportEvery(60));
                return false;
            } catch (ConnectException refused) {
                return true;
            } catch (Exception other) {
                return false;
            }
        }));
    }
}
