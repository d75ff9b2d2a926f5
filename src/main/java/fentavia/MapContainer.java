/*
 * Holds one network map as an internal frame: a scrollable map pane with a route-box overlay at
 * component index 0 followed by one ApUnit per node, plus a toolbar, menus and a status strip. A
 * scan hands the seed address, interval, block list and SNMP credentials to a topology downloader
 * on a fresh thread. Results come back through addNode, addNodes, setLinkList, setOldNodelist and
 * setReturn, which place nodes, update their state and mark vanished ones as down. While a scan
 * runs, a timer writes per-node statistics every five minutes. Zooming rescales node positions
 * together with the pane, and saving stores positions relative to a 200 by 100 base map.
 */
package fentavia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * MapContainer <br>The map container of the NMS Map
 */
public class MapContainer extends JInternalFrame implements InterfaceMapContainer
{
  //Default SNMPv2 RO Community
  private String roCommunity = VersionClass.DEFAULT_RO_COMMUNITY;
  /**
   * Bottom strip built in initComponents: the status label on the left, the status text field in
   * the middle and the loading animation label on the right.
   */
  JPanel statusPanel;

  //Default SNMPv3 RO user
  private String snmpv3User = "snmpv3rouser";

  /**
   * Nodes found or revived since the counter was last reset through setAddedCnt; setReturn reports
   * it only when it is above zero.
   */
  int addedCount;
  /**
   * Most recently created node in addOrUpdateNode; buildNodeData uses a local of the same name
   * instead.
   */
  ApUnit currentAp;
  /**
   * Addresses kept off the map; an entry may carry a leading asterisk, so lookups test both the
   * bare and the starred form.
   */
  Vector blockList;
  BorderLayout frameLayout;
  BorderLayout toolbarLayout;
  BorderLayout statusLayout;
  /**
   * Runnable that does the scanning; it is built with this container and wrapped in a new thread
   * by each startScan.
   */
  DownloadTopology topologyDownloader;
  /**
   * Filter settings for the performance analysis dialog, stored by setPAFilter and passed in again
   * when the dialog reopens.
   */
  Vector paNodeList;
  private boolean paShowNeighbour;
  private boolean paShowClient;
  private boolean paShowDataIn;
  private boolean paShowDataOut;
  GridBagLayout scanIpLayout;
  GridLayout loadPanelLayout;
  ImageIcon blockedIcon;
  ImageIcon importIcon;
  ImageIcon lockIcon;
  ImageIcon playIcon;
  ImageIcon saveIcon;
  ImageIcon stopIcon;
  ImageIcon unlockIcon;
  ImageIcon zoomFitIcon;
  ImageIcon zoomInIcon;
  ImageIcon zoomOutIcon;
  /**
   * Writes map profiles and scrambles the credential fields written by buildNodeData.
   */
  ProfileLog profileLog;
  /**
   * True until the first saveMap is accepted; only that save asks before overwriting an existing
   * map file.
   */
  boolean newMap;
  /**
   * Set by startScan and cleared only by setCompleteScan; StopAction leaves it set, so startScan
   * returns at once until setCompleteScan runs.
   */
  boolean scanning;
  JButton blockedButton;
  JButton importButton;
  JButton lockButton;
  JButton saveButton;
  JButton startButton;
  JButton stopButton;
  JButton zoomFitButton;
  JButton zoomInButton;
  JButton zoomOutButton;
  JLabel statusLabel;
  JLabel loadLabel;
  /**
   * Holds the route box at index 0, then the nodes; stopPollingAll, saveStatistics and
   * zoomFitAction start their loops at index 1 on that basis.
   */
  MapPane mapPane;
  JMenu fileMenu;
  JMenu settingsMenu;
  JMenu mapMenu;
  JMenu scanIntervalMenu;
  JMenuBar menuBar;
  JMenuItem blockListItem;
  JMenuItem scanIpV2cItem;
  JMenuItem closeItem;
  JMenuItem importItem;
  JMenuItem lockItem;
  JMenuItem performanceItem;
  JMenuItem v3PasswordsItem;
  JMenuItem printItem;
  JMenuItem saveItem;
  JMenuItem saveAsItem;
  JMenuItem scanIpItem;
  JMenuItem startScanItem;
  JMenuItem stopScanItem;
  JMenuItem transparencyItem;
  JCheckBoxMenuItem displayRouteItem;
  JMenuItem zoomFitItem;
  JMenuItem zoomInItem;
  JMenuItem zoomOutItem;
  JPanel scanIpPanel;
  JPanel loadPanel;
  JPanel toolbarPanel;
  /**
   * Five interval choices whose labels begin with the number of seconds; setScanInterval parses
   * that leading number.
   */
  JRadioButtonMenuItem[] intervalItems;
  JComboBox scanIpBox;
  JScrollPane mapScroll;
  JTextField statusField;
  JToolBar toolBar;
  ButtonGroup intervalGroup;
  /**
   * Overlay listing a node's routes; it is named RouteBox so loops over the pane's components can
   * skip it by name.
   */
  ColoredTextPane routeBox;
  /**
   * Links drawn by mapPane; once it is non-empty it is cast to NodeVector so a removed node's
   * links can be dropped.
   */
  Vector linkList;
  MapLoadingIconAnimator loadAnimator;
  InterfaceMain mainFrame;
  Vector nodeList;
  /**
   * Node names handed in through setOldNodelist; checkDownNodes reports every entry that is not
   * blocked as down. Entries may start with an asterisk.
   */
  Vector oldNodeList;
  JPanel mainPanel;
  /**
   * Right-click menu for nodes; handleMouseClick sets its name to the node name, a dollar sign and
   * the status text, which popupAction reads back.
   */
  PopupMenu nodePopup;

  /**
   * Mirrors the lock toggle; in the code shown it is only read through getLocked.
   */
  boolean locked;
  private String snmpv3Passphrase;
  /**
   * 1 makes scans use the v2c community and any other value the v3 user and passwords;
   * setInitCommunity sets 1 and setInitPasswords sets 3.
   */
  private int snmpVersion;
  /**
   * Statistics timer, null when none runs; a cancelled Timer cannot be restarted, so startTimeout
   * creates a new one each time.
   */
  private Timer scanTimer;
  /**
   * Milliseconds, filled in by startTimeout: 60000 before the first statistics write and five
   * times that between later writes.
   */
  private int timeoutDelay;
  private int timeoutPeriod;
  private Thread scanThread;
  private String snmpv3Password;
  /**
   * Seed address for scans; it is replaced only by setScanIp after validation, or by the first
   * saved entry when loadScanIpList runs.
   */
  private String scanIp;
   /**
    * Seconds between scan rounds, passed to the downloader by startScan, so a change takes effect
    * at the next start.
    */
   private int scanInterval;




    /**
     * Stops each node's table polling and empties its children when the map is removed; every
     * component after index 0 is cast to ApUnit.
     */
    private void stopPollingAll()
  {
    int componentCount = mapPane.getComponentCount();
    //index 0 holds the route box
    for(int i = 1; i < componentCount; i++)
    {
      ApUnit node = (ApUnit)mapPane.getComponent(i);
      node.stopPollingTable();
      node.removeAll();
    }
  }

    /**
     * Deletes this map's link file, ./Data/<name>link.txt; if the immediate delete fails, the file
     * is scheduled for deletion when the JVM exits.
     */
    public void deleteFile()
  {
    String mapName = getName();
    if(!new File("./Data/" + mapName + "link.txt").delete())
      new File("./Data/" + mapName + "link.txt").deleteOnExit();
  }

 /**
  * Serialises each node as one line of nine fields joined by $$: status, name, four credential
  * fields, SNMP version, then x and y in units of a 200 by 100 base map. The route box is skipped
  * by name.
  */
 StringBuffer buildNodeData()
 {
   StringBuffer activeList;

     //determines the scaling factor by dividing over default sizes
     double xRatio = mapPane.getMapSize().getWidth() / 200.0;
     // Example: on a 1000 by 500 map both ratios are 5, so a node at 458, 200 is stored as (458 +
     // 42) / 5 = 100 and 200 / 5 = 40.
     double yRatio = mapPane.getMapSize().getHeight() / 100.0;
     activeList = new StringBuffer("");
     int componentCount = mapPane.getComponentCount();
     // Scratch table with one column per component; the route box's column stays null and only the
     // appended text is returned.
     String nodeDataItem[][] = new String[9][componentCount];
      for(int i = 0; i < componentCount; i++)
      {
        //does not process route box
        if(!mapPane.getComponent(i).getName().equals("RouteBox"))
        {
          ApUnit currentAp = (ApUnit)mapPane.getComponent(i);
          nodeDataItem[0][i] = currentAp.getStatusText();
          nodeDataItem[1][i] = currentAp.getName();
          nodeDataItem[2][i] = currentAp.getCommunity();
          nodeDataItem[3][i] = currentAp.getPrincipal();
          nodeDataItem[4][i] = currentAp.getPassWD();
          nodeDataItem[5][i] = currentAp.getPrivWD();
          nodeDataItem[6][i] = String.valueOf(currentAp.getVersion());
          nodeDataItem[7][i] = String.valueOf((currentAp.getLocation().getX() + 42.0) / xRatio);
          nodeDataItem[8][i] = String.valueOf(currentAp.getLocation().getY() / yRatio);
          // Only the community and the three v3 fields go through profileLog.scrambleKey with the
          // flag true; status, name, version and position are written as they are.
          activeList.append(nodeDataItem[0][i] + "$$" +
                      nodeDataItem[1][i] + "$$" +
                      profileLog.scrambleKey(nodeDataItem[2][i],true) + "$$" +
                      profileLog.scrambleKey(nodeDataItem[3][i],true) + "$$" +
                      profileLog.scrambleKey(nodeDataItem[4][i],true) + "$$" +
                      profileLog.scrambleKey(nodeDataItem[5][i],true) + "$$" +
                      nodeDataItem[6][i] + "$$" +
                      nodeDataItem[7][i] + "$$" +
                      nodeDataItem[8][i] + "\n");
        }
      }

      return activeList;
  }

