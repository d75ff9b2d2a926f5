/*
 * Callback contract for a layer-2 map window. Background workers such as L2ReportServer use it to
 * push node reports, status text and stop or return signals, and to read the map's name, lock
 * state and size.
 */
package fentavia;

import java.awt.Dimension;
import java.util.Vector;

public interface InterfaceL2MapContainer {

    /**
     * L2ReportServer passes the report text, zero coordinates, the sender IP and a HH:mm:ss
     * arrival time.
     */
    public void addNode(String pReport, double pX, double pY, String pSenderIp, String time);

    public void draw();

    public void setList(Vector pNodeList);

    public void setStatus(String pStatus);

    /**
     * L2ReportServer calls this only when binding its port fails.
     */
    public void setReturn();

    public String getMCName();

    public void setAPV3Passwords(String pNodeName, String pPrinc, String pPass, String pPassPhrase);

    public void setAPV2Community(String pNodeName, String pComm);

    public void printDown(String nodeName);

    public Dimension getMapPreferredSize();

    public boolean getLocked();

    /**
     * L2ReportServer passes 1 for a bind failure and 0 once it is listening.
     */
    public void setStatusMsg(String pMsg, int pType);

    public void StopAction();

    public void setPAFilter(boolean showNeighbour, boolean showClient, boolean showDataIn, boolean showDataOut, Vector filterList);

    public void setTransparency(float tValue);

    /**
     * Sets the port used to listen for reports.
     */
    public void setPort(int pPort);

    public void setLinkList(Vector pLinkList);
}
