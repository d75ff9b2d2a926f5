/*
 * Contract the main window offers to workers and child windows, covering node lists, ApUnit and
 * L2ApUnit lookup, map and tab handling, status messages and window geometry.
 */
package fentavia;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;

public interface InterfaceMain {

    public void addMap(String pFileName);

    public void activated(String pSelect);

    public void updateCascadesName(String pOldName, String pNewName);

    public Object[] getNodeList(String pNodeOfflineList);

    public Object[] getNodeList();

    public void removeMe(JInternalFrame intFrame);

    /**
     * pDevice is an IP or, for layer-2 entries, 'name (host)'; DownloadClientInfo passes a null
     * table for a layer-2 entry with no host.
     */
    public void addClientInfo(String pDevice, Vector pClient);

    public ApUnit getApUnit(String pIP);

    public void setStatusMsg(String pDevice, String pMessage, int pType);

    public void reportSuccess(boolean pResult);

    public boolean isTitleExist(String pTitle);

    public void downloadDetails(String pDevice, String pComm, String pPrinc, String pPass, String pPassPhrase, int pVer, Vector pSet);

    public void setTableIcon(Icon icon);

    public Vector getMapList();

    public void addL2Map(String pFileName);

    public void showL2Properties(Vector pParam);

    public void resetStatusTab(String pType);

    /**
     * DownloadClientInfo passes the node count here before each pass.
     */
    public void switchview(int pUpdate);

    /**
     * Receives the number of nodes processed so far, or 0 when the list is empty.
     */
    public void setloadstatus(int pUpdate);

    public JFrame getthis();

    public L2ApUnit getL2ApUnit(String pIP);

    public Dimension getSize();

    public Point getLocation();

    public void setLiveStatIp(String pIP, String pComm, String pPrinc, String pPass, String pPassPhrase);

    public String[] getTrapSetting();

    public void loadL2Details(String[] pForm);
}