  public boolean getLocked()
  {
      return locked;
  }

 public String getMCName()
 {
      return getName();
 }

    public Dimension getMapPreferredSize()
    {
      return mapPane.getPreferredSize();
    }

    public MapContainer getOwnParent()
  {
    return this;
  }


  public MapContainer(String v, InterfaceMain m)
  {
    // JInternalFrame arguments: title, not resizable, closable.
    super(v, false, true);
    this.locked = false;
    this.snmpv3Password = "snmpv3password";
    this.snmpv3Passphrase = "snmpv3passphrase";
    // 1 selects the v2c community in startScan.
    this.snmpVersion = 1;
    // Matches the first interval item, which initComponents preselects as 10 seconds.
    this.scanInterval = 10;
    this.scanIp = "0.0.0.0";
    this.timeoutDelay = 0;
    this.timeoutPeriod = 0;
    this.scanTimer = null;
    this.newMap = true;
    this.scanning = false;
    this.paShowNeighbour = true;
    this.paShowClient = true;
    this.paShowDataIn = true;
    this.paShowDataOut = true;
    this.paNodeList = new Vector();
    this.addedCount = 0;
    this.routeBox = new ColoredTextPane();
    this.blockList = new Vector();
    this.linkList = new Vector();
    this.nodeList = new Vector();
    this.oldNodeList = new Vector();
    this.mainPanel = new JPanel();
    this.toolbarPanel = new JPanel();
    this.frameLayout = new BorderLayout();
    this.mapPane = new MapPane();
    this.mapScroll = new JScrollPane();
    this.nodePopup = new PopupMenu();
    this.profileLog = new ProfileLog();
    this.toolBar = new JToolBar();
    this.importIcon = new ImageIcon("./img/import.gif");
    this.saveIcon = new ImageIcon("./img/save.gif");
    this.zoomInIcon = new ImageIcon("./img/zoomin.gif");
    this.zoomOutIcon = new ImageIcon("./img/zoomout.gif");
    this.zoomFitIcon = new ImageIcon("./img/zoomfit.gif");
    this.stopIcon = new ImageIcon("./img/stop.gif");
    this.playIcon = new ImageIcon("./img/play.gif");
    this.blockedIcon = new ImageIcon("./img/blocked.gif");
    this.lockIcon = new ImageIcon("./img/lock.gif");
    this.unlockIcon = new ImageIcon("./img/unlock.gif");
    this.importButton = new JButton(importIcon);
    this.saveButton = new JButton(saveIcon);
    this.zoomInButton = new JButton(zoomInIcon);
    this.zoomOutButton = new JButton(zoomOutIcon);
    this.zoomFitButton = new JButton(zoomFitIcon);
    this.stopButton = new JButton(stopIcon);
    this.startButton = new JButton(playIcon);
    this.blockedButton = new JButton(blockedIcon);
    this.lockButton = new JButton(lockIcon);
    this.scanIpBox = new JComboBox();
    this.toolbarLayout = new BorderLayout();
    this.scanIpPanel = new JPanel();
    this.scanIpLayout = new GridBagLayout();
    this.menuBar = new JMenuBar();
    this.fileMenu = new JMenu();
    this.closeItem = new JMenuItem();
    this.settingsMenu = new JMenu();
    this.importItem = new JMenuItem();
    this.topologyDownloader = new DownloadTopology(this);
    this.scanIpV2cItem = new JMenuItem();
    this.mapMenu = new JMenu();
    this.stopScanItem = new JMenuItem();
    this.startScanItem = new JMenuItem();
    this.zoomInItem = new JMenuItem();
    this.zoomFitItem = new JMenuItem();
    this.zoomOutItem = new JMenuItem();
    this.scanIpItem = new JMenuItem();
    this.blockListItem = new JMenuItem();
    this.saveItem = new JMenuItem();
    this.statusPanel = new JPanel();
    this.statusLayout = new BorderLayout();
    this.statusLabel = new JLabel();
    this.statusField = new JTextField();
    this.scanIntervalMenu = new JMenu();
    this.intervalGroup = new ButtonGroup();
    this.intervalItems = new JRadioButtonMenuItem[5];
    this.loadPanel = new JPanel();
    this.loadPanelLayout = new GridLayout();
    this.loadAnimator = new MapLoadingIconAnimator();
    this.saveAsItem = new JMenuItem();
    this.printItem = new JMenuItem();
    this.lockItem = new JMenuItem();
    this.v3PasswordsItem = new JMenuItem();
    this.transparencyItem = new JMenuItem();
    this.displayRouteItem = new JCheckBoxMenuItem();
    this.performanceItem = new JMenuItem();
    this.mainFrame = m;
    try
    {
      // The frame's name is the map name; file paths, status tabs and the save methods all read it
      // through getName.
      this.setName(v);
      initComponents();
      this.pack();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

//Shows the block list dialog
    void showBlockList()
    {
      // Hands the current node and block lists to the dialog and gives it this container through
      // its mapContainer field.
      BlockList blBox = new BlockList(mainFrame.getthis(), "Block List", true);
      blBox.setSize(new Dimension(400, 250));
      blBox.setLists(nodeList, blockList);
      blBox.mapContainer = this;
      // centerWindow both positions and shows the dialog.
      centerWindow(blBox);
    }

    /**
     * Lets the user pick a background image from img/ with filter 0 of FileExtFilter, then resets
     * the transparency and zooms the pane by the ratio of map width to image width. The ratio is
     * computed before the new path is set, so it uses the width held at that moment; if mapzoom
     * refuses, nothing is resized or repainted.
     */
    void importBackground()
    {
      //specifies image folder
    JFileChooser chooser = new JFileChooser("img/");
    chooser.setAcceptAllFileFilterUsed(false);
    chooser.addChoosableFileFilter(new FileExtFilter(0));
    chooser.setDialogTitle("Import Background Image");
    int returnVal = chooser.showOpenDialog(this);

    if(returnVal == JFileChooser.APPROVE_OPTION)
    {
        //retrieves selected file path
        String imagePath = chooser.getSelectedFile().getAbsolutePath();
        double ratioX = mapPane.mapWidth / mapPane.imageWidth;
        mapPane.setImagePath(imagePath);
        mapPane.resetTransparency();
        if(!mapPane.mapzoom(ratioX, mapScroll.getSize()))
          return;
        mapPane.mapresize();
        repaint();
    }


    }

    /**
     * The lock button's tooltip serves as the state: "Unlock AP" means the map is locked. Menu
     * text, icon and tooltip are switched together so the next call flips back; a tooltip with any
     * other text leaves everything unchanged.
     */
    void toggleLock()
    {
        if(lockButton.getToolTipText().equals("Unlock AP"))
        {
            locked = false;
            lockItem.setText("Lock AP");
            lockButton.setIcon(lockIcon);
            lockButton.setToolTipText("Lock AP");
        }
        else if(lockButton.getToolTipText().equals("Lock AP"))
        {
            locked = true;
            lockItem.setText("Unlock AP");
            lockButton.setIcon(unlockIcon);
            lockButton.setToolTipText("Unlock AP");
        }
    }

    /**
     * Ignored while scanning is set. Configures the downloader (unpaused, interval, block list,
     * seed address, then the v2c community or the v3 credentials according to snmpVersion), starts
     * it on a new thread, then starts the statistics timer and a fresh loading animation.
     */
    void startScan()
    {
      if(scanning)
      return;

      scanning = true;
      mainFrame.setStatusMsg(this.getName(), "Scan Started with " + scanIp, 0);
      mainFrame.setStatusMsg("Event Log", this.getName() + ": Scan Started with " + scanIp, 0);
      topologyDownloader.setPause(false);
      //flags the interval and block list
      topologyDownloader.setInterval(this.scanInterval);
      topologyDownloader.setBlockList(blockList);
      topologyDownloader.setScanIP(scanIp);
      // Only version 1 uses the community; any other version sends the v3 user and passwords.
      if(snmpVersion == 1)
        topologyDownloader.setCommunity(roCommunity);
      else
       topologyDownloader.setPasswords(snmpv3User, snmpv3Password, snmpv3Passphrase);
      // A new Thread per start, because a Thread object cannot be started twice.
      scanThread = new Thread(topologyDownloader);
      scanThread.start();
      startTimeout();
      // Each scan gets a new animator attached to the same load label.
      loadAnimator = new MapLoadingIconAnimator();
      loadAnimator.setLabel(loadLabel);
      loadAnimator.start();
    }

    /**
     * Pauses the downloader, interrupts its thread and stops the statistics timer and the
     * animation. scanning stays true; only setCompleteScan clears it.
     */
    public void StopAction()
    {
      if(!scanning)
        return;

        mainFrame.setStatusMsg(this.getName(), "Scan Stopped!", 1);
        mainFrame.setStatusMsg("Event Log", this.getName() + ": Scan Stopped!", 1);
        topologyDownloader.setPause(true);
        scanThread.interrupt();
        stopTimeout();
        loadAnimator.stopAnimation();
    }

    /**
     * Static entry point used by the timer task to run saveStatistics on the given container.
     */
    static void writeStatistics(MapContainer p)
    {
      p.saveStatistics();
    }

 /**
  * Positions arrive in base-map units (200 by 100) and are scaled to the current map size; exactly
  * 0, 0 means no position and places the node at x 42, y 0. Blocked names, bare or starred, are
  * ignored. An unknown name becomes a new ApUnit, a node in state 2 takes the new state and counts
  * as found, and any other node changes state only under the test further down.
  */
 private void addOrUpdateNode(Object statusText, Object apName, Object v2Community, Object v3User,
                                  Object v3Passwd, Object v3privpw, int ver, int nodeState, double posX, double posY)
  {
    double xRatio;
     double yRatio;
     double newPosX;
     double newPosY;
       xRatio = mapPane.getMapSize().getWidth() / 200.0;
       yRatio = mapPane.getMapSize().getHeight() / 100.0;
      // Example: on a 1000 by 500 map a stored position of 100, 50 becomes 500, 250, while 0, 0 is
      // placed at 42, 0.
      if((posX == 0.0) && (posY == 0))
      {
        newPosX = 42.0;
        newPosY = 0.0;
      }
      else
      {
      newPosX = xRatio * posX;
      newPosY = yRatio * posY;
       }

      if(!blockList.contains(apName) && !blockList.contains("*" + apName))
      {
        ApUnit existingAp = mapPane.getComponent(apName.toString());
        if(existingAp == null)
        {
        //drops a new node down
         currentAp = new ApUnit(statusText.toString(), apName.toString(), nodeState, newPosX, newPosY,this);
               // Each new node gets its own mouse handler, which routes clicks back to this
               // container.
               currentAp.addMouseListener(new MapContainerMouseHandler(this));
            // Version 1 applies the community with setV2Community and only stores the v3
            // credentials; version 3 swaps the roles, and any other version sets neither.
            if(ver == 1)
            {
              currentAp.setV2Community(v2Community.toString());
              currentAp.setV3PasswordsWithoutRun(v3User.toString(),v3Passwd.toString(),v3privpw.toString());
            }
            else if(ver == 3)
            {
              currentAp.setV3Passwords(v3User.toString(),v3Passwd.toString(),v3privpw.toString());
              currentAp.setV2CommunityWithoutRun(v2Community.toString());
            }
            mapPane.add(currentAp);
            mainFrame.setStatusMsg(this.getName(), "New Node Found: " + apName, 0);
            addedCount++;
            mapPane.repaint();
        }
       else if(existingAp.getNodeState() == 2)
       {
         existingAp.setState(nodeState);
         mainFrame.setStatusMsg(this.getName(), "New Node Found: " + apName, 0);
         addedCount++;
       }
       else
       {
          // The state changes when the status flag is 0, or when the new state is 1, 3 or 4 and
          // differs from the current one. Example: a node in state 1 receiving 3 switches; one in
          // state 3 receiving 3 keeps its state.
          if((existingAp.getStatusFlag() == 0) ||
             ((existingAp.getNodeState() != 3) && (nodeState == 3))||
             ((existingAp.getNodeState() != 1) && (nodeState == 1)) ||
             ((existingAp.getNodeState() != 4) && (nodeState == 4)))
          {
            existingAp.setState(nodeState);
          }
       }
      }
  }

    /**
     * Adds or updates a single node without a stored position, so a new node lands at the default
     * x 42, y 0.
     */
    public void addNode(Object statusText, Object apName, Object v2Community, Object v3User, Object v3Passwd, Object v3privpw, int ver, int nodeState)
    {
     addOrUpdateNode(statusText, apName, v2Community, v3User, v3Passwd,v3privpw,ver,nodeState,0.0,0.0);
    }
   /**
    * Rows 0 to 5 of apNodes hold the status text, name, community, v3 user, v3 password and privacy
    * password. The column count of row 0 sets the number of nodes.
    */
   public void addNodes(Object apNodes[][])
   {
     int ver;
     int stat;
     double PosX;
     double PosY;

    // Rows 6 to 9 must have at least as many columns as row 0 and hold numbers; a parse failure
    // throws out of the loop, and nodes from earlier columns stay added.
    int count = apNodes[0].length;

    //rows 6: version, 7 and 8: position, 9: node state
    for(int i = 0; i < count; i++)
    {
      ver = Integer.parseInt(apNodes[6][i].toString());
      stat = Integer.parseInt(apNodes[9][i].toString());
      PosX = Double.parseDouble(apNodes[7][i].toString());
      PosY = Double.parseDouble(apNodes[8][i].toString());
      addOrUpdateNode(apNodes[0][i],apNodes[1][i],apNodes[2][i],apNodes[3][i],apNodes[4][i],apNodes[5][i],ver,stat,PosX,PosY);
    }
    }

    //handles clicks on a node
void handleMouseClick(MouseEvent event)
{
  // Any click on a node hides the route box first.
  routeBox.setVisible(false);
  // AWT reports isMetaDown for a right-button press, so this branch opens the node popup.
  if(event.isMetaDown())
  {
    // An AWT popup needs a parent before show; this frame is used, and the node passed to show
    // lies inside it.
    add(nodePopup);
      //disables the remote access items for a new node
      if(((ApUnit)event.getComponent()).getNodeState() == 2)
      {
        // Indices count separators too: 0 to 2 are Show Properties, AP Configurator and Web-Based
        // Config, and 3 is the first separator.
        nodePopup.getItem(0).setEnabled(false);
        nodePopup.getItem(1).setEnabled(false);
        nodePopup.getItem(2).setEnabled(false);
        nodePopup.getItem(3).setEnabled(false);
      }
      else
      {
        nodePopup.getItem(0).setEnabled(true);
        nodePopup.getItem(1).setEnabled(true);
        nodePopup.getItem(2).setEnabled(true);
        nodePopup.getItem(3).setEnabled(true);
      }
      //tokenizes the current node name and its status
    nodePopup.setName(event.getComponent().getName() + "$" + ((ApUnit)event.getComponent()).getStatusText());
    nodePopup.show(event.getComponent(), event.getX(), event.getY());
  super.processMouseEvent(event);
  }
  else
  {
    String apName;
    apName = event.getComponent().getName();
    //ignores clicks on a new node
    if(((ApUnit)event.getComponent()).getNodeState() != 2)
    {
      //double click to get available details, single click to show live stats
    if(event.getClickCount() == 2)
    {
      // A double click first arrives as a click with count 1, so a live-stats request comes before
      // the details download.
      ApUnit clickedNode = getApUnit(apName);
      mainFrame.downloadDetails(apName, clickedNode.getCommunity(), clickedNode.getPrincipal(),clickedNode.getPassWD(), clickedNode.getPrivWD(), clickedNode.getVersion(), clickedNode.getNeighboursTable());
    }
    else if(event.getClickCount() == 1)
    {
       ApUnit clickedNode = getApUnit(apName);
      mainFrame.setLiveStatIp(apName, clickedNode.getCommunity(), clickedNode.getPrincipal(),clickedNode.getPassWD(), clickedNode.getPrivWD());
    }
    }
  }
}

    //displays the route box of the node under the mouse
    void showRouteBox(MouseEvent event)
    {
       // Does nothing while Display Node Route is unchecked.
       if(!displayRouteItem.isSelected())
         return;

         String currentAP = event.getComponent().getName();
         Vector apDataTable;
         Vector connectedApList = new Vector();
         Vector trueConnectedApList = new Vector();
         int maxIp = 0;
         int boxWidth = 0;
         int boxHx = 0;
         int boxHy = 0;
         int boxHeight = 0;
         ApUnit selectedAp;

       // Nodes in state 2 get no route box.
       if(((ApUnit)event.getComponent()).getNodeState() != 2)
       {
        //draws route box
            String caption = "";
            // topology row columns:
            // 0: next hop
            // 1: destination
            // 2: type
            // 3: path  ( solid/none)
            selectedAp = getApUnit(currentAP);
            // Each row of the topology table is a Vector with at least the four columns listed
            // above.
            apDataTable = selectedAp.getTopologyTable();
            routeBox.clearText();
            caption = selectedAp.getStatusText();
            // Any status beginning with Client is shown under a fixed caption.
            if(caption.startsWith("Client"))
              caption = "C-Relay - On";
            routeBox.appendYellowText(currentAP + " (" + caption + ")\n\r");
            String entry = "";
            String ip = "";
            String path = "";
            String sign = "";
            String nextApIp = "";
            String pathString = "";
            int addNewIp = 0;
            //only processes when topology table is available
            if(apDataTable.size() != 0)
            {
              int count;
              for(count = 0; count < apDataTable.size(); count++)
              {
          sign = ((Vector)apDataTable.get(count)).get(1).toString();
          nextApIp =  ((Vector)apDataTable.get(count)).get(0).toString();
          if(((Vector)apDataTable.get(count)).get(3).toString().equals("none"))    //dotted arrow
          {
            if(!((Vector)apDataTable.get(count)).get(2).toString().equals("HNA"))
            {
              if(!sign.equals(currentAP))
              {
                addNewIp = 1;
                for(int check = 0; check < trueConnectedApList.size(); check++)
                {
                  if(trueConnectedApList.get(check).equals("-> " + sign))
                   {
                        addNewIp = 0;
                        break;
                   }
                }
                 if(addNewIp != 0)
                  {
                    connectedApList.add("-> " + nextApIp + " -> " + sign);
                  }
              }
              else          //to prevent adding own ip into route box
                apDataTable.removeElementAt(count--);
            }
          }
          else if(((Vector)apDataTable.get(count)).get(3).toString().equals("solid")) //solid line
          {
            trueConnectedApList.add("-> " + sign);
          }
              }

            //will break node0 -> node1 -> node2 into substrings such as node0 -> node1 and node1 -> node2
            while(connectedApList.size() != 0)
            {
              // Pass 2 grows chains: a candidate starting with the last hop of a known chain gets
              // that hop replaced by the whole chain. Example: chain "-> A" and candidate "-> A ->
              // B" give "-> A -> B"; a later candidate "-> B -> C" then becomes "-> A -> B -> C".
              // Chains added here are visited in the same pass because the loop rereads the list
              // size.
              int lastSize = connectedApList.size();
              for(count = 0; count < trueConnectedApList.size(); count++)
              {
                ip = trueConnectedApList.get(count).toString();
                ip = ip.substring(ip.lastIndexOf("-> "));
                for(int secondCount = 0; secondCount < connectedApList.size(); secondCount++)
                {
                  if(connectedApList.get(secondCount).toString().startsWith(ip))
                  {
                    pathString = connectedApList.get(secondCount).toString();
                    pathString = pathString.replaceAll(ip, trueConnectedApList.get(count).toString());
                    path = pathString.substring(pathString.lastIndexOf("-> "));
                   // Keeps the chain only when its last hop appears nowhere earlier in it; "-> A
                   // -> B -> A" is dropped because "-> A" first occurs at index 0, not 8.
                   if(pathString.indexOf(path) == pathString.lastIndexOf("-> "))
                      trueConnectedApList.add(pathString);
                    // A matched candidate is removed whether or not its chain was kept, and
                    // secondCount is stepped back for the element shifted into its slot.
                    connectedApList.removeElementAt(secondCount);
                    secondCount--;
                  }
                }
              }
              // Routes through a hop that no chain reaches are left out.
              if(connectedApList.size() == lastSize)
                break;
            }

            // Pass 3 prints each chain with all but its last hop in red and the last hop in cyan.
            // ipChain counts the markers after the first, so "-> A -> B -> C" gives 2, and maxIp
            // keeps the largest count.
            for(count = 0; count < trueConnectedApList.size(); count++)
              {
                 ip = trueConnectedApList.get(count).toString();
                 path = ip.substring(0, ip.lastIndexOf("-> "));
                 int ipChain = 0;
                 entry = ip.substring(ip.lastIndexOf("-> "));
                 int position = ip.indexOf("-> ");
                 int lastPosition = ip.lastIndexOf("-> ");
                 while(position != lastPosition)
                 {
                  position = ip.indexOf("-> ", position + 1);
                  ipChain++;
                 }
                 if(maxIp < ipChain)
                  maxIp = ipChain;

                 routeBox.appendRedText(path);
                 routeBox.appendCyanText(entry + "\n\r");
              }
            }
            else
            {
              routeBox.appendRedText(" - No Topology Read -\n\r");
            }

         //determines the route box size
         if(maxIp < 2)
          boxWidth = 150;
         else
          boxWidth = ((maxIp + 1) * 75);

         // Width comes from the test above: maxIp 3 gives (3 + 1) * 75 = 300 pixels, below 2 it is
         // 150. Height is 35 plus 11 per chain, so 4 chains give 79.
         boxHeight = 35 + (trueConnectedApList.size() * 11);
         // The box opens 58 pixels right of the node's corner and 5 below it.
         boxHx = selectedAp.getX() + 58;
         boxHy = selectedAp.getY() + 5;
         //ensures that the route box does not exceed the displayed map
         if(boxWidth + boxHx -(int)(mapPane.getPreferredSize().getWidth()) >= 0)
             boxHx -= (boxWidth + boxHx -(int)(mapPane.getPreferredSize().getWidth()));
         // Example: on a map 800 high, a 79-high box at y 750 overshoots by 29 and moves up to
         // 721; the width is pulled left the same way.
         if(boxHeight + boxHy - (int)(mapPane.getPreferredSize().getHeight())>= 0)
            boxHy -= (boxHeight + boxHy - (int)(mapPane.getPreferredSize().getHeight()));

         routeBox.setSize(new Dimension(boxWidth, boxHeight));
         routeBox.setLocation(boxHx, boxHy);
         //sets route box as semi-transparent
         routeBox.setBackground(new Color(0.0f,0.0f,1.0f,0.6f));
         routeBox.setVisible(true);
         //repaints the map once pending events are processed
         SwingUtilities.invokeLater(new Runnable()
         {
            public void run()
            {
                     mapPane.repaint();
            }
         });
       }
    }

   /**
    * Passes the current link list to the map pane and repaints; called after nodes or links
    * change.
    */
   public void draw()
   {
     mapPane.draw(linkList);
     mapPane.repaint();
   }

 /**
  * Returns the names of nodes that are not blocked (bare or starred) and whose status text is not
  * "Not Active", in component order.
  */
 public Object[] getActiveNodeList()
 {
      int componentCount = mapPane.getComponentCount();
      Vector activeList = new Vector();
      for(int i = 0; i < componentCount; i++)
      {
     //don't search data from route box
       if(!mapPane.getComponent(i).getName().equals("RouteBox"))
       {
        String currentIp = mapPane.getComponent(i).getName();
        if ((!blockList.contains(currentIp)) && (!blockList.contains("*" + currentIp)) && (!((ApUnit)mapPane.getComponent(i)).getStatusText().equals("Not Active")))
                activeList.addElement(currentIp);
       }
      }

      return activeList.toArray();
  }
//returns the node with the given address
    public ApUnit getApUnit(String ip)
  {
     // Returns null when no node has that name, as the null checks in addOrUpdateNode and setList
     // show.
     return mapPane.getComponent(ip);
  }

  //asks before overwriting an existing map file, returns false if cancelled
  boolean confirmOverwrite()
  {
    String mapName = this.getName();
    String mapFile = "./Map/" + mapName + ".map";
    // Prompts only when ./Map/<name>.map exists; closing the dialog without choosing returns a
    // value other than CANCEL_OPTION and so counts as consent.
    if(new File(mapFile).exists() && JOptionPane.showConfirmDialog(this, "The map of \"" + mapName + "\" is existing." +
          "\nAre you sure you want to overwrite it?", "Map Profile Exist", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.CANCEL_OPTION)
      return false;
    return true;
  }

 /**
  * The first save of a new map asks before overwriting; later saves write at once. Writes under
  * the frame's name the image path, the node lines from buildNodeData, the block list, scan
  * address, credentials and SNMP version, and reports the result in both status tabs.
  */
 void saveMap()
    {
       if(this.newMap )
       {
         if(!confirmOverwrite())
            return;
         // Cleared only after consent, so a cancelled first save prompts again next time.
         this.newMap = false;
       }

              if(profileLog.saveProfile(this.getName(), mapPane.getImagePath(), buildNodeData(), blockList, scanIp, roCommunity, snmpv3User, snmpv3Password, snmpv3Passphrase, snmpVersion))
                setStatusMsg("Map is saved.", 2);
              else
                setStatusMsg("Map is not saved!", 1);
    }

    /**
     * Returns true only when the profile was written. A chosen name differing from the map name
     * renames the frame before the write, so the rename stands even if the write fails.
     */
    boolean saveMapAs()
  {

     final boolean f = true;
     JFileChooser chooser = new JFileChooser("Map/")
     {
            // Asks before accepting a name that exists as typed or with .map added; returning
            // without calling super keeps the chooser open for another choice.
            public void approveSelection()
      {
         if( new File(getSelectedFile().getAbsolutePath()).exists() ||
              (new File(getSelectedFile().getAbsolutePath() + ".map")).exists())
          {
                int result = JOptionPane.showConfirmDialog(this,"The map of \"" + this.getSelectedFile().getAbsoluteFile().getName() + "\" is existing." +
                                             "\nAre you sure you want to overwrite it?","Map Profile Exist", JOptionPane.OK_CANCEL_OPTION,JOptionPane.WARNING_MESSAGE);
              if(result == JOptionPane.CANCEL_OPTION)
                 return;
              else
               super.approveSelection();
          }
          else
                super.approveSelection();
      }
     };


     chooser.setAcceptAllFileFilterUsed(false);
     chooser.addChoosableFileFilter(new FileExtFilter(1));
     // Proposes the current map name as the file name.
     chooser.setSelectedFile(new File(this.getName()));
     int result = chooser.showSaveDialog(this);
     String fn;
     if(result == JFileChooser.APPROVE_OPTION)
     {
       fn = chooser.getSelectedFile().getAbsoluteFile().getName();
        String path = chooser.getSelectedFile().getAbsolutePath();
        //verifies if save filename is same as profile name
        if(fn.compareTo(this.getName()) !=0)
        {
            int i = 0;
           String tempFile = fn;

            //removes .map extension
            String subStr = ".";
            // Example: "site.map" renames the frame to "site"; a name with no dot is used whole.
            if((i = fn.lastIndexOf(subStr)) !=  -1)
                tempFile = tempFile.substring(0,i);
            // The title follows the new name; saveMapAsAction compares names before and after to
            // detect the rename.
            this.setName(tempFile);
            this.setTitle(this .getName());
        }
        // The profile is saved under fn, which may still carry its extension, at the chosen path.
        // A failed write is reported here and returns false, as a cancel does.
        if(!profileLog.saveProfile(fn, mapPane.getImagePath(), buildNodeData(), blockList, scanIp, roCommunity, snmpv3User, snmpv3Password, snmpv3Passphrase, snmpVersion, path))
        {
          setStatusMsg("Map is not saved!", 1);
          return !f;
        }
        return f;
      }
      else
        return !f;

  }

    /**
     * The menu item and the toolbar button both lead to showBlockList.
     */
    void showBlockListMenuAction()
   {
     showBlockList();
   }

    void showBlockListAction()
   {
     showBlockList();
   }

   //sets the scan-IP RO community
  void showScanIpCommunityPrompt()
  {
    // CommunityPrompt gets mode 0 here, 1 in showScanIpPrompt and 2 in displayCommunityPrompt,
    // each with this container as the last argument.
    CommunityPrompt c = new CommunityPrompt(mainFrame.getthis(), "Scan-IP Community", true, 0,this);
    centerWindow(c);
  }

  void closeWindow()
  {
    // Runs the frame's close handling, which notifies the internal frame listeners and then
    // disposes the frame as set in initComponents.
    doDefaultCloseAction();
  }

  void importBackgroundMenuAction()
  {
        importBackground();
  }

  void importBackgroundAction()
  {
        importBackground();
  }

  void toggleLockMenuAction()
  {
    toggleLock();
  }

  void toggleLockAction()
  {
    toggleLock();
  }

  void showPerformanceAnalysis()
    {

   // The dialog receives today's date formatted as year, abbreviated month and day, the four flags
   // and the node list last stored by setPAFilter.
   Calendar now = new GregorianCalendar();
   SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMMdd");
   PerformanceAnalysis perf = new PerformanceAnalysis(mainFrame.getthis(), this.getName(), sdf.format(now.getTime()), paShowNeighbour, paShowClient, paShowDataIn, paShowDataOut, paNodeList,this);
   centerWindow(perf);

    }


  //SNMPv3 set passwords
  void showPasswordsPrompt()
  {
    // Mode 0 with the current v3 user preset; displayPasswordsPrompt uses mode 1 for a single
    // node.
    PasswordsPrompt c = new PasswordsPrompt(mainFrame.getthis(), "", true, 0,this);
     c.setCurrentUser(this.snmpv3User);
    centerWindow(c);
  }

     void printMap()
    {
      // PrintTask prints the map pane alone, not the toolbar or status strip.
      PrintTask.printComponent(mapPane, this);
    }

     /**
      * A rename is reported, and handed to the main window's cascade names, even when the write
      * then failed. Without a rename only a successful save is reported here; a cancelled chooser
      * reports nothing.
      */
     void saveMapAsAction()
 {
   boolean status;
   String oldMapName = this.getName();
   status = saveMapAs();
   String message = "";
   if(!oldMapName.equals(this.getName()))
   {
     mainFrame.updateCascadesName(oldMapName, this.getName());
     message = "Map's name is changed from \"" + oldMapName + "\" to \"" + this.getName() + (status ? "\" and saved." : "\" but not saved!");
     setStatusMsg(message, status ? 2 : 1);
     return;

   }
   if(status)
   {
         message = "Map is saved.";
         setStatusMsg(message, 2);
         return;
   }
 }

    void saveMapMenuAction()
   {
    saveMap();
   }

    void saveMapAction()
   {
    saveMap();
   }

  void showScanIpPrompt()
  {
    // Preloads the current scan address into the prompt.
    CommunityPrompt c = new CommunityPrompt(mainFrame.getthis(), "Scan-IP", true, 1,this);
    c.setIpText(scanIp);
    centerWindow(c);
  }

  void startScanMenuAction()
  {
    // The message appears only when a scan will really start, since startScan returns at once
    // while scanning is set.
    if(!scanning)
      setStatus(" Scan initiating...");
    startScan();
  }

  void startScanAction()
  {
    if(!scanning)
      setStatus(" Scan initiating...");
    startScan();
  }

  void stopScanMenuAction()
  {
    // The completing message appears only while a scan is marked running; setStatus then keeps it
    // until the terminated message arrives.
    if(scanning)
      setStatus(" Scan completing...");
    StopAction();
  }

  void stopScanAction()
  {
    if(scanning)
      setStatus(" Scan completing...");
    StopAction();
  }


  void transparencyAction()
  {
    showTransparencyDialog();
  }

  void zoomFitMenuAction()
  {
    zoomFitAction();
  }

  void zoomFitButtonAction()
  {
    zoomFitAction();
  }

  void zoomInMenuAction()
  {
    // Scales by 1.25 relative to the current size, since replot multiplies node positions by the
    // same factor; zoom out uses 0.75.
    zoomTo(125.0D);
  }

  void zoomInButtonAction()
  {
    zoomTo(125.0D);
  }

  void zoomOutMenuAction()
  {
    zoomTo(75.0D);
  }

  void zoomOutButtonAction()
  {
    zoomTo(75.0D);
  }

    void setScanInterval(ActionEvent event)
  {
    // Reads the number before the first space of the item's label, so "120 seconds" gives 120; a
    // label without a space would make substring throw.
    String cmd = event.getActionCommand();
    int index = cmd.indexOf(" ");
    scanInterval = Integer.parseInt(cmd.substring(0,index));

  }

  void scanIpChanged()
  {
     // Applies whatever the editable combo box currently shows.
     setScanIp(scanIpBox.getSelectedItem().toString());
  }

  void onScanIpKey(KeyEvent event)
   {
     // Enter applies the typed address without waiting for a selection change.
     if(event.getKeyCode() == KeyEvent.VK_ENTER)
     setScanIp(scanIpBox.getSelectedItem().toString());
   }


     /**shows the Snmp Prompt
    *@param apName - the node address
   */
   private void showSnmpPrompt(String apName)
   {
      SnmpPrompt ss = new SnmpPrompt(mainFrame.getthis(),apName);
      // Fixed size; centerWindow places and shows it.
      ss.setSize(new Dimension(350, 153));
      centerWindow(ss);
   }

   /**
    * An empty input shows an error dialog and one failing checkIPAddressType is reverted; both
    * restore the combo box to the current address. A valid new address becomes the scan address,
    * goes to the top of the saved list and stops a running scan, and the next start uses it.
    */
   void setScanIp(String scanIp)
   {
     if(scanIp.equals(""))
     {
        JOptionPane.showMessageDialog(this, "No Scan-IP Address is entered!", "Error", JOptionPane.ERROR_MESSAGE);
        // Restoring the selection can fire the combo's action listener again; that call ends at
        // the equal-address check below.
        scanIpBox.setSelectedItem(this.scanIp);
        return;
     }
     else
     {
        if(!(new checkType()).checkIPAddressType(scanIp))
        {
          scanIpBox.setSelectedItem(this.scanIp);
          return;
        }
     }

     // Reselecting the current address does nothing, which also ends re-entrant calls from the
     // combo box.
     if(scanIp.equals(this.scanIp))
       return;

     this.scanIp = scanIp;
     // saveScanIpList reloads the box, and loading sets scanIp to the first saved entry, which is
     // this address.
     saveScanIpList(this.scanIp);

     // A running scan is stopped, not restarted; the user starts it again with the new address.
     if(scanning)
     {
      setStatus(" Scan completing...");
      mainFrame.setStatusMsg(this.getName(), "Scan-IP Address changed.", 2);
      mainFrame.setStatusMsg("Event Log", this.getName() + ": " + "Scan-IP Address changed.", 2);
      StopAction();
     }

   }

  /**
   * Recovers the node name from the popup's name (the text before the first $) and dispatches on
   * the label of the chosen item.
   */
  void popupAction(ActionEvent event)
  {
    String actionCommand;
    String name = (String)((PopupMenu)event.getSource()).getName();
    actionCommand = event.getActionCommand();
    String firstToken = name.substring(0, name.indexOf("$"));
    if(actionCommand.equals("AP Configurator"))
    {
      ApUnit selectedAp = getApUnit(firstToken);

     showSnmpPrompt(firstToken);
    }
    else if(actionCommand.equals("Web-Based Config"))
    {
      this.doBrowse(firstToken);
    }
   else if(actionCommand.equals("Delete from Map"))
    {
      // removeNode asks for confirmation before removing anything.
      removeNode(firstToken);
    }
    else if(actionCommand.equals("Show Properties"))
   {
     ApUnit currentAP = getApUnit(firstToken);

     mainFrame.downloadDetails(firstToken, currentAP.getCommunity(), currentAP.getPrincipal(),currentAP.getPassWD(), currentAP.getPrivWD(), currentAP.getVersion(), currentAP.getNeighboursTable());
   }
   else if(actionCommand.equals("Change v2c Community"))
    {
       displayCommunityPrompt(firstToken);
   }
     else if(actionCommand.equals("Change v3 Passwords"))
    {
        displayPasswordsPrompt(firstToken);
  }
    }

  public void doBrowse(String ip)
  {
    BrowserTool bTool = null;
    URL url = null;
    try
    {
      bTool = new BrowserTool();
      url = new URL("https://" + ip);
    }
    catch(Exception ex2)
    {
      ex2.printStackTrace();
      return;
    }
    try
    {
      bTool.showURL(url);
    }
    catch(IOException ex1)
    {
      ex1.printStackTrace();
      JOptionPane.showMessageDialog(this, ex1.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
    }
  }

   void showTransparencyDialog()
    {
      // The slider starts at the pane's current transparency and is given this container.
      sliderDialog tsd = new sliderDialog(mainFrame.getthis(), "", mapPane.getTransparency(), this);
      centerWindow(tsd);
    }

    //retrieves selected IP from Prompt
    public void setIP(String ip)
    {
     // Only changes the combo box selection; the resulting action event runs setScanIp, which
     // validates and applies the address.
     scanIpBox.setSelectedItem(ip);
    }

 //it retrieves community set from prompt
    public void setInitCommunity(String community)
    {
     // Choosing a community switches scans to v2c; setInitPasswords switches them to v3.
     roCommunity = community;
     this.snmpVersion = 1;
    }

 //retrieves Passwords set from Prompt
    public void setInitPasswords(String principal, String pw, String pwA)
   {
      snmpv3User = principal;
      snmpv3Password = pw;
      snmpv3Passphrase = pwA;
      this.snmpVersion = 3;

   }
 //sets the link list used to draw connections
    public void setLinkList(Vector linkList)
    {
       // Replaces the reference; later removals call apDeleted on it, so a non-empty list must be
       // a NodeVector.
       this.linkList = linkList;
    }

//sets the node and block lists and removes blocked nodes from the map
    public void setList(Vector activeNodes, Vector blockedNodes)
    {
  // Adopts both lists, gives the block list to the downloader for later rounds, and takes every
  // blocked node off the map with its links. A starred entry matches the node name without the
  // asterisk. The closing summary counts all block-list entries, not only the nodes removed now.
  nodeList = activeNodes;
      blockList = blockedNodes;
      topologyDownloader.setBlockList(blockList);

      String currentIp = "";

   for(int i = 0; i < blockList.size(); i++)
   {
//gets IP from current block list
  currentIp = blockList.get(i).toString();
//removes asterisk
  if(currentIp.startsWith("*"))
        currentIp  = currentIp.substring(1);
      ApUnit blockedAp = mapPane.getComponent(currentIp);
      if(blockedAp != null)
      {
       mapPane.remove(blockedAp);
       //updates link list
       if(linkList.size() > 0)
        linkList = ((NodeVector)linkList).apDeleted(currentIp);

       mainFrame.setStatusMsg(this.getName(), currentIp + " is blocked!", 1);
      }
   }
    draw();

    revalidate();

           if(blockList.size() >0)
             mainFrame.setStatusMsg("Event Log", this.getName() + ": " + blockList.size() + " nodes blocked!", 1);
   }

   public void setNodelist(Vector v)
    {
      nodeList = v;
    }

    public void setOldNodelist(Vector v)
    {
      oldNodeList = v;
    }

    public void setPAFilter(boolean showNeighbour, boolean showClient, boolean showDataIn,  boolean showDataOut, Vector filterList)
    {
       paShowNeighbour = showNeighbour;
       paShowClient = showClient;
       paShowDataIn = showDataIn;
       paShowDataOut = showDataOut;
       paNodeList = filterList;

    }
    public void setReturn()
    {
      // Marks the nodes in oldNodeList as down, redraws the links and reports how many nodes were
      // found before relaying out.
      checkDownNodes();
        mapPane.draw(linkList);
        if(addedCount > 0)
        mainFrame.setStatusMsg("Event Log", this.getName() + ": " + addedCount + " nodes found!", 0);
      revalidate();
      repaint();
    }
    public void setStatus(String m)
    {
      // Guards against messages arriving out of order: after "Scan terminated." only "Scan
      // initiating..." can replace the text, and after "Scan completing..." only "Scan
      // terminated." can. Any other current text is simply overwritten.
      if(statusField.getText().equals(" Scan terminated."))
      {
        if(m.equals(" Scan initiating..."))
          statusField.setText(m);
      }
      else if (statusField.getText().equals(" Scan completing..."))
      {
        if(m.equals(" Scan terminated."))
          statusField.setText(m);
      }
      else
        statusField.setText(m);
    }

//Displays status messages
    public void setStatusMsg(String m, int stat)
  {
    // The map's own tab gets every message; a stat of -1 keeps it out of the event log.
    mainFrame.setStatusMsg(this.getName(),m, stat);
    if(stat != -1)
    mainFrame.setStatusMsg("Event Log", this.getName() + ": " + m, stat);
  }

    public void setAddedCnt(int v)
 {
    addedCount = v;
 }

        public void setCompleteScan()
        {
            // The only place scanning is cleared; the terminated text it sets is then held by
            // setStatus until the next start.
            scanning = false;
            setStatus(" Scan terminated.");
        }

//resets transparency % of the background
    public void setTransparency(float v)
    {
       // The pane's method name is used as it stands.
       mapPane.setTranparency(v);
       mapPane.repaint();
    }

 public void refreshMapAndLink()
    {
       // Reloads the pane's link details, then each node's details and display, skipping the route
       // box by name.
       mapPane.loadLinkDetails();
        //gets component count
        int componentCount = mapPane.getComponentCount();
        ApUnit selectedAp;
        for(int i = 0; i < componentCount; i++)
        {
          if(!mapPane.getComponent(i).getName().equals("RouteBox"))
          {
            selectedAp = (ApUnit)(mapPane.getComponent(i));
            selectedAp.loadNodeDetails();
            selectedAp.refreshDisplay();
          }
        }
          mapPane.revalidate();
    }

       void removeMap()
    {
      // Tears down in order: status tab, downloader pause, link file, statistics timer and node
      // polling, then empties the frame and asks the main window to drop it. stopPollingAll runs
      // before removeAll, while the nodes are still reachable.
      mainFrame.resetStatusTab(this.getName());
      mainFrame.setStatusMsg("Event Log", "Map Removed: \'" +this.getName() + "\'", 2);
      topologyDownloader.setPause(true);
      deleteFile();
      stopTimeout();
      stopPollingAll();
      this.removeAll();
      loadAnimator.stopAnimation();
      mainFrame.removeMe(this);

    }

    /**
     * Multiplies every node's position by the zoom factor and redraws; a ratio of 1.25 moves a
     * node at 400, 200 to 500, 250.
     */
    public void replot(double ratio)
 {
   int componentCount = mapPane.getComponentCount();
   for(int i = 0; i < componentCount; i++)
   {
      if(!mapPane.getComponent(i).getName().equals("RouteBox"))
       {
        double xCoordinate = (((ApUnit)mapPane.getComponent(i)).getPosX() * ratio);
        double yCoordinate = ((ApUnit)mapPane.getComponent(i)).getPosY() * ratio;
         ( (ApUnit)mapPane.getComponent(i)).setPosition(xCoordinate, yCoordinate);
        }
   }
 draw();
 }

 public void setAPV2Community(String addr, String msg)
 {
  ApUnit targetAp = getApUnit(addr);
  // Applies a new v2c community to the named node.
  targetAp.setV2Community(msg);
 }

    public void setAPV3Passwords(String addr, String msg, String msgA, String msgB)
 {
  ApUnit targetAp = getApUnit(addr);
  // Applies new v3 user and passwords to the named node.
  targetAp.setV3Passwords(msg, msgA, msgB);
 }

    void activateMap()
    {
        // Tells the main window which map became active.
        mainFrame.activated(this.getName());
    }

     private void loadScanIpList()
   {
     scanIpBox.removeAllItems();
     String strline;
     LineNumberReader in = null;
     FileReader fr = null;
     try
      {
          fr = new FileReader("./Data/scaniplist.dat");
          //gets line number count (starts at 1)
          in = new LineNumberReader(fr);
          int currentLineCount;

          while((strline = in.readLine())!= null)
          {
              currentLineCount = in.getLineNumber();
              if(currentLineCount == 1)
                continue;
              scanIpBox.addItem(strline);
          }
          in.close();
          fr.close();
      scanIp = scanIpBox.getItemAt(0).toString();

      }
    catch(Exception e)
    {
       e.printStackTrace();
    }
   }

     final void saveScanIpList(String v)
    {
      // The new address comes first after the header, followed by up to five current entries that
      // differ from it, so the list holds at most six. Example: entries A, B, C with new address B
      // give B, A, C.
      StringBuffer s = new StringBuffer("IP List\n" + v + "\n");
      int itemCount = 0;
      if(scanIpBox.getItemCount() > 5)
        itemCount = 5;
      else
        itemCount = scanIpBox.getItemCount();

      for(int i = 0; i < itemCount; i++)
      {
         if(!v.equals(scanIpBox.getItemAt(i)))
          s.append(scanIpBox.getItemAt(i) + "\n");
      }

      FileOutputStream fos = null;
      ObjectOutputStream out = null;
      try
      {
       // The text goes through ObjectOutputStream, so the serialization header bytes share the
       // first line with "IP List", which loadScanIpList skips.
       fos = new FileOutputStream("Data/scaniplist.dat");
       out = new ObjectOutputStream(fos);
       out.writeObject(s.toString());
       out.flush();
       out.close();
       fos.close();
      }
      catch(IOException ex)
       {
         ex.printStackTrace();
       }

      //reloads updated list
     loadScanIpList();
    }

     private void initComponents() throws Exception
 {

 // Builds the menus, toolbar, status strip and node popup, and wires each control to its listener
 // class. The route box is added to mapPane before any node so it sits at index 0, and saved scan
 // addresses are loaded. The throws clause covers setIcon, which can raise PropertyVetoException.
 for(int i = 0; i < 5; i++)
    {
      intervalItems[i] = new JRadioButtonMenuItem();
      intervalGroup.add(intervalItems[i]);
      intervalItems[i].addActionListener(new MapContainerScanIntervalListener(this));
      scanIntervalMenu.add(intervalItems[i]);

    }
    this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);

    // Matches the 10-second default set in the constructor.
    intervalItems[0].setSelected(true);
    intervalItems[0].setText("10 seconds");
    intervalItems[1].setText("30 seconds");
    intervalItems[2].setText("60 seconds");
    intervalItems[3].setText("120 seconds");
    intervalItems[4].setText("150 seconds");
    loadLabel = new JLabel(new ImageIcon("./img/load1.gif"));
    routeBox.setName("RouteBox");
    routeBox.setBackground(new Color(0.0f,0.0f,1.0f,0.5f));
    routeBox.setFont(new Font("Dialog", Font.PLAIN, 10));
    routeBox.setEditable(false);
    displayRouteItem.setSelected(true);
    displayRouteItem.setText("Display Node Route");
    performanceItem.setText("Performance Analysis");

    performanceItem.addActionListener(new MapContainerPerformanceListener(this));
    // Added first, so the route box stays component 0; the node loops that start at index 1 depend
    // on this.
    mapPane.add(routeBox);
    loadAnimator.setLabel(loadLabel);
    mainPanel.setLayout(frameLayout);
    // Requests the iconified state for the new frame.
    this.setIcon(true);
    this.setJMenuBar(menuBar);
    this.setPreferredSize(new Dimension(97, 103));
    this.setMinimumSize(new Dimension(10, 10));
    this.addInternalFrameListener(new MapContainerFrameListener(this));
    this.setFrameIcon(new ImageIcon(VersionClass.IMAGE_PATH1));
    mapScroll.getViewport().setBackground(Color.white);
    saveButton.addActionListener(new MapContainerSaveButtonListener(this));
    zoomInButton.addActionListener(new MapContainerZoomInButtonListener(this));
    zoomOutButton.addActionListener(new MapContainerZoomOutButtonListener(this));
    zoomFitButton.addActionListener(new MapContainerZoomFitButtonListener(this));
    importButton.addActionListener(new MapContainerImportButtonListener(this));
    stopButton.addActionListener(new MapContainerStopButtonListener(this));
    startButton.addActionListener(new MapContainerStartButtonListener(this));
    blockedButton.addActionListener(new MapContainerBlockListButtonListener(this));
    scanIpBox.setBorder(BorderFactory.createLoweredBevelBorder());
    scanIpBox.setMinimumSize(new Dimension(60, 1));
    scanIpBox.setPreferredSize(new Dimension(100, 1));
        scanIpBox.setEditable(true);
    toolbarPanel.setLayout(toolbarLayout);
    scanIpPanel.setLayout(scanIpLayout);
    fileMenu.setText("File");
    settingsMenu.setText("Settings");
    importItem.setText("Import Background");
    importItem.addActionListener(new MapContainerImportItemListener(this));
    closeItem.setText("Close");
    closeItem.addActionListener(new MapContainerCloseListener(this));
    scanIpV2cItem.setText("Scan-IP v2c Community");
    scanIpV2cItem.addActionListener(new MapContainerCommunityListener(this));
    mapMenu.setText("Map");
    startScanItem.setText("Start Scan");
    startScanItem.addActionListener(new MapContainerStartItemListener(this));
    stopScanItem.setText("Stop Scan");
    stopScanItem.addActionListener(new MapContainerStopItemListener(this));
    zoomInItem.setText("Zoom In");
    zoomInItem.addActionListener(new MapContainerZoomInItemListener(this));
    zoomOutItem.setText("Zoom Out");
    zoomOutItem.addActionListener(new MapContainerZoomOutItemListener(this));
    zoomFitItem.setText("Zoom Fit");
    zoomFitItem.addActionListener(new MapContainerZoomFitItemListener(this));
    scanIpItem.setText("Scan-IP");
    scanIpItem.addActionListener(new MapContainerScanIpListener(this));
    blockListItem.setText("Block List");
    blockListItem.addActionListener(new MapContainerBlockListItemListener(this));
    saveItem.setText("Save Map");
    saveItem.addActionListener(new MapContainerSaveItemListener(this));
    statusPanel.setLayout(statusLayout);
    statusLabel.setFont(new Font("SansSerif", Font.PLAIN, 11));
    statusLabel.setText(" Status: ");
    statusField.setBackground(Color.white);
    statusField.setForeground(Color.blue);
    statusField.setAlignmentY((float)0.5);
    statusField.setBorder(BorderFactory.createLoweredBevelBorder());
    statusField.setEditable(false);
    statusField.setText(" Ready..");
    scanIntervalMenu.setText("Scan Interval");
    loadPanel.setLayout(loadPanelLayout);
    loadLabel.setBorder(BorderFactory.createRaisedBevelBorder());
    toolbarPanel.setMinimumSize(new Dimension(50, 24));
    saveAsItem.setText("Save Map as ..");
    saveAsItem.addActionListener(new MapContainerSaveAsListener(this));
    importButton.setBorderPainted(false);
    importButton.setMargin(new Insets(0, 0, 0, 0));
    saveButton.setBorderPainted(false);
    saveButton.setMargin(new Insets(0, 0, 0, 0));
    startButton.setBorderPainted(false);
    startButton.setMargin(new Insets(0, 0, 0, 0));
    stopButton.setBorderPainted(false);
    stopButton.setMargin(new Insets(0, 0, 0, 0));
    zoomInButton.setBorderPainted(false);
    zoomInButton.setMargin(new Insets(0, 0, 0, 0));
    zoomOutButton.setBorderPainted(false);
    zoomOutButton.setMargin(new Insets(0, 0, 0, 0));
    zoomFitButton.setBorderPainted(false);
    zoomFitButton.setMargin(new Insets(0, 0, 0, 0));
    blockedButton.setBorderPainted(false);
    blockedButton.setMargin(new Insets(0, 0, 0, 0));
   lockButton.setBorderPainted(false);
    lockButton.setMargin(new Insets(0, 0, 0, 0));
    printItem.setText("Print Map");
    printItem.addActionListener(new MapContainerPrintListener(this));
    lockItem.setText("Lock AP");
    lockItem.addActionListener(new MapContainerLockItemListener(this));
    lockButton.addActionListener(new MapContainerLockButtonListener(this));
    v3PasswordsItem.setText("Scan-IP v3 Passwords");
    v3PasswordsItem.addActionListener(new MapContainerPasswordsListener(this));
    transparencyItem.setText("Background Transparency");
   transparencyItem.addActionListener(new MapContainerTransparencyListener(this));
    this.getContentPane().add(mainPanel);

    // Replaces the popup made in the constructor. Order matters: handleMouseClick enables items 0
    // to 3 by index, and popupAction matches item labels.
    nodePopup = new PopupMenu();
    nodePopup.addActionListener(new MapContainerPopupListener(this));
    nodePopup.add(new MenuItem("Show Properties"));
    nodePopup.add(new MenuItem("AP Configurator"));
    nodePopup.add(new MenuItem("Web-Based Config"));
    nodePopup.addSeparator();
    nodePopup.add(new MenuItem("Change v2c Community"));
    nodePopup.add(new MenuItem("Change v3 Passwords"));
    nodePopup.addSeparator();
    nodePopup.add(new MenuItem("Delete from Map"));

    mainPanel.add(mapScroll, BorderLayout.CENTER);
    mainPanel.add(toolbarPanel, BorderLayout.NORTH);
    mainPanel.add(statusPanel, BorderLayout.SOUTH);
    statusPanel.add(statusLabel, BorderLayout.WEST);
    statusPanel.add(statusField, BorderLayout.CENTER);
    statusPanel.add(loadPanel, BorderLayout.EAST);
    loadPanel.add(loadLabel, null);
    toolbarPanel.add(toolBar, BorderLayout.WEST);

    saveButton.setToolTipText("Save Map");
    zoomOutButton.setToolTipText("Zoom Out");
    zoomFitButton.setToolTipText("Zoom Fit");
    zoomInButton.setToolTipText("Zoom In");
    importButton.setToolTipText("Import Background Image");
    startButton.setToolTipText("Start Scan");
    stopButton.setToolTipText("Stop Scan");
    lockButton.setToolTipText("Lock AP");
    blockedButton.setToolTipText("Show Blocked-List");

    toolBar.add(importButton, null);
    toolBar.add(saveButton, null);
    toolBar.addSeparator();
    toolBar.add(startButton, null);
    toolBar.add(stopButton, null);
    toolBar.addSeparator();
    toolBar.add(zoomInButton, null);
    toolBar.add(zoomOutButton, null);
    toolBar.add(zoomFitButton, null);
    toolBar.add(lockButton, null);
    toolBar.addSeparator();

    toolBar.add(scanIpPanel, null);
    scanIpPanel.add(new JLabel("Scan-IP: "),
                  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                  GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 15));
    scanIpPanel.add(scanIpBox,
                  new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                  GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 10, 21));
    toolBar.addSeparator();
    toolBar.add(blockedButton, null);
    // Loaded before the key and action listeners are attached, so filling the box does not call
    // setScanIp.
    loadScanIpList();
    scanIpBox.addKeyListener(new MapContainerScanIpKeyListener(this));
    scanIpBox.addActionListener(new MapContainerScanIpChangeListener(this));
 mapScroll.getViewport().add(mapPane);

    menuBar.add(fileMenu);
    menuBar.add(settingsMenu);
    menuBar.add(mapMenu);
    fileMenu.add(importItem);
    fileMenu.add(saveItem);
    fileMenu.add(saveAsItem);
    fileMenu.addSeparator();
    fileMenu.add(performanceItem);
    fileMenu.addSeparator();
    fileMenu.add(printItem);
    fileMenu.addSeparator();
    fileMenu.add(closeItem);
    settingsMenu.add(displayRouteItem);
    settingsMenu.addSeparator();
    settingsMenu.add(scanIpItem);
    settingsMenu.add(scanIpV2cItem);
    settingsMenu.add(v3PasswordsItem);
    settingsMenu.add(scanIntervalMenu);
    settingsMenu.addSeparator();
    settingsMenu.add(blockListItem);
    settingsMenu.addSeparator();
    settingsMenu.add(transparencyItem);
    mapMenu.add(startScanItem);
    mapMenu.add(stopScanItem);
    mapMenu.addSeparator();
    mapMenu.add(zoomInItem);
    mapMenu.add(zoomOutItem);
    mapMenu.add(zoomFitItem);
    mapMenu.addSeparator();
    mapMenu.add(lockItem);


    // Sizes the pane for the initial map before the scroll pane lays it out.
    mapPane.mapresize();
    mapScroll.revalidate();

    repaint();
 }


    /**
    * Check for down nodes
    */
    private void checkDownNodes()
    {
      String currentIp = "";
      int ignoreCount = 0;
      // Every entry that is not blocked is reported down and its node, if present, set to state 2;
      // blocked entries count as ignored. Example: 5 old entries with 2 blocked report 3 nodes
      // down.
      int totalCount = oldNodeList.size();
      for(int i = 0; i < totalCount; i++)
      {
        currentIp = oldNodeList.get(i).toString();
        //skips blocked nodes
        if(!blockList.contains(currentIp)&& !blockList.contains("*" + currentIp))
        {
          // Catches a starred entry whose bare name is blocked, which the check above misses
          // because it only tests the entry as is and with one more asterisk.
          if(currentIp.startsWith("*") && blockList.contains(currentIp.substring(1)))
            ignoreCount++;
          else
          {
            if(currentIp.startsWith("*"))
              currentIp = currentIp.substring(1);

            mainFrame.setStatusMsg(this.getName(), currentIp + " is down!", 1);
            ApUnit targetNode = mapPane.getComponent(currentIp);
            if(targetNode != null)
             targetNode.setState(2);
          }
        }
        else
        {
          ignoreCount++;
        }

      }
      if((totalCount - ignoreCount)> 0)
      {
        mainFrame.setStatusMsg("Event Log", this.getName() + ": " + (totalCount - ignoreCount) + " nodes down!", 1);
      }
    }

    /*
     * Centers the window on the screen and shows it
     */
    static void centerWindow(Window w)
    {
      //gets screen dimensions and component dimensions
      Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
      // The clamp only feeds the position math; the window keeps its size. Example: a 400 by 250
      // dialog on a 1920 by 1080 screen goes to 760, 415, and an oversized one to 0, 0.
      Dimension componentDim = w.getSize();
      //corrects size of the component
      if(componentDim.height > screenDim.height)
        componentDim.height = screenDim.height;
      if(componentDim.width > screenDim.width)
        componentDim.width = screenDim.width;
      //positions component in center of screen
      w.setLocation((screenDim.width - componentDim.width)/2,
                    (screenDim.height - componentDim.height)/2);
      w.validate();
      // Shown last; for a modal dialog this call blocks until it closes.
      w.setVisible(true);
    }





    //asks for confirmation and removes the node from the map
private void removeNode(String ip)
 {
   int option;
   option = JOptionPane.showConfirmDialog(this, "Are you sure you want to remove this AP\n from the map?", "Remove?",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
   //removes component from mapPane and updates changes to linkList
 if(option == JOptionPane.YES_OPTION)
  {
    mapPane.remove(mapPane.getComponent(ip));
    //updates changes to link list
     if(linkList.size() >0)
        linkList = ((NodeVector)linkList).apDeleted(ip);

    // Both the event log and the map's own tab get a message.
    mainFrame.setStatusMsg("Event Log", this.getName() + ": 1 node removed", 1);
    mainFrame.setStatusMsg(this.getName(),  ip + " removed from map", 1);
    draw();
    this.revalidate();
  }
 }

    private void displayCommunityPrompt(String ip)
    {
      // Mode 2 for a single node, whose address is set on the prompt.
      CommunityPrompt cp = new CommunityPrompt(mainFrame.getthis(), "AP SNMP Community", true, 2,this);
      cp.setApAddress(ip);
      centerWindow(cp);
    }

   private void displayPasswordsPrompt(String ip)
    {
      // Mode 1 for a single node, whose address is set on the prompt.
      PasswordsPrompt pp = new PasswordsPrompt(mainFrame.getthis(), "AP SNMP Passwords", true, 1,this);
      pp.setApAddress(ip);
      centerWindow(pp);
    }

    private void fitMapToView()
 {
  // Used when the map has no nodes: the scroll pane's longer side is matched to the map's width or
  // height. Example: a 900 by 600 view and map width 1200 zoom to 75 percent; the view is not
  // re-centred.
  Dimension scrollPaneSize= mapScroll.getSize();
  double maxWidth = 0.0;
  double maxHeight = 0.0;
  double ratio;

 //compare the page and screen
  if(scrollPaneSize.getWidth()< scrollPaneSize.getHeight())
  {
   maxHeight = scrollPaneSize.getHeight();
   maxWidth = mapPane.mapHeight;

  }
  else
  {
  maxHeight = scrollPaneSize.getWidth();
  maxWidth = mapPane.mapWidth;
  }
 ratio = (maxHeight/maxWidth) * 100;
  zoomTo(ratio,false);

 }


  public void zoomFitAction()
    {
      // Three cases by component count, route box included: no nodes fits the whole map; one node
      // scrolls it to mid-view; several nodes zoom until their spread plus a 100-pixel margin
      // fills the view, then scroll to the leftmost and topmost nodes.
      int componentCount = mapPane.getComponentCount();

      int minNodeX = 1;
      int maxNodeX = 1;
      int minNodeY = 1;
      int maxNodeY = 1;

      double ratioX = 0.0;
      double ratioY = 0.0;
      double ratio = 0.0;

      if(componentCount == 1)
      {
        fitMapToView();
      }
      else if(componentCount == 2)
      {
        java.awt.Point currentPoint = mapPane.getComponent(1).getLocation();
        // Puts the node's corner at mid-view; the scroll bar clamps values outside its range, such
        // as negatives near the map edge.
        mapScroll.getHorizontalScrollBar().setValue((int)(currentPoint.getX() - (mapScroll.getSize().getWidth()/2.0)));
        mapScroll.getVerticalScrollBar().setValue((int)(currentPoint.getY() - (mapScroll.getSize().getHeight()/2.0)));
        revalidate();
      }
      else
      {
        Component[] currentNodes = mapPane.getComponents();
        Point currentPoint = currentNodes[1].getLocation();

        double maxX = currentPoint.getX();
        double minX = currentPoint.getX();
        double maxY = currentPoint.getY();
        double minY = currentPoint.getY();

        // Ties go to the later component because of <= and >=; the indices start at 1, the first
        // node.
        for(int i = 2; i < componentCount; i++)
        {
         currentPoint = currentNodes[i].getLocation();

         if(currentPoint.getX() <= minX)
         {
           minX = currentPoint.getX();
           minNodeX = i;
         }
         if(currentPoint.getX() >= maxX)
         {
           maxX = currentPoint.getX();
           maxNodeX = i;
         }
         if(currentPoint.getY() <= minY)
         {
           minY = currentPoint.getY();
           minNodeY = i;
         }
         if(currentPoint.getY() >= maxY)
         {
           maxY = currentPoint.getY();
           maxNodeY = i;
         }
        }

        // Both extremes on the same index happens only when all nodes share one position, so the
        // map is just scrolled to the first node.
        if((minNodeX == maxNodeX) && (minNodeY == maxNodeY))
        {
         java.awt.Point currentPoint2 = mapPane.getComponent(1).getLocation();
          mapScroll.getHorizontalScrollBar().setValue((int)(currentPoint2.getX() - (mapScroll.getSize().getWidth()/2.0)));
          mapScroll.getVerticalScrollBar().setValue((int)(currentPoint2.getY() - (mapScroll.getSize().getHeight()/2.0)));
          revalidate();
        }
        else
        {
          final int leftNode = minNodeX;
          final int topNode = minNodeY;
          while(ratio != 1)
          {
            currentNodes = mapPane.getComponents();
            // 100 pixels of margin are added to the node spread. A 500-pixel view over a 400-pixel
            // spread gives a ratio of 1.0, which ends the loop; so does a zoom step that mapPane
            // refuses, which leaves its base width as it was.
            ratioX = mapScroll.getWidth()/(currentNodes[maxNodeX].getX() - currentNodes[minNodeX].getX() + 100.0);
            ratioY = mapScroll.getHeight()/(currentNodes[maxNodeY].getY() - currentNodes[minNodeY].getY() + 100.0);
            if(ratioX <= ratioY)
              ratio = ratioX;
            else
              ratio = ratioY;
            double oldWidth = mapPane.baseWidth;
            zoomTo(ratio * 100.0, true);
            if(mapPane.baseWidth == oldWidth)
              break;
            // The pane takes its new preferred size so the next pass measures positions after this
            // zoom step.
            mapPane.setSize(mapPane.getPreferredSize());
            mapPane.revalidate();
         }
         repaint();
         revalidate();
         // Scrolling waits until pending events, including the revalidation above, have been
         // processed.
         SwingUtilities.invokeLater(new Runnable()
         {
            //scrolls to the left and top nodes
            public void run()
            {
              mapScroll.getHorizontalScrollBar().setValue(mapPane.getComponent(leftNode).getX() - 30);
              mapScroll.getVerticalScrollBar().setValue((int)mapPane.getComponent(topNode).getY() - 20);
            }
         });

        }

      }

    }

    /**
     * d is a percentage relative to the current size, so 125 means 25 percent larger. If mapPane
     * refuses, nothing changes. Otherwise the pane is detached, resized, its nodes replotted by
     * the same factor, and reattached. Unless v is true the old view centre is then scaled and the
     * view placed around it: scroll 200 in a 600-wide view at 1.25 gives (200 + 300) * 1.25 - 300
     * = 325.
     */
    void zoomTo(double d, boolean v)
 {
   int oldViewX = mapScroll.getHorizontalScrollBar().getValue();
   int oldViewY= mapScroll.getVerticalScrollBar().getValue();
   final double zoom= d/100.0;
   final int newViewX = oldViewX;
   final double z = zoom;
   final int newViewY = oldViewY;

   if(!mapPane.mapzoom(zoom,mapScroll.getSize()))
    return;

   mapScroll.revalidate();
   mapScroll.remove(mapPane);
   mapPane.mapresize();
   replot(zoom);
   mapPane.repaint();
   mapScroll.getViewport().add(mapPane);
   // zoomFitAction passes true and does its own scrolling.
   if(v)
     return;

   SwingUtilities.invokeLater( new Runnable()
   {
    public void run()
     {
        Dimension currentViewDimension = mapScroll.getSize();
        mapScroll.getHorizontalScrollBar().setValue((int)((newViewX + currentViewDimension.getWidth()/2.0)*z - currentViewDimension.getWidth()/2.0));
        mapScroll.getVerticalScrollBar().setValue((int)((newViewY + currentViewDimension.getHeight()/2)*z - currentViewDimension.getHeight()/2));
     }
   });
 }

       void zoomTo(double d)
   {
     zoomTo(d,false);
   }


  //writes the statistics of every node
  private void saveStatistics()
  {
      int listNumber = 0;
      int listTotalNumber = 0;

      // A copy of the components, so nodes added or removed meanwhile on the event thread do not
      // shift the indices.
      Component[] nodes = mapPane.getComponents();
      listTotalNumber = nodes.length;

      //index 0 holds the route box
      for(listNumber = 1;  listNumber < listTotalNumber; listNumber++)
      {
          ApUnit node = ((ApUnit)nodes[listNumber]);
          // Runs on the timer thread; each node writes its own statistics from its state and the
          // block list.
          node.writingStatistic(node.getNodeState(), blockList);
      }
  }

  /**
   * Starts the statistics timer
   */
   public void startTimeout()
  {
    // First write one minute after the start, then every five minutes at a fixed rate, on the
    // timer's own thread.
    scanTimer = new Timer();
    timeoutDelay = 60000;
    timeoutPeriod = 5 * 60000;//five minutes
    scanTimer.scheduleAtFixedRate(new TimerTask()
    {
      public void run()
      {
        MapContainer.writeStatistics(MapContainer.this);
      }
    }, timeoutDelay, timeoutPeriod);
  }

/**
   * Stop the Timeout Task
   */
  public void stopTimeout()
  {
    if(scanTimer == null)
      return;

    scanTimer.cancel();//not reusable - create new Timer if required !!!
    // Nulled so a repeated stop returns early.
    scanTimer = null;
  }

   void hideRouteBox()
   {
      // Hides the overlay without clearing its text; showRouteBox rebuilds it next time.
      routeBox.setVisible(false);
   }
}
