/*
 * Shows one mesh access point as a draggable icon and name label on a map, and keeps it in step
 * with the device over SNMP. Four SnmpTable pollers (node, client, neighbour and mesh) target the
 * same host. tableChanged, registered on the node table, runs at each end of table. It reads the
 * device role, model and free memory, can order a memory release or a reboot, picks the icon and
 * copies the topology rows. The credential setters switch every table between version 1 and
 * version 3 and restart polling unless the node is inactive. writingStatistic turns the row
 * vectors into tab-separated lines appended to one statistics file per day.
 */
package fentavia;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTableEvent;
import com.adventnet.snmp.beans.SnmpTableListener;
import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.DebugGraphics;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ApUnit extends JPanel implements SnmpTableListener
{

  private String community;
  /**
   * Starts at 100 and falls back to 100 when the device reply is not an integer, so a bad reading
   * never counts as low memory unless minMemory is above 100.
   */
  private int memoryUsage = 100;
  private Point lastLocation;
  private final int minMemory;
  /**
   * Counts successive end-of-table events whose free memory was below minMemory; any reading at or
   * above the minimum resets it to 0.
   */
  private int lowMemoryCount=0;
  
  private String host;
  private String authPassword;
  private String privPassword;
  /**
   * Set to 1 by tableChanged when the role query returns a recognised value, and 0 otherwise.
   * While it is 1, setState ignores changes other than to state 2 and does not overwrite
   * nodeState.
   */
  private int statusFlag;
  
  /**
   * Role codes as the code uses them: 1 relay, 2 not active, 3 gateway, 4 client relay; updateIcon
   * and the icon branches map each code to its pair of icons.
   */
  private int nodeState;
  private String statusText;
  /**
   * Holds the last state passed to setState, even when setState returns early without applying it.
   */
  private int pendingState;
  private String modelName = "Unknown";
  private String principal;
  /**
   * Only 1 and 3 are handled; the SnmpTarget setup in getClientTable and tableChanged sets neither
   * community nor v3 credentials for any other value.
   */
  private int snmpVersion;
  /**
   * posX is the horizontal centre of the panel, not its left edge; setPosition subtracts 42, about
   * half the 85-pixel width.
   */
  private double posX;
  private double posY;
 
  
  JLabel iconLabel;
  JLabel nameLabel;
  BorderLayout layout;
  private ImageIcon clientOffIcon;
  private ImageIcon clientIcon;
  
  SnmpTable clientTable;
  private Color fontColor = Color.black;
  
  private ImageIcon gatewayOffIcon;
  private ImageIcon gatewayIcon;
  SnmpTable meshTable;
  private final ApUnitClientTableListener clientTableListener; //read clients
  private final ApUnitNeighbourTableListener neighboursTableListener;//read neighbours
  private final InterfaceRateListener meshTableListener;
  private boolean labelVisible=true;
  
  InterfaceMapContainer mapContainer;
  SnmpTable neighboursTable;
  private ImageIcon offIcon;
  /**
   * These three vectors gather every name ever seen and are never cleared here. writingStatistic
   * uses them to write zero lines for nodes missing from the current rows.
   */
  Vector clientNames;//client
  Vector gatewayNames;//gateway
  Vector neighbourNames;//relay
  private ImageIcon relayOffIcon;
  private ImageIcon relayIcon;
  
  /**
   * Shared row vectors handed out by the getters without copying; topologyRows is refilled by
   * tableChanged, and writingStatistic clears all four when the node is inactive.
   */
  Vector topologyRows;
  Vector clientRows;
  Vector neighbourRows;
  Vector interfaceRows;
  SnmpTable nodeTable;
  
  
  /**
   * The icons set here are defaults; initComponents may replace them from the saved node details.
   * Any exception from initComponents is only printed, which can leave the panel partly set up.
   */
  public ApUnit(String statusText, String host, int state, double posX, double posY, InterfaceMapContainer mapContainer) {
	relayIcon = new ImageIcon("img/relay_ok.gif");
	offIcon = new ImageIcon("img/node_off.gif");
	gatewayIcon = new ImageIcon("img/gateway_ok.gif");
	relayOffIcon = new ImageIcon("img/relay_nok.gif");
	gatewayOffIcon = new ImageIcon("img/gateway_nok.gif");
	clientIcon = new ImageIcon("img/cr_ok.gif");
	clientOffIcon = new ImageIcon("img/cr_nok.gif");
    this.labelVisible = true;
    lastLocation = new Point(0, 0);
    statusFlag = 0;
    snmpVersion = 1;
	principal = "snmpv3rouser";
	authPassword = "snmpv3password";
	privPassword = "snmpv3passphrase";
	community = fentavia.VersionClass.DEFAULT_RW_COMMUNITY;
    layout = new BorderLayout();
    iconLabel = new JLabel();
    nameLabel = new JLabel();
    nodeTable = new SnmpTable();
    clientTable = new SnmpTable();
    neighboursTable = new SnmpTable();
    meshTable = new SnmpTable();
    // The listeners are created once and kept final, so setV3Passwords can hang the same instances
    // on recreated tables.
    clientTableListener = new ApUnitClientTableListener(this);
    neighboursTableListener = new ApUnitNeighbourTableListener(this);
    meshTableListener = new InterfaceRateListener(this);
    clientNames = new Vector();
    neighbourNames = new Vector();
    gatewayNames = new Vector();
    topologyRows = new Vector();
    clientRows = new Vector();
    neighbourRows = new Vector();
    interfaceRows = new Vector();
	this.statusText = statusText;
	this.host = host;
	nodeState = state;
    this.posX = posX;
    this.posY = posY;
    minMemory = fentavia.VersionClass.MIN_MEMORY;
    this.mapContainer = mapContainer;
    try {
      initComponents();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Obtains the current date of the system and writes it to file
   * @param output of type string
   */
  final void appendStatistic(String output) {
    // The yyyyMMMdd pattern gives one file per day per map container, with the month as a short
    // name in the default locale.
    final Calendar cal = new GregorianCalendar();
    final SimpleDateFormat formatTime = new SimpleDateFormat("yyyyMMMdd");
    String hostTime = formatTime.format(cal.getTime());
    try {
      final String filePath = "./Statistic/" + hostTime + "_" + mapContainer.getMCName() + ".stat";
      // Opens in append mode, so each call adds to the day's file. A missing Statistic directory
      // makes FileWriter throw, and that IOException is swallowed, losing the lines.
      final BufferedWriter out = new BufferedWriter(new FileWriter(filePath, true));
      try {
        out.write(output);
      }
      finally {
        out.close();
      }
    }
    catch (IOException e) {
      return;
    }
  }

  /**
   * Must be called again whenever a table field is replaced, because a new SnmpTable starts with
   * no listeners.
   */
  private void registerListeners() {
    nodeTable.addSnmpTableListener(this);
    clientTable.addSnmpTableListener(clientTableListener);
    neighboursTable.addSnmpTableListener(neighboursTableListener);
    meshTable.addSnmpTableListener(meshTableListener);
  }

  /**
   * With full set, a one-off SNMP get is sent to the host before the table is checked, and the
   * client table's polling is restarted at interval 20. Returns null only when the client table is
   * empty and reports error code 22; otherwise it returns the shared clientRows vector, not a
   * copy.
   */
  public Vector getClientTable(boolean full) {
	if (full) {
	      SnmpTarget snmp = new SnmpTarget();
	      snmp.setSnmpVersion(snmpVersion);
	      if (snmpVersion == 1) {
	        snmp.setCommunity(community);
	      }
	      else if (snmpVersion == 3) {
	        snmp.setPrincipal(nodeTable.getPrincipal());
	        snmp.setAuthPassword(nodeTable.getAuthPassword());
	        snmp.setPrivPassword(nodeTable.getPrivPassword());
	        snmp.manage_v3_tables();
	      }
	      snmp.setTargetHost(host);
	      snmp.setObjectID(".1.3.6.1.4.1.14125.1.2.30.1.0");
	      snmp.snmpGet();
	}
    if ( (clientTable.getRowCount() == 0) &&
        (clientTable.getErrorCode() == 22)
        ) {
      return null;
    }
    
    if (full) {
    clientTable.stopPollingTable();
    clientTable.setPollInterval(20);
    clientTable.startPollingTable();
    }
    return clientRows;
     
  }

  

  public String getCommunity() {
    return community;
  }

  public Vector getInterfaceTable() {
    return interfaceRows;
  }

  final double getPosX() {
    return posX;
  }

  final double getPosY() {
    return posY;
  }

  public Vector getNeighboursTable() {
    if ( (neighboursTable.getRowCount() == 0) &&
        (neighboursTable.getErrorCode() == 22)
        ) {
      return null;
    }
    return neighbourRows;
  }

  public String getPassWD() {
    return authPassword;
  }

  public String getPrincipal() {
    return principal;
  }

  public String getPrivWD() {
    return privPassword;
  }

  final int getStatusFlag() {
    return statusFlag;
  }

  final int getNodeState() {
    return nodeState;
  }

  final String getStatusText() {
    return statusText;
  }

  public Vector getTopologyTable() {
    return topologyRows;
  }

  public int getVersion() {
    return snmpVersion;
  }

  /**
   * Compares the string form of each entry with number, ignoring one leading '*'. For example,
   * entries "*ab" and "cd" both match their bare names, while "**ab" only matches "*ab". An empty
   * vector gives false.
   */
  static boolean containsEntry(String number, Vector gateways) {
    for (int j = 0; j < gateways.size(); j++) {
      String str = gateways.get(j) + "";
      if (str.indexOf("*") == 0) {
        str = str.substring(1);
      }
      if (str.equals(number)) {
        return true;
      }
    }
    return false;
  }

  private void initComponents() throws Exception {
    // Runs first so that icons, label visibility and font colour read from file are in place
    // before the labels and icon are set below.
    loadNodeDetails();// to get last set node parameters
    iconLabel.setBorder(null);
    iconLabel.setHorizontalAlignment(JLabel.CENTER);
    addMouseListener(new ApUnitMouseHandler(this));
    setName(host);
    nameLabel.setHorizontalAlignment(JLabel.CENTER);
	nameLabel.setHorizontalTextPosition(JLabel.CENTER);
	nameLabel.setText(host);
    addMouseMotionListener(new ApUnitMouseMotionAdapter(this));
    nameLabel.setForeground(fontColor);
    // Every table starts on version 1 with the current community whatever snmpVersion holds;
    // setV3Passwords is what moves them to version 3.
    nodeTable.setSnmpVersion(1);
    nodeTable.setCommunity(community);
    nodeTable.loadMibs("./mib/ENGENIUS-MESH-MIB.txt");
    nodeTable.setTableOIDWoStart(".1.3.6.1.4.1.14125.1.2.14.1.");
    nodeTable.setTargetHost(host);
    nodeTable.setPollInterval(20);
    clientTable.setSnmpVersion(1);
    clientTable.setCommunity(community);
    clientTable.loadMibs("./mib/ENGENIUS-CLIENT-MIB.txt");
    clientTable.setTableOIDWoStart(".1.3.6.1.4.1.14125.1.2.30.3.");
    clientTable.setTargetHost(host);
    clientTable.setPollInterval(20);
    neighboursTable.setSnmpVersion(1);
    neighboursTable.setCommunity(community);
    neighboursTable.loadMibs("./mib/ENGENIUS-CLIENT-MIB.txt");
    neighboursTable.setTableOIDWoStart(".1.3.6.1.4.1.14125.1.2.30.2.");
    neighboursTable.setTargetHost(host);
    neighboursTable.setPollInterval(20);
    meshTable.setSnmpVersion(1);
    meshTable.setCommunity(community);
    meshTable.loadMibs("./mib/ENGENIUS-MESH-MIB.txt");
    meshTable.setTableOIDWoStart(".1.3.6.1.4.1.14125.1.2.34.1.");
    meshTable.setTargetHost(host);
    meshTable.setPollInterval(240);
    registerListeners();
    // Only the mesh table is fetched once here; the other tables do not poll until setState or a
    // credential setter calls restartPolling.
    meshTable.refreshTable();
    nameLabel.setVisible(labelVisible);
    // A start state other than 1, 2 or 3 leaves the icon label empty and keeps the statusText
    // passed to the constructor.
    if (nodeState == 1) {
      statusText = "Relay - On";
      iconLabel.setIcon(relayOffIcon);
    }
    else if (nodeState == 2) {
      statusText = "Not Active";
      iconLabel.setIcon(offIcon);
    }
    else if (nodeState == 3) {//gateway
      statusText = "Gateway - On";
      iconLabel.setIcon(gatewayOffIcon);
    }
    // The 85-pixel width pairs with the 42-pixel offset in setPosition, so the icon sits centred
    // on posX.
    setSize(85, 45);
    setLayout(layout);
    setPosition(posX, posY);
    lastLocation = new Point( (int) posX, (int) posY);
    setVisible(true);
    setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
    setOpaque(false);
    this.add(iconLabel, BorderLayout.NORTH);
    this.add(nameLabel, BorderLayout.CENTER);
    revalidate();
  }
  
  /**
   * Load node parameters from file, get client, gateway, relay icon paths, hide or show 
   * label, and font color
   */
  final void loadNodeDetails() {
    // A missing file restores the built-in icons and defaults. Any other failure, such as a bad or
    // foreign object, closes the stream and returns, keeping the fields assigned before the
    // failure. A null file then throws inside close, and that exception is ignored.
    FileInputStream file = null;
    try {
      file = new FileInputStream("./Data/nodeDetails.DAT");
      ObjectInputStream in = new ObjectInputStream(file);
      final ApUnitClass obj = (ApUnitClass) in.readObject();
      gatewayIcon = obj.getGwIcon();
      gatewayOffIcon = obj.getGwuIcon();
      relayIcon = obj.getRelayIcon();
      relayOffIcon = obj.getRelayuIcon();
      clientIcon = obj.getClientIcon();
      clientOffIcon = obj.getClientuIcon();
      offIcon = obj.getOffIcon();
      // getState on the stored object decides whether the name label is shown.
      labelVisible = obj.getState();
      fontColor = obj.getFontColor();
      file.close();
      in.close();
    }
    catch (FileNotFoundException ffe) {//if no Data/nodeDetails.DAT exists to be read from
      fontColor = Color.black;
      relayIcon = new ImageIcon("img/relay_ok.gif");
      offIcon = new ImageIcon("img/node_off.gif");
      gatewayIcon = new ImageIcon("img/gateway_ok.gif");
      relayOffIcon = new ImageIcon("img/relay_nok.gif");
      gatewayOffIcon = new ImageIcon("img/gateway_nok.gif");
      clientIcon = new ImageIcon("img/cr_ok.gif");
      clientOffIcon = new ImageIcon("img/cr_nok.gif");
      labelVisible = true;
      return;
    }
    catch (Exception e) {
      try {
        file.close();
      }
      catch (Exception ce) {}
      return;
    }
  }

  /**
   * Store the current names of client, relay and gateway
   */
  private void collectNames() {
    // Adds only names not already held, so each vector keeps one copy per distinct name. Client
    // and neighbour names come from column 1 of each row.
    String name = null;
    String gatewayName = null;
    String tokens = null;
    for (int i = 0; i < clientRows.size(); i++) {
      name = ( (Vector) clientRows.get(i)).get(1).toString();//client index fr name
      if (!clientNames.contains(name)) {
        clientNames.add(name);
      }
    }
      for (int j = 0; j < neighbourRows.size(); j++) {
		name = ( (Vector) neighbourRows.get(j)).get(1).toString();//neighbour index fr name
		if (!neighbourNames.contains(name)) {
		  neighbourNames.add(name);
		}
      }
    for (int n = 0; n < interfaceRows.size(); n++) {
		tokens = interfaceRows.get(n).toString();
		// Each interface row string is "name-rx-tx"; the text before the last two '-' is the gateway
		// name, which may itself contain '-'.
		gatewayName = tokens.substring(0, tokens.lastIndexOf("-", tokens.lastIndexOf("-") - 1));
		if (!gatewayNames.contains(gatewayName)) {
		    gatewayNames.add(gatewayName);
		}
    }
  }

  final void refreshDisplay() {
    // Passing true also shows the off icons, so a node that is not confirmed on gets the matching
    // off image after the details are reloaded.
    updateIcon(true);
    nameLabel.setForeground(fontColor);
    nameLabel.setVisible(labelVisible);
    this.repaint();
    this.revalidate();
  }
  
  /**
   * Restarts polling of all tables
   * @param alreadyStopped if false, polling is stopped first
   */
  private void restartPolling(boolean alreadyStopped) {
	 // Callers that have already stopped polling pass true so the tables are not stopped twice.
	 if (!alreadyStopped) {
		stopPollingTable();
	 }
    
    // The intervals are set again because tables rebuilt by recreateTable carry none; the mesh
    // table polls at 240 against 20 for the rest.
    nodeTable.setPollInterval(20);
    clientTable.setPollInterval(20);
    neighboursTable.setPollInterval(20);
    meshTable.setPollInterval(240);
    nodeTable.startPollingTable();
    clientTable.startPollingTable();
    neighboursTable.startPollingTable();
    meshTable.startPollingTable();
  }

  /**
   * Moves the AP to the given point on the map
   * @param point as Point
   */
  final void moveTo(Point point) {
    setPosition(point.getX(), point.getY());
  }

  /**
   * Sets the location of AP icons dragged
   */
  final void setPosition(double x, double y) {
    posX = x;
    posY = y;
    // The panel's left edge goes 42 pixels left of x and its top edge at y; for x 200 and y 50 the
    // location is (158, 50).
    setLocation( (int) posX - 42, (int) posY);
  }

  /**
   * Keeps the same table object, so its listeners and MIBs stay, and writes "-" into the v3 fields
   * in place of real credentials.
   */
  private SnmpTable configureTable(SnmpTable table) throws Exception {
    table.setSnmpVersion(snmpVersion);
    table.setCommunity(community);
    table.setPrincipal("-");
    table.setAuthPassword("-");
    table.setPrivPassword("-");
    return table;
  }

  private SnmpTable recreateTable(SnmpTable table, String tableOID) throws Exception {
    // Releases the old table before building a new one. The new table has no MIBs loaded, no poll
    // interval and no listeners; restartPolling and registerListeners supply the last two.
    table.releaseResources();
    final SnmpTable newTable = new SnmpTable();
    newTable.setTableOIDWoStart(tableOID);
    newTable.setSnmpVersion(snmpVersion);
    newTable.setTargetHost(host);
    newTable.setCommunity("-");
    newTable.setPrincipal(principal);
    newTable.setAuthPassword(authPassword);
    newTable.setAuthProtocol(21);
    newTable.setPrivPassword(privPassword);
    newTable.setSecurityModel(3);
    newTable.manage_v3_tables();
    return newTable;
  }

  final void setState(int state) {
    // For example, with statusFlag 1 and nodeState 3, setState(1) returns here and stores 1 only
    // in pendingState. setState(2) always passes, and so does a state equal to nodeState.
    pendingState = state;
    if (statusFlag != 0 &&
        pendingState != 2 &&
        pendingState != nodeState) {
      return;
    }
    if (pendingState == 1) {
      statusText = "Relay - On";
      iconLabel.setIcon(relayOffIcon);
      restartPolling(false);
    }
    else if (pendingState == 2) {
      // Clearing the flag here lets the check below copy state 2 into nodeState even when the node
      // had been confirmed by SNMP.
      statusFlag = 0;
      statusText = "Not Active";
      iconLabel.setIcon(offIcon);
      stopPollingTable();
    }
    else if (pendingState == 3) {//gateway
      statusText = "Gateway - On";
      iconLabel.setIcon(gatewayOffIcon);
      restartPolling(false);
    }
    else if (pendingState == 4) {//client connecting relay
      statusText = "Client Relay - On";
      iconLabel.setIcon(clientOffIcon);
      restartPolling(false);
    }
    // With the flag still 1, only a repeat of the current state gets past the guard, so nodeState
    // is unchanged. A state outside 1 to 4 with the flag at 0 sets no icon but is still stored.
    if (statusFlag == 0) {
      nodeState = pendingState;
    }
  }
  
  /**
   * Reset all tables to SNMPv2 with the given community
   * @param community readwrite community name
   */
  public void setV2Community(String community) {
    // The community is stored first and polling stopped before the tables are reconfigured. Each
    // table's failure is ignored on its own, so one failure does not block the others.
    setV2CommunityWithoutRun(community);
    stopPollingTable();
    snmpVersion = 1;
    try {
      nodeTable = configureTable(nodeTable);
    }
    catch (Exception tt) {}
    try {
      clientTable = configureTable(clientTable);
    }
    catch (Exception tt) {}
    try {
      neighboursTable = configureTable(neighboursTable);
    }
    catch (Exception tt) {}
    try {
      meshTable = configureTable(meshTable);
    }
    catch (Exception tt) {}
    // An inactive node keeps its tables stopped; restartPolling gets true because polling was just
    // stopped above.
    if (nodeState != 2) {
      restartPolling(true);
    }
  }

  /**
   * Stores the community name without reconfiguring the tables
   * @param community of type String
   */
  public void setV2CommunityWithoutRun(String community) {
    this.community = community;
  }

  public void setV3Passwords(String principal, String authPassword, String privPassword) {
    // The version is set before recreateTable so each new table is built for version 3.
    snmpVersion = 3;
    setV3PasswordsWithoutRun(principal, authPassword, privPassword);
    stopPollingTable();
    try {
      nodeTable = recreateTable(nodeTable, ".1.3.6.1.4.1.14125.1.2.14.1.");
    }
    catch (Exception tt) {}
    try {
      clientTable = recreateTable(clientTable, ".1.3.6.1.4.1.14125.1.2.30.3.");
    }
    catch (Exception tt) {}
    try {
      neighboursTable = recreateTable(neighboursTable, ".1.3.6.1.4.1.14125.1.2.30.2.");
    }
    catch (Exception tt) {}
    try {
      meshTable = recreateTable(meshTable, ".1.3.6.1.4.1.14125.1.2.34.1.");
    }
    catch (Exception tt) {}
    // If recreateTable threw, the field still holds the old table with its listener already
    // attached. Removing first keeps registerListeners from adding a second copy to that table.
    nodeTable.removeSnmpTableListener(this);
    clientTable.removeSnmpTableListener(clientTableListener);
    neighboursTable.removeSnmpTableListener(neighboursTableListener);
    meshTable.removeSnmpTableListener(meshTableListener);
    registerListeners();
    if (nodeState != 2) {
      restartPolling(true);
    }
  }

  public void setV3PasswordsWithoutRun(String principal, String authPassword, String privPassword) {
    this.principal = principal;
    this.authPassword = authPassword;
    this.privPassword = privPassword;
  }

  public void stopPollingTable() {
    nodeTable.stopPollingTable();
    clientTable.stopPollingTable();
    neighboursTable.stopPollingTable();
    meshTable.stopPollingTable();
  }

  public void tableChanged(SnmpTableEvent e) {
    final SnmpTable table = (SnmpTable) e.getSource();
    // Only end-of-table events of type 3 go on; every other event returns at once, so the SNMP
    // queries below run once per full read of the table.
    if ( (!e.isEndOfTable()) || (e.getType() != 3) ) {
      return;
    }
      // The one-off target copies version, credentials and host from nodeTable, so it follows
      // whatever the last credential setter configured.
      SnmpTarget snmp = new SnmpTarget();
      snmp.setSnmpVersion(snmpVersion);
      if (snmpVersion == 1) {
        snmp.setCommunity(nodeTable.getCommunity());
      }
      else if (snmpVersion == 3) {
        snmp.setPrincipal(nodeTable.getPrincipal());
        snmp.setAuthPassword(nodeTable.getAuthPassword());
        snmp.setPrivPassword(nodeTable.getPrivPassword());
        snmp.manage_v3_tables();
      }
      snmp.setTargetHost(nodeTable.getTargetHost());
      snmp.setObjectID(".1.3.6.1.4.1.14125.1.2.1.8.0");
      String rs = snmp.snmpGet();
      if (rs != null) {
        // The checks run in order on a substring match, so a reply holding both "1" and "2" counts
        // as gateway. A null reply, or one with none of those digits, clears statusFlag but leaves
        // nodeState as it was.
        if (rs.indexOf("1") != -1) {//gateway
          statusFlag = 1;
          nodeState = 3;
        }
        else if (rs.indexOf("2") != -1) {//relay
          statusFlag = 1;
          nodeState = 1;
        }
        else if (rs.indexOf("3") != -1) {//client relay
          statusFlag = 1;
          nodeState = 4;
        }
        else {
          statusFlag = 0;
        }
      }
      else{
    	 statusFlag = 0; 
      }
      snmp.setObjectID(".1.3.6.1.4.1.14125.1.2.30.1.0");
      rs = snmp.snmpGet();
      // get model name
      snmp.setObjectID(".1.3.6.1.4.1.14125.1.1.1.1.0");
      // Becomes null when the get fails; writingStatistic then writes "null" as the model.
      modelName = snmp.snmpGet();
      // get node memory
      snmp.setObjectID(".1.3.6.1.4.1.14125.1.1.1.2.0");
      rs = snmp.snmpGet();
      if (rs != null) {
	    try{
	    	memoryUsage = Integer.parseInt(rs);
	    }catch(NumberFormatException nfe){
	    	memoryUsage = 100;
	    }
        // Free memory below the minimum counts one strike per end-of-table event; strikes 1 to 3
        // send "99" to the free-memory object, the 4th sends "1" to the reboot object. A failed
        // reboot set keeps the count at 3, so the next low reading tries the reboot again. The count
        // is not reset after the reboot, so strikes 5 and on free memory again until a reading at
        // or above the minimum sets it back to 0.
        if (memoryUsage < minMemory) {//if free memory is below the minimum
          lowMemoryCount++;
          rs = null;
          if (lowMemoryCount != 4) {//give 3 chances to free memory
            snmp.setObjectID(".1.3.6.1.4.1.14125.1.3.5.1.0");
            rs = "99";
          }
          else {//reboot
            snmp.setObjectID(".1.3.6.1.4.1.14125.1.3.1.1.0");
            rs = "1";
          }
          try{
	          // Only the reboot result is checked. A non-null reply posts the status message, a
	          // null reply rolls the count back to 3, and a DataException is ignored without
	          // changing the count.
	          if (snmp.snmpSet(rs)!=null && rs.equals("1")) {
              mapContainer.setStatusMsg("Memory low! Rebooting " + getName() + "..",
                                 2);
             }
             else if (rs.equals("1")) {
              lowMemoryCount = 3;
             }
          }catch(DataException de){}
        }
        else {
          lowMemoryCount = 0;
        }
      }
      // An empty table with error code 22 shows the off icon of the current role without changing
      // statusText or statusFlag. Any other result goes to updateIcon without off icons.
      if (table.getRowCount() == 0) {
        final int errCode = table.getErrorCode();
        if (errCode == 22) {
          if (getNodeState() == 1) {
            iconLabel.setIcon(relayOffIcon);
          }
          else if (getNodeState() == 3) {
            iconLabel.setIcon(gatewayOffIcon);
          }
          else if (getNodeState() == 4) {
            iconLabel.setIcon(clientOffIcon);
          }
        }
        else {
          updateIcon(false);
        }
      }
      else {
        updateIcon(false);
      }
      // get all topology table
      try {
        final int rowCount = nodeTable.getRowCount();
        // The vector is cleared and refilled with the first four columns of every node row. An
        // exception part-way leaves only the rows copied so far.
        if (topologyRows.size() > 0) {
          topologyRows.removeAllElements();
        }
        for (int j = 0; j < rowCount; j++) {//read all columns of every row
          Vector newRows = new Vector();
          for (int k = 0; k < 4; k++) {
            newRows.addElement(nodeTable.getValueAt(j, k));
          }
          topologyRows.addElement(newRows);
        }
                  
      }
      catch (Exception we) {
        return;
      }
  }

  final void dragTo(MouseEvent e) {
    // A right-button drag (meta down) or a locked map leaves the panel where it is.
    if(e.isMetaDown() || mapContainer.getLocked()==true) 
    	return;
    
    setCursor(new Cursor(Cursor.MOVE_CURSOR));
    final Point mouse = e.getPoint();
    final Point loc = getLocation();
    // The event point is relative to this panel, so adding the panel's location turns it into
    // container coordinates before moveTo centres the panel there.
    mouse.translate(loc.x, loc.y);
    moveTo(mouse);
    mapContainer.draw();
  }

  final void highlight() {
    nameLabel.setForeground(Color.red);
    setCursor(new Cursor(Cursor.HAND_CURSOR));
  }

  final void unhighlight() {
    nameLabel.setForeground(fontColor);
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  final void savePosition() {
	if(mapContainer.getLocked()==true) 
		return;
	
    // Records the location at the start of a drag, so dropAt has a position to fall back on when
    // the drop lands off the map.
    lastLocation = getLocation();
  }

  final void dropAt(MouseEvent e) {
	if(mapContainer.getLocked()==true) 
		return;
	
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    final Dimension di = mapContainer.getMapPreferredSize();
    Point loc = getLocation();
    final Point mouse = e.getPoint();
    // The check uses the panel's location after dragging. For a map 800 wide, a left edge past 760
    // or before -20 falls back to lastLocation, and so does a top edge outside 0 to the map
    // height.
    if (loc.x > di.width - 40 || loc.x < -20) {
      loc = lastLocation;
    }
    if (loc.y > di.height || loc.y < 0) {
      loc = lastLocation;
    }
    // The mouse offset is added to the chosen base, so after a fall-back the panel lands relative
    // to the saved location rather than where the pointer was released.
    mouse.translate(loc.x, loc.y);
    moveTo(mouse);
    mapContainer.draw();
  }
/**
 * Gets the current status of AP using StatusFlag and NodeState to display correct icons
 * @param showOffIcon if true, also show the off icons when the AP is not on
 */
  private void updateIcon(final boolean showOffIcon) {
    // Only the three on roles with statusFlag 1 show the on icons and update statusText. Without
    // showOffIcon, any other case leaves the current icon alone.
    if (getNodeState() == 1 && getStatusFlag() == 1) {
      statusText = "Relay - On";
      iconLabel.setIcon(relayIcon);
    }
    else if (getNodeState() == 3 && getStatusFlag() == 1) {
      statusText = "Gateway - On";
      iconLabel.setIcon(gatewayIcon);
    }
    else if (getNodeState() == 4 && getStatusFlag() == 1) {
      statusText = "Client Relay - On";
      iconLabel.setIcon(clientIcon);
    }
    else {
      if (showOffIcon) {
        if (getNodeState() == 2) {
          iconLabel.setIcon(offIcon);
        }
        else if (getNodeState() == 1 && getStatusFlag() != 1) {
          iconLabel.setIcon(relayOffIcon);
        }
        else if (getNodeState() == 3 && getStatusFlag() != 1) {
          iconLabel.setIcon(gatewayOffIcon);
        }
        else if (getNodeState() == 4 && getStatusFlag() != 1) {
          iconLabel.setIcon(clientOffIcon);
        }
      }
    }
  }
  
  /**
  * @param nodeState the node state of current AP
  * @param gateways vector holding AP gateways to be checked
  */
  public void writingStatistic(int nodeState, Vector gateways) {
     // Names are collected first so nodes seen in this round already count as known when the zero
     // lines are written below.
     collectNames();
     final Calendar cal = new GregorianCalendar();
     final SimpleDateFormat formatTime = new SimpleDateFormat(
         "yyyy-MM-dd-HH-mm");
     String hostTime = formatTime.format(cal.getTime());
     final String stat = getName();
     // Every line is node name, minute timestamp, a record code and values, separated by tabs. The
     // codes written here are 4 on or off, 3 memory, 2 model, 1 client, 0 neighbour, 5 gateway
     // status and 6 gateway rate.
     String str = stat + "\t" + hostTime + "\t";// the header
     String temp = null;
     final StringBuffer statBuffer = new StringBuffer();
    
     if (nodeState == 2) {// if it is not active
         statBuffer.append(str + "4\t" + "OFF" + "\n");
         // For an inactive node the row vectors are emptied, so every known client, neighbour and
         // gateway name is written below with a zero value.
         topologyRows.clear();
         clientRows.clear();
         neighbourRows.clear();
         interfaceRows.clear();
     }
     else {
         statBuffer.append(str + "4\t" + "ON" + "\n");
     }
     statBuffer.append(str + "3\t" + memoryUsage + "\n");
     statBuffer.append(str + "2\t" + modelName + "\n");
    
    // Get new node names collected 
    Vector clients = new Vector();
    Vector neighbours = new Vector();
    Vector intrfaces = new Vector();
    
    for (int i = 0; i < clientRows.size(); i++) {
	    temp = "1\t";//client index fr type
	    final String name = ((Vector) clientRows.get(i)).get(1).toString();//client index fr name
	    final String rate = ((Vector) clientRows.get(i)).get(4).toString();//client index fr rate
	    statBuffer.append(str + temp + name + "\t" + rate + "\n");
	    clients.add(name);
    }
    
    for (int k = 0; k < neighbourRows.size(); k++) {
		temp = "0\t";//neighbour index fr type
		final String name = ((Vector) neighbourRows.get(k)).get(1).toString();//neighbour index fr name
		final String rate = ((Vector) neighbourRows.get(k)).get(2).toString();//neighbour index fr rate
		// A neighbour whose name is in the gateway list, with or without a leading '*', is not
		// written as a live neighbour and is not added to neighbours.
		if (containsEntry(name, gateways) == false) {
		    statBuffer.append(str + temp + name + "\t" + rate + "\n");
		    neighbours.add(name);
		}
    }
    
    for (int m = 0; m < interfaceRows.size(); m++) {
		temp = interfaceRows.get(m).toString();
		// Each interface row is name, status and rate joined by '-', the name itself may hold '-'.
		// For example, "gw-1-1-54" gives name gw-1, status 1, rate 54.
		final String name = temp.substring(0, temp.lastIndexOf("-", temp.lastIndexOf("-") - 1));
		final String[] token = temp.substring(name.length() + 1).split("-");
		statBuffer.append(str + "5\t" + name + "\t" +token[0] + "\n");//gateway status
		statBuffer.append(str + "6\t" + name + "\t" + token[1] + "\n");//gateway rate
		intrfaces.add(name);
    }
    
    // check for diconnected nodes not already written to stat
    for(int i=0;i < clientNames.size();i++){
	    if(!clients.contains(clientNames.get(i))){
	    	statBuffer.append(str + "1\t" + clientNames.get(i) + "\t0\n");//client disconnected
	    }
    }
    
    for(int i=0;i < neighbourNames.size();i++){
	    if(!neighbours.contains(neighbourNames.get(i))){
	        statBuffer.append(str + "0\t" + neighbourNames.get(i) + "\t0\n");//neighbour disconnected
	    }
    }
    
    for(int i=0;i < gatewayNames.size();i++){
	    if(!intrfaces.contains(gatewayNames.get(i))){
	        statBuffer.append(str + "5\t" + gatewayNames.get(i) + "\t0\n");//gateway disconnected
	        statBuffer.append(str + "6\t" + gatewayNames.get(i) + "\t0\n");//gateway disconnected
	    }
    }
        
    clients.clear();
    neighbours.clear();
    intrfaces.clear();
    // The whole report goes to the daily file in a single appendStatistic call.
    appendStatistic(statBuffer.toString());
  }
}
