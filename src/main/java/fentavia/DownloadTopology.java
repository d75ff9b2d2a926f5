/*
 * Background thread that discovers a mesh topology over SNMP and pushes it to a map container.
 * Each cycle first polls a neighbour table on the scan IP through an SnmpTable and collects node
 * and neighbour addresses. It then asks each discovered node's ApUnit for its own topology table,
 * which can add more nodes to the same list while that list is being walked. Addresses with a
 * leading '*' mark rows whose link status is "HNA". After the scan, the link rows are written to a
 * file and the nodes are added to the container, along with the nodes seen in the last cycle but
 * not this one.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTable;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class DownloadTopology extends Thread {

    InterfaceMapContainer mapContainer;
    private String community = VersionClass.DEFAULT_RW_COMMUNITY; //SNMPv2
    private String principal = "snmpv3rouser"; //SNMPv3
    private String password = "snmpv3password"; //SNMPv3
    private String passphrase = "snmpv3passphrase"; //SNMPv3
    /**
     * 1 uses the community string and 3 uses the principal and passwords; setCommunity and
     * setPasswords switch between them.
     */
    private int snmpVersion = 1; // SNMP version
    private int interval = 10; // 10 sec.
    private String scanIp;
    /**
     * Addresses skipped by the per-node scan, matched in plain or '*' form.
     */
    private Vector blockList = new Vector();
    volatile boolean running = true;
    StringBuffer logBuffer = new StringBuffer("");
    /**
     * Addresses found in the current cycle, unique whether or not they carry '*'; once the '*'
     * form is seen it replaces the plain one.
     */
    Vector nodeList = new Vector();
    SnmpTable snmpTable = new SnmpTable();
    private Vector linkList = new Vector();
    /**
     * Copy of the previous cycle's nodes. buildNodeList removes each address that is seen again,
     * so the copy ends up holding only the nodes that vanished.
     */
    private Vector oldNodeList = new Vector();
    private int failureCount = 0;

    public DownloadTopology(InterfaceMapContainer pMapContainer) {
        mapContainer = pMapContainer;
        scanIp = "0.0.0.0";
    }

    private void addAddress(String pIP) {
        int i, size = nodeList.size();
        for (i = 0; i < size; i++) {
            if (pIP.equals("null") || pIP.equals(nodeList.get(i)) || ("*" + pIP).equals(nodeList.get(i)) || pIP.equals("0.0.0.0/0.0.0.0")) {
                break;
            }
            if (pIP.equals("*" + String.valueOf(nodeList.get(i)))) {
                nodeList.removeElementAt(i);
                nodeList.add(i, pIP);
                break;
            }
        }
        // i equals size only when the loop found no match and did not break.
        if (i == size) {
            nodeList.add(pIP);
        }
    }

    public void downloadProgress() {
        // Main function - retrieving the topology and building the map
        mapContainer.setAddedCnt(0);
        // Reset so the link file holds only this cycle's rows.
        logBuffer = new StringBuffer("");
        // The previous nodes are snapshotted before nodeList is cleared, because buildNodeList
        // needs them to work out which nodes vanished.
        oldNodeList.removeAllElements();
        for (int i = 0; i < nodeList.size(); i++) {
            oldNodeList.add(nodeList.get(i));
        }
        nodeList.removeAllElements();
        mapContainer.setStatus(" Scanning " + scanIp + "...");

        // scanWithRetry returns false only after 20 polls in a row return no rows.
        if (!scanWithRetry(scanIp, 0)) {
            mapContainer.setStatusMsg("Scan IP timeout!", 1);

            // Stop after 10 consecutive failed scans
            failureCount++;
            // The check is == 10, so the stop fires once; the count keeps rising after that until
            // a scan succeeds and resets it.
            if (failureCount == 10) {
                mapContainer.StopAction();
                mapContainer.setStatusMsg("Force_Stop", -1);
            }
        } else {
            failureCount = 0;
        }

        // size() is read again on each pass because scanNode can append neighbours, so nodes found
        // during the walk are scanned too.
        for (int i = 0; i < nodeList.size(); i++) {
            if (!running) {
                return;
            }
            // A node is skipped if the block list holds its plain form or its '*' form, or, for a
            // '*' entry, its form without the '*'.
            if (!blockList.contains(nodeList.get(i)) && !blockList.contains("*" + String.valueOf(nodeList.get(i)))
                    && !(nodeList.get(i).toString().startsWith("*") && blockList.contains(nodeList.get(i).toString().substring(1)))) {
                mapContainer.setStatus(" Scanning " + nodeList.get(i) + "...");
                if (scanNode(nodeList.get(i).toString()) == -1) {
                    mapContainer.setStatusMsg("Scan " + nodeList.get(i) + " timeout!", 1);
                }
            }
        }
        saveLinks(logBuffer);
        buildNodeList();
        mapContainer.setStatus(" Done.. Sleeping...");
    }

    public boolean getStatus() {
        return running;
    }

    /**
     * Stops current polling, rebuilds the table for the scan IP and restarts polling.
     * Configuration exceptions are swallowed, so polling starts on whatever table configureSnmp
     * left behind.
     */
    public void initTable() {
        snmpTable.stopPollingTable();
        try {
            configureSnmp(".1.3.6.1.4.1.14125.1.2.14.1.");
            if (snmpVersion == 3) { //SNMPv3
                snmpTable.manage_v3_tables();
            }
        } catch (Exception e) {
        }
        snmpTable.setPollInterval(10);
        snmpTable.startPollingTable();
    }

    /**
     * Columns 0 to 2 are read as node, neighbour and link status. Rows with a null cell are
     * skipped but still count in the returned row total.
     */
    private int collectTableRows() { // Collect addresses from the polled table
        int row = snmpTable.getRowCount();

        for (int j = 0; j < row; j++) {
            Object nodeAddr = snmpTable.getValueAt(j, 0);
            Object neighbor = snmpTable.getValueAt(j, 1);
            Object LinkStat = snmpTable.getValueAt(j, 2);

            if ((nodeAddr == null) || (neighbor == null) || (LinkStat == null)) {
                continue;
            }

            if (LinkStat.equals("HNA")) {
                nodeAddr = "*" + nodeAddr;
            }
            addAddress(nodeAddr.toString());
            addAddress(neighbor.toString());
        }
        return row;
    }

    /**
     * Removes a leading '*' before the lookup. Returns -1 when no ApUnit exists for the node,
     * otherwise the number of rows in its topology table, each of which must have at least four
     * cells.
     */
    private int scanNode(String node) {
        if (node.startsWith("*")) {
            node = node.substring(1);
        }
        ApUnit apu = mapContainer.getApUnit(node);
        if (apu == null) {
            return -1;
        }

        // Get node's neighbor table
        Vector SiteSurveyTable = apu.getTopologyTable();
        int row = SiteSurveyTable.size();
        for (int j = 0; j < row; j++) {
            Object nodeAddr = ((Vector) SiteSurveyTable.get(j)).get(0);
            Object neighbor = ((Vector) SiteSurveyTable.get(j)).get(1);
            Object LinkStat = ((Vector) SiteSurveyTable.get(j)).get(2);
            Object highsignal = ((Vector) SiteSurveyTable.get(j)).get(3);
            if (LinkStat == null) {
                continue;
            }
            if (LinkStat.equals("HNA")) {
                nodeAddr = "*" + nodeAddr;
            }
            addAddress(nodeAddr.toString());
            addAddress(neighbor.toString());
            // One "node | neighbour | status | signal" line per row; saveLinks writes these lines
            // out at the end of the cycle.
            logBuffer.append(nodeAddr + " | " + neighbor + " | " + LinkStat + " | " + highsignal + "\n");

        }
        return row;

    }

    /**
     * initTable runs only once here, because setPause stops polling and a new run is what starts
     * it again.
     */
    public void run() {
        failureCount = 0;
        initTable();
        while (running) {
            downloadProgress();
            if (!running) {
                mapContainer.setCompleteScan();
                return;
            }
            try {
                // interval is in seconds. An interrupted sleep is ignored and the loop just
                // continues.
                sleep(interval * 1000);
            } catch (InterruptedException e) {
            }
        }
        mapContainer.setCompleteScan();
        return;
    }

    /**
     * Attempt n, starting at 0, polls the table; if it finds no rows it sleeps 1 s and recurses
     * with n+1. At n == 10 it posts a failure status and waits interval seconds, and at n == 20 it
     * returns false without polling. A dead IP therefore costs 20 one-second waits plus one
     * interval wait. If running was cleared during a wait, it returns true so the caller moves on.
     */
    private boolean scanWithRetry(String pIP, int retryCount) {
        if (retryCount == 10) {
            mapContainer.setStatus(" Scan IP Failed!  Retry later.");
            try {
                Thread.sleep(interval * 1000);
            } catch (InterruptedException ie) {
            }
            if (!getStatus()) {
                return true;
            }
        } else if (retryCount == 20) {
            return false;
        }

        if (collectTableRows() <= 0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
            }
            if (!getStatus()) {
                return true;
            }
            // The dots grow with the attempt number; at n == 3 the status ends in five dots.
            String dots = "..";
            for (int i = 0; i < retryCount; i++) {
                dots = dots + ".";
            }
            mapContainer.setStatus(" Retrying " + scanIp + dots);
            return scanWithRetry(pIP, ++retryCount);
        }
        return true;

    }

    public void setBlockList(Vector pList) {
        blockList = pList;
    }

    /**
     * Takes effect only when configureSnmp next runs, which happens in initTable.
     */
    public void setCommunity(String pComm) {
        community = pComm;
        principal = "-"; //SNMPv3
        password = "-"; //SNMPv3
        passphrase = "-"; //SNMPv3
        snmpVersion = 1;
    }

    public void setInterval(int i) {
        interval = i;
    }

    public void setPasswords(String pPrinc, String pPass, String pPassPhrase) {
        community = "-";
        principal = pPrinc;
        password = pPass;
        passphrase = pPassPhrase;
        snmpVersion = 3;
    }

    /**
     * Polling stops for either argument; only run's initTable starts it again.
     */
    public void setPause(boolean p) {
        running = !p;
        snmpTable.stopPollingTable();
    }

    public void setScanIP(String pIP) {
        scanIp = pIP;
    }

    /**
     * Releasing the old table drops its poll state. Both the v2 and v3 settings are applied, and
     * snmpVersion decides which ones take effect. The MIB path is relative to the working
     * directory.
     */
    private void configureSnmp(String pOid) throws Exception {
        snmpTable.releaseResources();
        snmpTable = new SnmpTable();
        snmpTable.setSnmpVersion(snmpVersion);
        snmpTable.setTargetHost(scanIp);
        snmpTable.setCommunity(community); //SNMPv2
        snmpTable.setPrincipal(principal); //SNMPv3
        snmpTable.setAuthPassword(password); //SNMPv3
        snmpTable.setAuthProtocol(21); //SNMPv3
        snmpTable.setPrivPassword(passphrase); //SNMPv3
        snmpTable.setSecurityModel(3); //SNMPv3

        snmpTable.loadMibs("./mib/ENGENIUS-MESH-MIB.txt");
        snmpTable.setTableOIDWoStart(pOid);
    }

    private void buildNodeList() {
        try {
            // The link list comes from ReadTopology, filtered by the block list and keyed by the
            // map's name.
            linkList = new ReadTopology(blockList, mapContainer.getMCName()).getList();
            String ipAddress = null;
            for (int i = 0; i < nodeList.size(); i++) {
                ipAddress = nodeList.get(i).toString();
                if (ipAddress.equals("0.0.0.0/0.0.0.0")) {
                } else {
                    if (ipAddress.startsWith("*")) {
                        // The last argument is the node state: 3 for gateways, 1 for relays.
                        mapContainer.addNode("Gateway - On", ipAddress.substring(1), community, principal, password, passphrase, snmpVersion, 3);
                    } else {
                        mapContainer.addNode("Relay - On", ipAddress, community, principal, password, passphrase, snmpVersion, 1);
                    }
                    int index = 0;
                    while (index < oldNodeList.size()) {
                        // The match works whether the '*' is on either side, so a node whose '*'
                        // status changed between cycles still counts as seen.
                        if (ipAddress.equals("null") || ipAddress.equals(oldNodeList.get(index)) || ("*" + ipAddress).equals(oldNodeList.get(index))
                                || ipAddress.equals("*" + String.valueOf(oldNodeList.get(index)))) {
                            oldNodeList.remove(index);
                            break;
                        }
                        index++;
                    }//end of while loop
                }
            }//end of for loop
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The four setters run even when an exception cut the loop short, using whatever lists
        // existed by then; setReturn comes last.
        mapContainer.setLinkList(linkList);
        mapContainer.setNodelist(nodeList);
        mapContainer.setOldNodelist(oldNodeList);
        mapContainer.setReturn();
    } //end of buildNodeList method

    /**
     * Overwrites ./Data/<map name>link.txt with the log serialized as one Java String object, not
     * as plain text, with a leading newline. Write errors are ignored.
     */
    private void saveLinks(StringBuffer message) {
        FileOutputStream fileStream = null;
        try {
            fileStream = new FileOutputStream("./Data/" + mapContainer.getMCName() + "link.txt");
            ObjectOutputStream objectStream = new ObjectOutputStream(fileStream);
            objectStream.writeObject("\n" + message.toString());
            objectStream.flush();
            objectStream.close();
            fileStream.close();
        } catch (Exception e) {
        } finally {
            try {
                if (fileStream != null)
                    fileStream.close();
            } catch (Exception e) {
            }
        }
    }
} // ---------------------------------------------------
