/*
 * Background thread that asks the main interface for its node list, fetches each node's client
 * table and hands it back through addClientInfo, reporting progress after each node. In continuous
 * mode it repeats the pass every refreshInterval seconds until stopThread. If runOnce(true) was
 * called before the thread starts, run makes one pass with details requested, restores continuous
 * mode and ends. Node strings containing '@' are looked up as layer-2 units by the text before the
 * '@'.
 */
package fentavia;

import java.util.Vector;

public class DownloadClientInfo extends Thread {

    final InterfaceMain mainInterface;
    private int refreshInterval = 60; // Sec.
    private volatile boolean running = true;
    /**
     * False after runOnce(true); run checks it on entry to choose between a single detailed pass
     * and the repeating loop.
     */
    private volatile boolean continuous = true;
    Object[] nodes;

    //Constructor
    public DownloadClientInfo(InterfaceMain pMainInterface) {
        mainInterface = pMainInterface;
    }

    //Implements Runnable
    public void run() {
        running = true;
        if (!continuous) {
            Object[] nodes1 = mainInterface.getNodeList();
            if (nodes1 == null) {
                return;
            }
            int nodeCnt = nodes1.length;
            // switchview gets the node count before the pass, then setloadstatus gets the number
            // of nodes done so far, or 0 for an empty list.
            mainInterface.switchview(nodeCnt);
            if (nodeCnt != 0) {
                for (int i = 0; i < nodes1.length; i++) {
                    reportClients(nodes1[i].toString(), true);
                    mainInterface.setloadstatus(i + 1);
                }
            } else {
                mainInterface.setloadstatus(0);
            }
            // Restores continuous mode, so a later start of the thread runs the repeating loop
            // again.
            continuous = true;
            return;
        }
        while (running) {
            if (!continuous) {
                try {
                    // While runOnce(true) holds inside the loop, the thread wakes every 20 seconds
                    // only to recheck the flags and fetches nothing.
                    sleep(20000);
                    continue;
                } catch (InterruptedException ie) {
                    return;
                }
            } else {
                nodes = mainInterface.getNodeList();
                if (nodes == null) {
                    return;
                }
                int nodeCnt = nodes.length;
                mainInterface.switchview(nodeCnt);
                if (nodeCnt != 0) {
                    for (int i = 0; i < nodes.length; i++) {
                        reportClients(nodes[i].toString(), false);
                        mainInterface.setloadstatus(i + 1);
                    }
                } else {
                    mainInterface.setloadstatus(0);
                }
            }
            try {
                // refreshInterval is in seconds; the default 60 gives a 60000 ms sleep. An
                // interrupt ends the thread at once.
                sleep(refreshInterval * 1000);
            } catch (InterruptedException ie) {
                return;
            }
        }
    }

    //Functions
    public void runOnce(boolean b) {
        // true asks for a single detailed pass and false restores the repeating loop.
        continuous = !b;
    }

    private void reportClients(String pIP, boolean pNeedDetails) {
        String target = pIP;
        if (target.indexOf("@") == -1) {
            //Regular
            ApUnit apUnit = mainInterface.getApUnit(pIP);
            if (apUnit == null) {
                return;
            }
            mainInterface.addClientInfo(pIP, apUnit.getClientTable(pNeedDetails));
        } else {
            //Layer 2:
            String apName = target.substring(0, target.indexOf("@"));
            L2ApUnit l2ApUnit = mainInterface.getL2ApUnit(apName);
            if (l2ApUnit == null) {
                return;
            }
            Vector clientTable = l2ApUnit.getClientTable(pNeedDetails);
            target = target.substring(target.indexOf("@") + 1);
            if (!target.equals("")) {
                apName = apName + " (" + target + ")";
                mainInterface.addClientInfo(apName, clientTable);
            } else {
                mainInterface.addClientInfo(apName, null);
            }
        }
    }

    public void setRefreshInterval(int i) {
        refreshInterval = i;
    }

    public void stopThread() {
        // This only clears the flag, so the loop can take up to refreshInterval seconds to notice
        // and exit.
        running = false;
    }
}
