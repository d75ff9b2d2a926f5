/*
 * Tests the SNMP map window, a MapContainer that MeshMainFrame.addMap creates, against one
 * MeshApStandIn shared by every test in the class and started before the first test. Each test
 * gets a new frame, which is built but never made visible, with one map tab selected; the map file
 * is deleted before and after each test, and teardown closes every map tab on the event thread.
 * Scans run in the background, so results are polled with waitFor. Actions that open modal dialogs
 * or file choosers are queued with invokeLater while the test thread polls for the window and
 * answers it.
 */
package fentavia;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The SNMP map window's jobs, from a map made by the main window, against the device stand-in. */
public class MapWindowTest {
    /**
     * Used as the map name and in the file names the map writes: ./Map/MapWinTest.map and
     * ./Data/MapWinTestlink.txt.
     */
    static final String MAP = "MapWinTest";
    static meshap.MeshApStandIn standIn;
    MeshMainFrame frame;
    MapContainer map;

    @BeforeClass
    public static void startStandIn() throws Exception {
        standIn = meshap.MeshApStandIn.start("stubs/meshap/mesh-aps.txt");
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    @Before
    public void setUp() {
        // Removes a map file a crashed earlier run may have left, so the map starts unsaved.
        new File("./Map/" + MAP + ".map").delete();
        frame = new MeshMainFrame();
        frame.addMap(MAP);
        // addMap selects the new tab, so the selected component is the map just added.
        map = (MapContainer) frame.mapTabs.getSelectedComponent();
    }

    @After
    public void tearDown() throws Exception {
        // The tabs are closed on the event thread; the cast requires every open tab to be an SNMP
        // map.
        SwingUtilities.invokeAndWait(() -> {
            for (Component c : frame.mapTabs.getComponents()) {
                ((MapContainer) c).doDefaultCloseAction();
            }
        });
        frame.dispose();
        new File("./Map/" + MAP + ".map").delete();
    }

    /**
     * Unlike MainWindowTest.waitFor, this returns the result instead of asserting. It checks every
     * 100 ms until the deadline, then once more.
     */
    static boolean waitFor(long ms, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return condition.getAsBoolean();
    }

    /** The shown window of the given type that a modal action opened. */
    static <T extends Window> T shown(Class<T> type) throws InterruptedException {
        // Polls up to 100 times, 100 ms apart, and fails with the type's name if no such window
        // shows.
        for (int i = 0; i < 100; i++, Thread.sleep(100)) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static JFileChooser chooserIn(Container c) {
        for (Component k : c.getComponents()) {
            // Depth-first: a JFileChooser child is returned at once; otherwise its container
            // children are searched.
            JFileChooser found = k instanceof JFileChooser ? (JFileChooser) k : k instanceof Container ? chooserIn((Container) k) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks the file in the file chooser that an action opened. */
    static void choose(File file) throws Exception {
        for (int i = 0; i < 100; i++, Thread.sleep(100)) {
            for (Window w : Window.getWindows()) {
                JFileChooser chooser = w.isShowing() ? chooserIn(w) : null;
                if (chooser != null) {
                    // The file is picked and approved on the event thread, because this method
                    // runs on the test thread.
                    SwingUtilities.invokeAndWait(() -> {
                        chooser.setSelectedFile(file.getAbsoluteFile());
                        chooser.approveSelection();
                    });
                    return;
                }
            }
        }
        throw new AssertionError("no file chooser shown");
    }

    void scanUntilNodesShown() throws InterruptedException {
        map.scanIpBox.setSelectedItem("127.0.0.2");
        map.startButton.doClick();
        assertTrue(waitFor(10000, () -> map.mapPane.getComponentCount() == 5));
    }

    @Test
    public void scanDrawsMeshAndWritesLinkFileUntilStopped() throws Exception {
        scanUntilNodesShown();
        assertEquals("Gateway - On", map.getApUnit("127.0.0.2").getStatusText());
        assertEquals("Relay - On", map.getApUnit("127.0.0.4").getStatusText());
        // The second pass reads each node's own routes and draws its links: only the mesh's, all solid.
        File links = new File("./Data/" + MAP + "link.txt");
        assertTrue(waitFor(15000, () -> map.linkList.contains("127.0.0.3 | 127.0.0.5 | MID | solid")));
        assertTrue(map.linkList.contains("127.0.0.2 | 127.0.0.3 | MID | solid"));
        for (Object link : map.linkList) {
            assertTrue(link.toString(), link.toString().matches(".*0\\.0\\.0\\.0.*|127\\.0\\.0\\.(2 \\| 127\\.0\\.0\\.[34]|3 \\| 127\\.0\\.0\\.5) \\| MID \\| solid"));
        }
        // ISO-8859-1 maps each byte to one character, so the text check cannot fail on decoding.
        assertTrue(new String(Files.readAllBytes(links.toPath()), StandardCharsets.ISO_8859_1).contains("127.0.0.2 | 127.0.0.4"));
        map.stopScanItem.doClick();
        // The stop flag and the status text are set in the background, so both are polled.
        assertTrue(waitFor(5000, () -> !map.scanning && " Scan terminated.".equals(map.statusField.getText())));
    }

    @Test
    public void nodeClicksAndPopupFillLiveStatAndDetailsWriteStatisticsAndDeleteTheNode() throws Exception {
        scanUntilNodesShown();
        ApUnit node = map.getApUnit("127.0.0.3");
        SwingUtilities.invokeAndWait(() -> {
            // A single click and then a double click, both with the left button, sent on the event
            // thread.
            node.dispatchEvent(new MouseEvent(node, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            node.dispatchEvent(new MouseEvent(node, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
        });
        assertEquals("127.0.0.3", frame.nodeIpField.getText());
        assertTrue(waitFor(5000, () -> "RelayEast".equals(frame.detailsTable.getValueAt(2, 1))));
        MapContainer.writeStatistics(map);
        // writeStatistics puts the file in ./Statistic under a name ending in "_MapWinTest.stat";
        // the first match is read and then deleted.
        File stat = new File("./Statistic").listFiles((dir, name) -> name.endsWith("_" + MAP + ".stat"))[0];
        try {
            assertTrue(new String(Files.readAllBytes(stat.toPath()), StandardCharsets.ISO_8859_1).contains("127.0.0.3"));
        } finally {
            stat.delete();
        }
        // The pop-up's name holds the IP address and status, separated by "$", for popupAction to
        // use.
        map.nodePopup.setName("127.0.0.3$Relay - On");
        // Queued on the event thread because the confirmation dialog is modal and would block the
        // caller.
        SwingUtilities.invokeLater(() -> map.popupAction(new ActionEvent(map.nodePopup, ActionEvent.ACTION_PERFORMED, "Delete from Map")));
        JDialog confirm = shown(JDialog.class);
        // Setting YES on the option pane closes the dialog and lets the delete go ahead.
        SwingUtilities.invokeAndWait(() -> ((JOptionPane) confirm.getContentPane().getComponent(0)).setValue(JOptionPane.YES_OPTION));
        assertTrue(waitFor(5000, () -> map.getApUnit("127.0.0.3") == null));
    }

    @Test
    public void blockedNodeLeavesMapAndStaysOutOfLaterScans() throws Exception {
        scanUntilNodesShown();
        // BlockList is modal, so the click is queued and the test thread waits for the dialog with
        // shown.
        SwingUtilities.invokeLater(() -> map.blockedButton.doClick());
        BlockList dialog = shown(BlockList.class);
        SwingUtilities.invokeAndWait(() -> {
            dialog.addAllButton.doClick();
            dialog.removeAllButton.doClick();
            dialog.availableList.setSelectedValue("127.0.0.4", false);
            dialog.addButton.doClick();
            dialog.okButton.doClick();
        });
        assertEquals(1, map.blockList.size());
        assertNull(map.mapPane.getComponent("127.0.0.4"));
        map.stopButton.doClick();
        assertTrue(waitFor(5000, () -> !map.scanning));
        map.startScanItem.doClick();
        // A full new scan pass ends with the sleeping status; the blocked node stays off the map,
        // leaving four components instead of five.
        assertTrue(waitFor(10000, () -> map.statusField.getText().equals(" Done.. Sleeping...")));
        assertNull(map.mapPane.getComponent("127.0.0.4"));
        assertEquals(4, map.mapPane.getComponentCount());
    }

    @Test
    public void savedMapReopensWithItsNodesAndScanIp() throws Exception {
        scanUntilNodesShown();
        map.stopButton.doClick();
        // The scan is stopped first so the saved file holds the nodes already drawn.
        map.saveButton.doClick();
        assertTrue(new File("./Map/" + MAP + ".map").exists());
        // Closing the only map tab leaves none, so the reopened map is the only tab.
        map.closeItem.doClick();
        assertEquals(0, frame.mapTabs.getTabCount());
        SwingUtilities.invokeLater(() -> frame.openMapItem.doClick());
        choose(new File("./Map/" + MAP + ".map"));
        assertTrue(waitFor(5000, () -> frame.mapTabs.getTabCount() == 1));
        MapContainer reopened = (MapContainer) frame.mapTabs.getComponentAt(0);
        assertEquals(MAP, reopened.getName());
        assertEquals("127.0.0.2", reopened.scanIpBox.getSelectedItem());
        assertEquals(5, reopened.mapPane.getComponentCount());
        assertEquals(2, reopened.getApUnit("127.0.0.3").getNodeState());
    }

    @Test
    public void saveAndSaveAsThatCannotWriteTheFileSaySo() throws Exception {
        File file = new File("./Map/" + MAP + ".map");
        map.saveButton.doClick();
        assertTrue(file.delete() && file.mkdir()); // a folder now stands where the map file goes
        map.saveButton.doClick();
        // Log tab 1 is this map's own log.
        TextPaneContainer log = (TextPaneContainer) frame.eventLogTabs.getComponentAt(1);
        assertTrue(log.logArea.getText().contains(" - Map is not saved!"));
        SwingUtilities.invokeLater(() -> map.saveAsItem.doClick());
        // The target folder does not exist, so Save As cannot write and logs that the map was not
        // saved.
        choose(new File("./Map/missing/" + MAP + "3.map"));
        assertTrue(waitFor(5000, () -> log.logArea.getText().contains("\"" + MAP + "3\" but not saved!")));
    }

    @Test
    public void saveAsWritesNewFileAndRenamesMap() throws Exception {
        File renamed = new File("./Map/" + MAP + "2.map");
        renamed.delete();
        try {
            SwingUtilities.invokeLater(() -> map.saveAsItem.doClick());
            choose(renamed);
            assertTrue(waitFor(5000, renamed::exists));
            assertTrue(waitFor(5000, () -> map.getName().equals(MAP + "2")));
        } finally {
            renamed.delete();
        }
    }

    @Test
    public void zoomButtonsAndMenuScaleTheMap() {
        double width = map.mapPane.mapWidth;
        map.zoomInButton.doClick();
        // Zoom in multiplies the width by 1.25 and zoom out by 0.75, so they do not cancel: 800
        // becomes 1000 and then 750. The delta of 1 allows for rounding.
        assertEquals(width *= 1.25, map.mapPane.mapWidth, 1);
        map.zoomOutItem.doClick();
        assertEquals(width *= 0.75, map.mapPane.mapWidth, 1);
        map.zoomInItem.doClick();
        assertEquals(width *= 1.25, map.mapPane.mapWidth, 1);
        map.zoomOutButton.doClick();
        assertEquals(width *= 0.75, map.mapPane.mapWidth, 1);
        map.zoomFitButton.doClick();
        double fitted = map.mapPane.mapWidth;
        map.zoomInButton.doClick();
        // Fitting after a zoom returns to the same width as the first fit.
        map.zoomFitItem.doClick();
        assertEquals(fitted, map.mapPane.mapWidth, 1);
    }

    /** Writes a blank picture of the given size, as a background to import. */
    static File picture(int width, int height) throws Exception {
        // The temporary file is deleted when the JVM exits; a new TYPE_INT_RGB image is all black.
        File file = File.createTempFile("background", ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * The timeout turns a zoom fit that never returns into a failure instead of a hung build.
     */
    @Test(timeout = 60000)
    public void zoomFitEndsOnAMapWhoseBackgroundIsLargerThanTheView() throws Exception {
        scanUntilNodesShown();
        map.stopButton.doClick();
        // The node is moved on the event thread while the scan is stopped.
        SwingUtilities.invokeAndWait(() -> map.getApUnit("127.0.0.5").setLocation(300, 200));
        SwingUtilities.invokeLater(() -> map.importItem.doClick());
        choose(picture(1600, 1200));
        assertTrue(waitFor(5000, () -> map.mapPane.getImagePath().endsWith(".png")));
        // The test passes once zoom fit returns on a background larger than the view.
        map.zoomFitItem.doClick();
    }

    @Test
    public void mapWithCorruptLinkStyleFileStillPaintsItsLinks() throws Exception {
        File links = new File("./Data/linkDetails.DAT");
        byte[] saved = Files.readAllBytes(links.toPath());
        try {
            // The style file holds three invalid bytes only while the second map is built, and is
            // restored before anything is drawn.
            Files.write(links.toPath(), new byte[] {1, 2, 3});
            frame.addMap(MAP + "Links");
        } finally {
            Files.write(links.toPath(), saved);
        }
        MapContainer other = (MapContainer) frame.mapTabs.getSelectedComponent();
        // Gives one solid link and one link with the "none" style.
        other.setLinkList(new Vector(Arrays.asList("127.0.0.2 | 127.0.0.3 | MID | solid", "127.0.0.3 | 127.0.0.4 | MID | none")));
        other.draw();
        // A size gives paint an area to draw into; painting onto an off-screen image passes if no
        // exception is thrown.
        other.mapPane.setSize(400, 300);
        Graphics g = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).getGraphics();
        other.mapPane.paint(g);
        g.dispose();
    }

    @Test
    public void lockButtonAndMenuToggleNodeLock() {
        // The button and the menu item share one lock state, and the item text and the button
        // tooltip follow it.
        map.lockButton.doClick();
        assertTrue(map.getLocked());
        assertEquals("Unlock AP", map.lockItem.getText());
        map.lockItem.doClick();
        assertFalse(map.getLocked());
        assertEquals("Lock AP", map.lockButton.getToolTipText());
    }
}
