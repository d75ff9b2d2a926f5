package fentavia;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;
import meshap.MeshApStandIn;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A gateway node on the map, polled and double-clicked for its details, gets the values of the mesh
 * AP stand-in (stubs/meshap/mesh-aps.txt) back through the program's own SNMP calls.
 */
public class DeviceStandInTest {
    /**
     * Shared by all tests. It is started once before the class and stopped once after it.
     */
    static MeshApStandIn aps;
    MeshMainFrame frame;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // The path is relative to the working directory the tests run in.
        aps = MeshApStandIn.start("stubs/meshap/mesh-aps.txt");
    }

    @AfterClass
    public static void stopStandIn() {
        aps.stop();
    }

    @Before
    public void setUp() throws Exception {
        frame = new MeshMainFrame();
    }

    @After
    public void tearDown() {
        // Only the frame is disposed here. Map polling is stopped inside the test itself.
        frame.dispose();
    }

    @Test
    public void gatewayNodeGetsTopologyAndDetailsFromTheStandIn() throws Exception {
        // A gateway found by a scan polls its tables; its topology rows name the other APs, itself as HNA.
        MapContainer map = new MapContainer("standin-test", frame);
        map.addNode("Gateway - On", "127.0.0.2", "private", "snmpv3rouser", "snmpv3password", "snmpv3passphrase", 1, 3);
        ApUnit ap = map.getApUnit("127.0.0.2");
        try {
            // Polling runs on its own thread, so the test waits up to 10000 ms for all four
            // topology rows.
            assertTrue(SnmpJobsTest.waitFor(10000, () -> ap.getTopologyTable().size() == 4));
            assertEquals(Arrays.asList("127.0.0.2", "127.0.0.3", "MID", "solid"), ap.getTopologyTable().get(0));
            assertEquals(Arrays.asList("127.0.0.3", "127.0.0.5", "MID", "none"), ap.getTopologyTable().get(2));
            assertEquals(Arrays.asList("127.0.0.2", "0.0.0.0/0.0.0.0", "HNA", "none"), ap.getTopologyTable().get(3));
            assertTrue(SnmpJobsTest.waitFor(10000, () -> ap.getNeighboursTable() != null && ap.getNeighboursTable().size() == 2));
            assertEquals("52", ((Vector) ap.getNeighboursTable().get(0)).get(2));

            // The double-click: the system group by GETNEXT, then model, role and RF powers.
            frame.downloadDetails(ap.getName(), ap.getCommunity(), ap.getPrincipal(), ap.getPassWD(), ap.getPrivWD(),
                    ap.getVersion(), ap.getNeighboursTable());
            // The wait is on row 8, an RF power, which comes last in the order above. The rows
            // asserted after it should be filled by then.
            assertTrue(SnmpJobsTest.waitFor(10000, () -> "17 dBm".equals(frame.detailsTable.getValueAt(8, 1))));
            assertEquals("MeshGateway", frame.detailsTable.getValueAt(2, 1));
            assertEquals("Roof, building A", frame.detailsTable.getValueAt(5, 1));
            // the uptime row: the data file's 93784 s plus the seconds since the stand-in started
            assertTrue(frame.detailsTable.getValueAt(9, 1).toString().matches("1 day 2 hour [34] min \\d+ sec"));
            assertEquals("Gateway", frame.detailsTable.getValueAt(1, 1));
            assertEquals("20 dBm", frame.detailsTable.getValueAt(7, 1));
        } finally {
            // Polling must stop even when an assertion fails, or its thread outlives the test.
            ap.stopPollingTable();
        }
    }
}
