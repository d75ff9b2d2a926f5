/*
 * Tests the rules behind the map jobs through the program's own classes. readLinks writes the
 * map's link file under ./Data and hands it, with a blocked list, to ReadTopology, whose list
 * shows which links survive de-duplication and blocking. The other tests drive a map's route box
 * with a mouse-enter event, feed an L2 map a report, and run checkType's IP check. The link file
 * is shared state, deleted after every test.
 */
package fentavia;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Vector;
import org.junit.After;
import org.junit.Test;

/** The rules the map jobs rest on: which links are drawn, which reports count, which scan IPs pass. */
public class TopologyRulesTest {
    static final String MAP = "RulesTest";
    /**
     * Named from MAP, the same name ReadTopology is given, so this is the file it reads.
     */
    final File linkFile = new File("./Data/" + MAP + "link.txt");

    @After
    public void tearDown() {
        // Keeps one test's links from leaking into the next.
        linkFile.delete();
    }

    Vector readLinks(Vector blocked, String... lines) throws Exception {
        // FileWriter cannot create the file when ./Data does not exist.
        new File("./Data").mkdirs();
        try (FileWriter w = new FileWriter(linkFile)) {
            w.write("header line is skipped\n" + String.join("\n", lines) + "\n");
        }
        return new ReadTopology(blocked, MAP).getList();
    }

    @Test
    public void duplicateAndReverseLinksAreDrawnOnceAndSolidWins() throws Exception {
        Vector links = readLinks(new Vector(),
                "127.0.0.2 | 127.0.0.3 | MID | none",
                "127.0.0.3 | 127.0.0.2 | MID | solid",
                "127.0.0.2 | 127.0.0.3 | MID | none",
                "127.0.0.4",
                "127.0.0.3 | 127.0.0.4 | MID | none");
        assertEquals(Arrays.asList("127.0.0.3 | 127.0.0.2 | MID | solid", "127.0.0.3 | 127.0.0.4 | MID | none"), links);
    }

    @Test
    public void shortEntryGivesWayToSolidLink() throws Exception {
        Vector links = readLinks(new Vector(),
                "127.0.0.2 | 127.0.0.3",
                "127.0.0.3 | 127.0.0.2 | MID | solid",
                "127.0.0.3 | 127.0.0.4 | MID | none");
        assertEquals(Arrays.asList("127.0.0.3 | 127.0.0.2 | MID | solid", "127.0.0.3 | 127.0.0.4 | MID | none"), links);
    }

    @Test(timeout = 20000)
    public void routeBoxLeavesOutRoutesThroughAnUnreachedHop() {
        MeshMainFrame frame = new MeshMainFrame();
        frame.addMap(MAP);
        MapContainer map = (MapContainer) frame.mapTabs.getSelectedComponent();
        try {
            map.addNode("127.0.0.9", "127.0.0.9", "public", "u", "a", "p", 1, 1);
            ApUnit node = map.getApUnit("127.0.0.9");
            node.getTopologyTable().add(new Vector(Arrays.asList("127.0.0.9", "127.0.0.6", "MID", "solid")));
            node.getTopologyTable().add(new Vector(Arrays.asList("127.0.0.6", "127.0.0.7", "MID", "none")));
            node.getTopologyTable().add(new Vector(Arrays.asList("127.0.0.8", "127.0.0.5", "MID", "none")));
            map.displayRouteItem.setSelected(true);
            node.dispatchEvent(new MouseEvent(node, MouseEvent.MOUSE_ENTERED, 0, 0, 5, 5, 0, false));
            assertTrue(map.routeBox.isVisible());
            assertTrue(map.routeBox.getText().contains("-> 127.0.0.6 -> 127.0.0.7"));
            assertFalse(map.routeBox.getText().contains("127.0.0.5"));
        } finally {
            map.doDefaultCloseAction();
            frame.dispose();
        }
    }

    @Test
    public void linksOfBlockedNodesAreDroppedInPlainAndGatewayForm() throws Exception {
        Vector blocked = new Vector(Arrays.asList("127.0.0.3", "*127.0.0.4"));
        Vector links = readLinks(blocked,
                "*127.0.0.3 | 127.0.0.2 | HNA | none",
                "127.0.0.2 | 127.0.0.4 | MID | solid",
                "127.0.0.2 | 127.0.0.5 | MID | solid");
        assertEquals(Arrays.asList("127.0.0.2 | 127.0.0.5 | MID | solid"), links);
    }

    @Test
    public void layer2ReportWithoutDeviceIdIsIgnored() {
        L2MapContainer map = new L2MapContainer("[L2]" + MAP, null);
        int before = map.mapPane.getComponentCount();
        // The report has no e= parameter, so no component may be added.
        map.addNode("/report?n=Node&o=5&r=60&m=00aabbccddee.40", 0, 0, "127.0.0.2", "12:00:00");
        assertEquals(before, map.mapPane.getComponentCount());
    }

    @Test
    public void scanIpCheckRefusesMalformedAddresses() {
        checkType check = new checkType();
        assertTrue(check.checkIPAddressType("127.0.0.2", false));
        // Too few octets, an octet over 255, an empty octet, a letter, five octets.
        for (String bad : new String[] {"127.0.0", "127.0.0.256", "127..0.12", "127.0.0.a", "127.0.0.1.5"}) {
            assertFalse(bad, check.checkIPAddressType(bad, false));
        }
    }
}
