/*
 * Contract between a topology map window and DownloadTopology. The scanner adds nodes, hands over
 * the node, old-node and link lists, posts status, and reads ApUnits and the map name, which also
 * names the link file.
 */
package fentavia;

import java.awt.Dimension;
import java.util.Vector;

public interface InterfaceMapContainer {

    /**
     * DownloadTopology passes status text, the address without '*', the current SNMP credentials,
     * version 1 or 3, and a node state.
     */
    public void addNode(Object statusText, Object apName,
            Object community, Object principal,
            Object password, Object passphrase, int version, int nodeState);

    public void draw();

    public void setNodelist(Vector nodelist);

    public void setList(Vector n, Vector w);

    public void setOldNodelist(Vector nodeList);

    /**
     * DownloadTopology calls this after each cycle's lists have been set.
     */
    public void setReturn();

    public void setAddedCnt(int num);

    public void setIP(String IP);

    public String getMCName();

    public void setStatus(String s);

    /**
     * DownloadTopology calls this when its thread exits.
     */
    public void setCompleteScan();

    public void setAPV3Passwords(String pTitle, String pPrinc, String pPass, String pPassPhrase);

    public void setAPV2Community(String pTitle, String pComm);

    public ApUnit getApUnit(String pTitle);

    public Dimension getMapPreferredSize();

    public boolean getLocked();

    public void setStatusMsg(String pMsg, int pType);

    public void StopAction();

    public void setInitPasswords(String pPrinc, String pPass, String pPassPhrase);

    public void setInitCommunity(String pComm);

    public MapContainer getOwnParent();

    public void setPAFilter(boolean showNeighbour, boolean showClient, boolean showDataIn, boolean showDataOut, Vector filterList);

    public void setTransparency(float tValue);

    public void setLinkList(Vector pLinkList);
}
