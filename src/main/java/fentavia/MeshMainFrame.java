/*
 * Builds and drives the main window of an SNMP monitoring tool that shows network maps, a MIB
 * browser and a trap viewer. The constructor creates the widgets, and jbInit lays them out and
 * registers listener objects, each of which is built with this frame. Open maps are internal
 * frames inside mapTabs or tileDesktop, whichever is currently child 0 of mapPanel. Each map gets
 * a status tab in eventLogTabs after the general Event Log tab, so map i pairs with status tab i +
 * 1. Client polling runs a shared DownloadClientInfo on its own thread, and its results are drawn
 * into one of two alternating panel sets that setloadstatus swaps in when a load finishes.
 */
package fentavia;

import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.ui.MibTree;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * The map containers, DetailsTable and DownloadClientInfo all receive this frame when they are
 * constructed. The public methods below are the entry points they can call back into, such as
 * setStatusMsg, addClientInfo, switchview and setloadstatus.
 */
public class MeshMainFrame extends JFrame implements InterfaceMain
{

  /**
   * Last alarm beep level read from alarmBeepSlider and forwarded to alarmPanel. It starts at 2 to
   * match the value jbInit gives the slider. The slider's maximum of 5 and JSlider's default
   * minimum of 0 bound it to 0 to 5.
   */
  private int beepLevel;
  // alternates between the two client property/strength panels: one is filled while the other is shown
  private boolean viewToggle;
  /**
   * While this is false, setStatusMsg stops starting a Reporter for scan and port messages. Only
   * reportSuccess changes it.
   */
  private boolean reportEnabled;
  /**
   * Index of the map whose clients are polled, counted within the current map container, or -1
   * when none has been chosen. startDownloadButton_mousePressed and mapPopup_actionPerformed set
   * it. getApUnit, getL2ApUnit and getNodeList read it, and getNodeList treats an index past the
   * last map as a closed target map.
   */
  private int selectedMapIndex;
  /**
   * Last warning message level read from msgLevelSlider and forwarded to alarmPanel. It shares the
   * 0 to 5 range and the starting value of 2 with the beep level.
   */
  private int msgLevel;
  private int viewMode = 0;            //0 = cascade (tabbed maps), 1 = tile

  ImageIcon addTableIcon;
  ImageIcon alarmOffIcon;
  ImageIcon alarmOnIcon;

  ButtonGroup layoutButtonGroup;
  ButtonGroup viewButtonGroup;

  BorderLayout mainLayout;
  BorderLayout alarmTabLayout;
  BorderLayout alarmHeaderLayout;
  BorderLayout snmpSettingsBoxLayout;
  BorderLayout viewTypeBoxLayout;
  BorderLayout viewTypeHeaderLayout;
  BorderLayout severityBoxLayout;
  BorderLayout severityHeaderLayout;
  BorderLayout alarmLevelBoxLayout;
  BorderLayout alarmLevelHeaderLayout;
  BorderLayout alarmLevelContentLayout;
  BorderLayout neighbourChartLayout;
  BorderLayout nodeDetailsHeaderLayout;
  BorderLayout snmpSettingsHeaderLayout;
  BorderLayout mapAreaLayout;
  BorderLayout mibTabLayout;
  BorderLayout mibBarLayout;
  BorderLayout mibHeaderLayout;

  JButton setButton;

  CardLayout viewCardLayout;
  CardLayout refreshCardLayout;
  CardLayout strengthCardLayout;
  CardLayout propertiesCardLayout;

  /**
   * Thread that runs clientInfo for continuous polling, created by startClientThread.
   * pauseButton_actionPerformed interrupts it, and so does getNodeList when the target map no
   * longer exists.
   */
  private Thread clientThread;

  JPanel contentPane;

  /**
   * Node details table, cleared at the start of each downloadDetails and loadL2Details call before
   * new values arrive.
   */
  final DetailsTable detailsTable;

  /**
   * Single poller shared by the start, pause and refresh buttons. startClientThread calls
   * stopThread on it before starting a new continuous run.
   */
  DownloadClientInfo clientInfo;

  ImageIcon deleteTableIcon;

  GridBagLayout mapTabGridLayout;
  GridBagLayout trapButtonGridLayout;
  GridBagLayout liveStatGridLayout;
  GridBagLayout liveStatSettingsGridLayout;
  GridBagLayout snmpSettingsGridLayout;
  GridBagLayout bottomPanelLayout;
  GridBagLayout nodeDetailsGridLayout;
  GridBagLayout alarmLevelGridLayout;
  GridBagLayout alarmSettingsGridLayout;
  GridBagLayout alarmBeepGridLayout;
  GridBagLayout viewTypeGridLayout;
  GridBagLayout severityCheckLayout;

  GridLayout mibButtonLayout;
  /**
   * Grid layout owned by tileDesktop. layoutTiles rewrites its row and column counts whenever the
   * number of tiled maps changes.
   */
  GridLayout tileLayout;
  GridLayout refreshPanelLayout;

  ImageIcon collapseIcon;
  ImageIcon expandIcon;
  ImageIcon failedIcon;
  ImageIcon successIcon;
  ImageIcon neutralIcon;

  /**
   * Trap viewer panel. This frame forwards the filter, the beep and message levels, the trap
   * settings and the start/stop commands to it, and setStatusMsg raises alarms in it.
   */
  final AlarmPanel alarmPanel;
  JPanel bottomPanel;

  JButton addNowButton;
  JButton closeDetailsButton;
  JButton closeMibButton;
  JButton closeAlarmButton;
  JButton addTableRowButton;
  JButton cascadeButton;
  JButton deleteTableRowButton;
  JButton snmpGetButton;
  JButton openMapButton;
  JButton startDownloadButton;
  JButton loadMibButton;
  JButton loadTableButton;
  JButton newMapButton;
  JButton refreshButton;
  JButton refreshTableButton;
  JButton snmpSetButton;
  JButton startTrapButton;
  JButton startLiveStatButton;
  JButton stopTrapButton;
  JButton pauseButton;
  JButton tileButton;
  JButton unloadMibButton;
  JButton snmpWalkButton;
  /**
   * Holds the map frames in cascade mode. It is recreated in jbInit with a painted background, and
   * cascadeView and tileView swap it in and out of mapPanel.
   */
  JTabbedPane mapTabs;
  /**
   * Eight trap filter boxes. Indexes 0 and 1 are the Generic and Enterprise trap types, 2 to 6 the
   * severities from Informative up to Critical, and 7 Unknown. These indexes are what
   * filterCheckBox_itemStateChanged sends to the alarm panel.
   */
  JCheckBox[] severityCheckBoxes;
  JLabel nodeDetailsTitle;
  JLabel communityLabel;
  JLabel portLabel;
  JLabel clientSignalTitle;
  JLabel privPasswordLabel;
  JLabel targetMapCaption;
  JLabel alarmLevelLabel;
  JLabel criticalLabel;
  JLabel alarmBeepLabel;
  JLabel informativeLabel;
  JLabel majorLabel;
  JLabel mibReaderLabel;
  JLabel minorLabel;
  JLabel warningLabel;
  JLabel offMuteLabel;
  JLabel warningMsgLabel;
  JLabel snmpSettingsToggle;
  JLabel viewTypeToggle;
  JLabel severityToggle;
  JLabel alarmLevelToggle;
  JLabel addTrapAgentsLabel;
  JLabel pollIntervalLabel;
  JLabel clientPropertiesToggle;
  JLabel nodeIpLabel;
  JLabel snmpVersionLabel;
  JLabel secondsLabel;
  JLabel liveStatSettingsLabel;
  JLabel versionLabel;
  JLabel usernameLabel;
  JLabel passwordLabel;
  JLabel passphraseLabel;
  JLabel communityLabel2;
  JLabel trapViewerLabel;
  JLabel viewTypeLabel;
  JLabel viewSeverityLabel;
  JLabel snmpSettingsLabel;
  JLabel authPasswordLabel;
  JLabel userNameLabel;
  /**
   * Status icon above the details table that also serves as a state flag. neutralIcon marks a
   * pending details request, which makes downloadDetails drop new requests. successIcon,
   * failedIcon or any icon passed to setTableIcon ends that state.
   */
  JLabel tableIconLabel;
  JMenu viewMenu;
  JMenu settingsMenu;
  JMenu advancedMenu;
  JMenuBar menuBar;
  JMenu fileMenu;
  JMenuItem exitItem;
  JMenu helpMenu;
  JMenuItem aboutItem;
  JMenuItem customizeMapItem;
  JMenuItem endTrapItem;
  JMenuItem legendItem;
  JMenuItem runLiveStatItem;
  JMenuItem createMapItem;
  JMenuItem openMapItem;
  JMenuItem performanceItem;
  JMenuItem discoveryItem;
  JMenuItem startTrapItem;
  JMenuItem viewLogItem;
  JPanel mibTab;
  /**
   * MIB operations panel. The toolbar's scalar and table buttons call into it, and
   * mibTreeView_mouseClicked fills its OID, description, syntax and module path.
   */
  final MibPanel mibPanel;
  JPanel mibButtonPanel;
  JPanel alarmLevelPanel;
  JPanel alarmBeepPanel;
  JPanel snmpSettingsHeader;
  JPanel snmpSettingsBox;
  JPanel viewTypeBox;
  JPanel viewTypeHeader;
  JPanel viewTypePanel;
  JPanel severityBox;
  JPanel severityPanel;
  JPanel severityHeader;
  JPanel mapTabPanel;
  JPanel alarmLevelBox;
  JPanel alarmLevelHeader;
  JPanel alarmLevelContent;
  JPanel trapAgentPanel;
  JPanel liveStatSettingsPanel;
  JPanel alarmSettingsPanel;
  JPanel clientPropertiesPanel;
  JPanel refreshCardPanel;
  JPanel nodeDetailsHeader;
  JPanel liveStatSettingsContainer;
  JPanel mibBarPanel;
  JPanel trapHeaderBar;
  JPanel alarmTabPanel;
  JPanel propertiesCardPanel;
  JPanel properties1Panel;
  JPanel properties2Panel;
  JPanel strengthCardPanel;
  JPanel strength1Panel;
  JPanel strength2Panel;
  JPanel mibHeaderPanel;
  JPanel neighbourChartPanel;
  JPanel nodeDetailsContent;
  JTextField portField;
  JRadioButtonMenuItem alarmViewItem;
  JRadioButtonMenuItem cascadeItem;
  JRadioButtonMenuItem mapViewItem;
  JRadioButtonMenuItem mibViewItem;
  JRadioButtonMenuItem tileItem;
  JScrollPane nodeDetailsScroll;
  JSlider alarmBeepSlider;
  JSlider msgLevelSlider;
  JSplitPane mapSplit;
  JSplitPane mainSplit;
  JSplitPane mapClientSplit;
  JTabbedPane eventLogTabs;
  JTabbedPane mainTabs;
  TextPaneContainer eventLogPane;
  /**
   * Holds the map frames in tile mode, arranged in the tileLayout grid. It is built in jbInit.
   */
  JPanel tileDesktop;
  JToolBar mainToolBar;
  JNewPasswordField authPasswordField;
  JNewPasswordField communityField;
  JNewPasswordField passphraseField;
  JPanel snmpSettingsPanel;
  JTextField usernameField;
  JComboBox snmpVersionCombo;
  /**
   * Has one map container as child 0, either mapTabs or tileDesktop. This is why the lookup
   * methods reach the open maps through mapPanel.getComponent(0).
   */
  JPanel mapPanel;
  /**
   * Card panel below the main tabs. Its cards are the map area, the MIB panel and the alarm panel,
   * named jViewPort, jMibPanel and jAlarmPanel.
   */
  JPanel viewCards;
  JNewPasswordField communityFieldLive;
  JTextField nodeIpField;
  /**
   * Shown in place of the refresh buttons during a client load. switchview sets its maximum and
   * resets it to 0, and setloadstatus advances it.
   */
  JProgressBar loadProgress;
  JNewPasswordField passphraseFieldLive;
  JNewPasswordField passwordFieldLive;
  JTextField pollIntervalField;
  JScrollPane clientScroll;
  JSplitPane liveStatSplit;
  /**
   * Name of the map being polled, or " -" when there is no target.
   */
  JLabel targetMapNameLabel;
  JPanel refreshButtonPanel;
  JTextField usernameLiveField;
  JComboBox versionComboLive;
  ImageIcon loadTableIcon;
  MibTree mibTree;
  JTree mibTreeView;
  /**
   * The start and pause buttons keep no enabled flag; the icon they show is their state.
   * startDownloadButton_mousePressed ignores clicks while disableStartIcon is shown, and
   * pauseButton_actionPerformed ignores clicks while disablePauseIcon is shown.
   */
  ImageIcon disablePauseIcon;
  ImageIcon pauseIcon;
  ImageIcon disableStartIcon;
  ImageIcon startIcon;
  /**
   * AWT popup listing the open maps, rebuilt on every use. The old popup is removed from the frame
   * first, so only one stays attached.
   */
  PopupMenu mapPopup;
  ImageIcon refreshTableIcon;
  JScrollPane alarmSettingsScroll;
  ImageIcon snmpGetIcon;
  ImageIcon snmpSetIcon;
  JSplitPane nodeSplit;
  VerticalFlowLayout verticalLayout;
  VerticalFlowLayout flowLayout;
  ImageIcon walkIcon;
  /**
   * Source of profiles loaded from disk. openMap and openL2Map also take the node details and
   * blocked list for the restored map from it.
   */
  final ProfileLog profileLog;

  //Construct the frame
  public MeshMainFrame()
  {
    // Both levels start at 2 to agree with the slider values set at the end of jbInit.
    // selectedMapIndex -1 means there is no polling target yet. viewToggle starts true, and
    // switchview flips it at each load.
    beepLevel = 2;
    msgLevel = 2;
    selectedMapIndex = -1;
    viewToggle = true;
    reportEnabled = true;
    mibPanel = new MibPanel();
    alarmPanel = new AlarmPanel();
    mibTree = new MibTree();
    // The poller is created before jbInit, so the buttons wired there have an instance to control.
    clientInfo = new DownloadClientInfo(this);
    eventLogPane = new TextPaneContainer();
    mainTabs = new JTabbedPane();
    menuBar = new JMenuBar();
    fileMenu = new JMenu();
    exitItem = new JMenuItem();
    helpMenu = new JMenu();
    aboutItem = new JMenuItem();
    mainToolBar = new JToolBar();
    mainLayout = new BorderLayout();
    mapSplit = new JSplitPane();
    mainSplit = new JSplitPane();
    eventLogTabs = new JTabbedPane();
    mapTabPanel = new JPanel();
    mapPanel = new JPanel();
    mapClientSplit = new JSplitPane();
    profileLog = new ProfileLog();
    detailsTable = new DetailsTable(this);
    liveStatSplit = new JSplitPane();
    bottomPanel = new JPanel();
    refreshButtonPanel = new JPanel();
    nodeDetailsHeader = new JPanel();
    closeDetailsButton = new JButton();
    nodeDetailsHeaderLayout = new BorderLayout();
    nodeDetailsTitle = new JLabel();
    nodeDetailsScroll = new JScrollPane();
    nodeDetailsContent = new JPanel();
    neighbourChartPanel = new JPanel();
    mapTabGridLayout = new GridBagLayout();
    new BorderLayout();
    tableIconLabel = new JLabel();
    tileLayout = new GridLayout();
    setButton = new JButton("Set");
    mapAreaLayout = new BorderLayout();
    viewCards = new JPanel();
    successIcon = new ImageIcon("./img/success.gif");
    failedIcon = new ImageIcon("./img/failed.gif");
    neutralIcon = new ImageIcon("./img/neutral.gif");
    newMapButton = new JButton(new ImageIcon("./img/new.gif"));
    tileButton = new JButton(new ImageIcon("./img/tile.gif"));
    cascadeButton = new JButton(new ImageIcon("./img/cascade.gif"));
    neighbourChartLayout = new BorderLayout();
    openMapButton = new JButton(new ImageIcon("./img/open.gif"));
    collapseIcon = new ImageIcon("./img/collapse.gif");
    expandIcon = new ImageIcon("./img/expand.gif");
    startIcon = new ImageIcon("./img/start.gif");
    walkIcon = new ImageIcon("./img/walk.gif");
    disableStartIcon = new ImageIcon("./img/disablestart.gif");
    pauseIcon = new ImageIcon("./img/pause.gif");
    disablePauseIcon = new ImageIcon("./img/disablepause.gif");
    loadTableIcon = new ImageIcon("./img/loadtable.gif");
    refreshTableIcon = new ImageIcon("./img/refreshtable.gif");
    deleteTableIcon = new ImageIcon("./img/deletetable.gif");
    addTableIcon = new ImageIcon("./img/addtable.gif");
    snmpGetIcon = new ImageIcon("./img/snmpget.gif");
    snmpSetIcon = new ImageIcon("./img/snmpset.gif");
    alarmOnIcon = new ImageIcon("./img/alarmon.gif");
    alarmOffIcon = new ImageIcon("./img/alarmoff.gif");
    // These buttons take their icons from fields assigned just above. If any of those fields were
    // still null at this point, the button would be built with no icon, so this order matters.
    stopTrapButton = new JButton(alarmOffIcon);
    startTrapButton = new JButton(alarmOnIcon);
    pauseButton = new JButton(disablePauseIcon);
    startDownloadButton = new JButton(startIcon);
    mibTab = new JPanel();
    viewCardLayout = new CardLayout();
    mibTabLayout = new BorderLayout();
    mibBarLayout = new BorderLayout();
    mibBarPanel = new JPanel();
    mibReaderLabel = new JLabel();
    closeMibButton = new JButton();
    createMapItem = new JMenuItem();
    mibHeaderPanel = new JPanel();
    mibHeaderLayout = new BorderLayout();
    mibButtonPanel = new JPanel();
    unloadMibButton = new JButton();
    loadMibButton = new JButton();
    mibButtonLayout = new GridLayout();
    alarmTabPanel = new JPanel();
    alarmTabLayout = new BorderLayout();
    alarmHeaderLayout = new BorderLayout();
    trapHeaderBar = new JPanel();
    trapViewerLabel = new JLabel();
    closeAlarmButton = new JButton();
    alarmSettingsPanel = new JPanel();
    viewTypeLabel = new JLabel();
    viewSeverityLabel = new JLabel();
    // Only the array is created here; jbInit creates the eight boxes inside it.
    severityCheckBoxes = new JCheckBox[8];
    snmpSettingsPanel = new JPanel();
    snmpSettingsLabel = new JLabel();
    authPasswordLabel = new JLabel();
    userNameLabel = new JLabel();
    communityLabel = new JLabel();
    portLabel = new JLabel();
    usernameField = new JTextField();
    communityField = new JNewPasswordField();
    passphraseField = new JNewPasswordField();
    snmpVersionCombo = new JComboBox<>();
    authPasswordField = new JNewPasswordField();
    privPasswordLabel = new JLabel();
    snmpSettingsGridLayout = new GridBagLayout();
    alarmSettingsScroll = new JScrollPane();
    openMapItem = new JMenuItem();
    viewMenu = new JMenu();
    alarmViewItem = new JRadioButtonMenuItem();
    mibViewItem = new JRadioButtonMenuItem();
    cascadeItem = new JRadioButtonMenuItem();
    tileItem = new JRadioButtonMenuItem();
    mapViewItem = new JRadioButtonMenuItem();
    layoutButtonGroup = new ButtonGroup();
    viewButtonGroup = new ButtonGroup();
    clientPropertiesPanel = new JPanel();
    clientPropertiesToggle = new JLabel();
    propertiesCardPanel = new JPanel();
    strengthCardPanel = new JPanel();
    properties1Panel = new JPanel();
    strength1Panel = new JPanel();
    properties2Panel = new JPanel();
    strength2Panel = new JPanel();
    strengthCardLayout = new CardLayout();
    propertiesCardLayout = new CardLayout();
    nodeSplit = new JSplitPane();
    verticalLayout = new VerticalFlowLayout();
    flowLayout = new VerticalFlowLayout();
    clientScroll = new JScrollPane();
    clientSignalTitle = new JLabel();
    refreshButton = new JButton();
    refreshCardPanel = new JPanel();
    refreshCardLayout = new CardLayout();
    loadProgress = new JProgressBar();
    offMuteLabel = new JLabel();
    refreshPanelLayout = new GridLayout();
    targetMapCaption = new JLabel();
    bottomPanelLayout = new GridBagLayout();
    targetMapNameLabel = new JLabel();
    liveStatSettingsContainer = new JPanel();
    nodeDetailsGridLayout = new GridBagLayout();
    alarmLevelLabel = new JLabel();
    criticalLabel = new JLabel();
    msgLevelSlider = new JSlider();
    alarmBeepSlider = new JSlider();
    alarmLevelPanel = new JPanel();
    alarmLevelGridLayout = new GridBagLayout();
    informativeLabel = new JLabel();
    majorLabel = new JLabel();
    minorLabel = new JLabel();
    warningLabel = new JLabel();
    alarmSettingsGridLayout = new GridBagLayout();
    alarmBeepPanel = new JPanel();
    alarmBeepLabel = new JLabel();
    warningMsgLabel = new JLabel();
    alarmBeepGridLayout = new GridBagLayout();
    deleteTableRowButton = new JButton(deleteTableIcon);
    addTableRowButton = new JButton(addTableIcon);
    refreshTableButton = new JButton(refreshTableIcon);
    loadTableButton = new JButton(loadTableIcon);
    snmpSetButton = new JButton(snmpSetIcon);
    snmpGetButton = new JButton(snmpGetIcon);
    snmpSettingsHeader = new JPanel();
    snmpSettingsHeaderLayout = new BorderLayout();
    snmpSettingsToggle = new JLabel();
    snmpSettingsBox = new JPanel();
    snmpSettingsBoxLayout = new BorderLayout();
    viewTypeBox = new JPanel();
    viewTypeBoxLayout = new BorderLayout();
    viewTypeHeader = new JPanel();
    viewTypeToggle = new JLabel();
    viewTypeHeaderLayout = new BorderLayout();
    viewTypePanel = new JPanel();
    viewTypeGridLayout = new GridBagLayout();
    severityBox = new JPanel();
    severityPanel = new JPanel();
    severityHeader = new JPanel();
    severityBoxLayout = new BorderLayout();
    severityToggle = new JLabel();
    severityHeaderLayout = new BorderLayout();
    severityCheckLayout = new GridBagLayout();
    alarmLevelBox = new JPanel();
    alarmLevelHeader = new JPanel();
    alarmLevelBoxLayout = new BorderLayout();
    alarmLevelHeaderLayout = new BorderLayout();
    alarmLevelToggle = new JLabel();
    alarmLevelContent = new JPanel();
    alarmLevelContentLayout = new BorderLayout();
    trapAgentPanel = new JPanel();
    addTrapAgentsLabel = new JLabel();
    addNowButton = new JButton();
    trapButtonGridLayout = new GridBagLayout();
    startLiveStatButton = new JButton();
    pollIntervalLabel = new JLabel();
    pollIntervalField = new JTextField();
    liveStatGridLayout = new GridBagLayout();
    communityFieldLive = new JNewPasswordField();
    passwordFieldLive = new JNewPasswordField();
    passphraseFieldLive = new JNewPasswordField();
    liveStatSettingsPanel = new JPanel();
    nodeIpLabel = new JLabel();
    snmpVersionLabel = new JLabel();
    nodeIpField = new JTextField();
    secondsLabel = new JLabel();
    liveStatSettingsLabel = new JLabel();
    liveStatSettingsGridLayout = new GridBagLayout();
    legendItem = new JMenuItem();
    versionLabel = new JLabel();
    portField = new JTextField();
    usernameLabel = new JLabel();
    passwordLabel = new JLabel();
    passphraseLabel = new JLabel();
    communityLabel2 = new JLabel();
    versionComboLive = new JComboBox<>();
    usernameLiveField = new JTextField();
    viewLogItem = new JMenuItem();
    settingsMenu = new JMenu();
    startTrapItem = new JMenuItem();
    endTrapItem = new JMenuItem();
    customizeMapItem = new JMenuItem();
    advancedMenu = new JMenu();
    discoveryItem = new JMenuItem();
    runLiveStatItem = new JMenuItem();
    snmpWalkButton = new JButton(walkIcon);
    performanceItem = new JMenuItem();
    // Makes window events reach processWindowEvent, which handles the close request itself.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try
    {
      // If jbInit throws, the exception is printed and the constructor still returns, leaving the
      // frame only partly built.
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Restores a saved layer-3 map from the array that profileLog.loadProfile returns. Index 0 is
   * the name, 1 the image path, 2 the IP, 3 the community, 4 to 6 the version 3 credentials and 7
   * the SNMP version. The frame goes into the container chosen by the view mode, then gets its
   * image, credentials, zoom, nodes and blocked list, and finally a status tab. A null array
   * returns with nothing changed.
   */
  final void openMap(String[] mapInfo)
  {
    if (mapInfo == null)
    {
      return;
    }
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    MapContainer container = new MapContainer(mapInfo[0], this);
    if (viewMode == 1)
    {
      tileDesktop.add(container, mapInfo[0]);
      layoutTiles();
    }
    else
    {
      mapTabs.add(container, mapInfo[0]);
      mapTabs.setSelectedComponent(container);
    }
    // The width ratio is read before setImagePath is called and passed to mapzoom afterwards,
    // together with the scroll area's current size.
    double zoom = container.mapPane.mapWidth / container.mapPane.imageWidth;
    container.mapPane.setImagePath(mapInfo[1]);
    container.setIP(mapInfo[2]);
    // The string "3" selects the three version 3 credentials; any other version string uses the
    // community alone.
    if (mapInfo[7].equals("3"))
    {
      container.setInitPasswords(mapInfo[4], mapInfo[5], mapInfo[6]);
    }
    else
    {
      container.setInitCommunity(mapInfo[3]);
    }
    container.mapPane.mapzoom(zoom, container.mapScroll.getSize());
    container.mapPane.mapresize();
    // Nodes are added before draw so the first drawing already includes them.
    container.addNodes(profileLog.getNodesDetails());
    container.draw();
    container.setList(new Vector<>(), profileLog.getBlockedList());
    container.setVisible(true);
    container.pack();
    // Type 1 makes the status tab's announcement name a layer-3 map.
    addStatusTab(mapInfo[0], 1);
    validate();
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    // Tab 0 of mainTabs is the Map tab, so the new map is brought into view.
    mainTabs.setSelectedIndex(0);
  }

  /**
   * Same flow as openMap for a layer-2 map read by loadL2Profile, with no credentials. Index 2
   * holds a port number instead of an IP, and a non-numeric entry makes Integer.parseInt throw
   * NumberFormatException.
   */
  final void openL2Map(String[] mapInfo)
  {
    if (mapInfo == null)
    {
      return;
    }
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    L2MapContainer container = new L2MapContainer(mapInfo[0], this);
    if (viewMode == 1)
    {
      tileDesktop.add(container, mapInfo[0]);
      layoutTiles();
    }
    else
    {
      mapTabs.add(container, mapInfo[0]);
      mapTabs.setSelectedComponent(container);
    }
    double zoom = container.mapPane.mapWidth / container.mapPane.imageWidth;
    container.mapPane.setImagePath(mapInfo[1]);
    container.setPort(Integer.parseInt(mapInfo[2]));
    container.mapPane.mapzoom(zoom, container.scrollPane.getSize());
    container.mapPane.mapresize();
    container.addNodes(profileLog.getNodesDetails());
    container.draw();
    container.setList(profileLog.getBlockedList());
    container.setVisible(true);
    container.pack();
    // Type 2 makes the status tab's announcement name a layer-2 map.
    addStatusTab(mapInfo[0], 2);
    validate();
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    mainTabs.setSelectedIndex(0);
  }

  final void showNewMapDialog()
  {
    showCentered(new NewMapDialog(this));
  }

  // moves all map frames from the tile desktop back into the tabbed pane
  final void cascadeView()
  {
    // In cascade mode already, so there is nothing to move.
    if (viewMode == 0)
    {
      return;
    }
    Vector frames = new Vector<>();
    int count = tileDesktop.getComponentCount();
    // With an empty desktop the mode stays tile, and no swap takes place.
    if (count == 0)
    {
      return;
    }
    viewMode = 0;
    // The frames are copied out first, because adding a frame to mapTabs takes it off its old
    // parent. That would shift the indexes of a loop reading tileDesktop directly.
    for (int i = 0; i < count; i++)
    {
      frames.add(tileDesktop.getComponent(i));
    }
    mapPanel.remove(tileDesktop);
    mapPanel.add(mapTabs, "Center");
    for (int i = 0; i < count; i++)
    {
      JInternalFrame frame = (JInternalFrame) frames.get(i);
      // Frames keep their order as tabs, so tab i still pairs with status tab i + 1.
      mapTabs.add(frame, frame.getTitle());
    }
    mapTabs.revalidate();
    mapTabs.setVisible(true);
    // Keeps the View menu's radio item in step, since the toolbar button also leads here.
    cascadeItem.setSelected(true);
    mainTabs.setSelectedIndex(0);
  }

  // moves all map frames from the tabbed pane onto the tile desktop
  final void tileView()
  {
    // In tile mode already, so there is nothing to move.
    if (viewMode == 1)
    {
      return;
    }
    Vector frames = new Vector<>();
    int count = mapTabs.getComponentCount();
    // With no tabs the mode stays cascade, and no swap takes place.
    if (count == 0)
    {
      return;
    }
    viewMode = 1;
    // The frames are copied first for the same reason as in cascadeView: adding a frame to the
    // desktop removes it from mapTabs.
    for (int i = 0; i < count; i++)
    {
      frames.add(mapTabs.getComponent(i));
    }
    mapPanel.remove(mapTabs);
    mapPanel.add(tileDesktop, "Center");
    for (int i = 0; i < count; i++)
    {
      JInternalFrame frame = (JInternalFrame) frames.get(i);
      tileDesktop.add(frame, frame.getTitle());
    }
    // The grid is sized for the new count before the desktop is revalidated.
    layoutTiles();
    tileDesktop.revalidate();
    tileDesktop.setVisible(true);
    tileItem.setSelected(true);
    mainTabs.setSelectedIndex(0);
  }

  /**
   * Selects the first status tab whose title matches; an unknown title changes nothing. The cast
   * holds for the tabs jbInit and addStatusTab add, which are all TextPaneContainer instances.
   */
  public void activated(String title)
  {
    int count = eventLogTabs.getComponentCount();
    for (int i = 0; i < count; i++)
    {
      if (((TextPaneContainer) eventLogTabs.getComponent(i)).getTitle().equals(title))
      {
        eventLogTabs.setSelectedIndex(i);
        return;
      }
    }
  }

  /**
   * Builds one signal bar row for an item. Values under 10 get two leading spaces so single digits
   * line up with two-digit values. For example, 7 gives "  7 rssi" and 42 gives "42 rssi".
   */
  public barContainer addBar(String item, int rssi)
  {
    barContainer container = new barContainer(0);
    container.setItem(item);
    container.setBarValue(rssi, 95);
    String padding = "";
    if (rssi < 10)
    {
      padding = "  ";
    }
    container.setValue(padding + rssi + " rssi");
    container.setValueForeground(Color.black);
    return container;
  }

  /**
   * Adds one device's client properties box, then its signal bars. null means the read failed and
   * an empty vector means no clients; createFailedFrame gets true and false for these two cases.
   * viewToggle picks the properties panel just as addSignalbars picks the strength panel, so both
   * halves of a load land in the same set.
   */
  public void addClientInfo(String device, Vector clients)
  {
    barContainer container = new barContainer(1);
    container.setTitle(device);
    if (clients == null)
    {
      container.createFailedFrame(device, true);
    }
    else if (clients.size() == 0)
    {
      container.createFailedFrame(device, false);
    }
    else
    {
      container.createNode(clients);
    }
    addSignalbars(device, clients);
    if (viewToggle)
    {
      properties1Panel.add(container, null);
      properties1Panel.revalidate();
      return;
    }
    properties2Panel.add(container, null);
    properties2Panel.revalidate();
  }

  /**
   * Creates an empty layer-2 map frame and registers it the way addMap does. Unlike openL2Map, it
   * loads nothing from profileLog.
   */
  public void addL2Map(String mapName)
  {
    L2MapContainer container = new L2MapContainer(mapName, this);
    if (viewMode == 1)
    {
      tileDesktop.add(container, mapName);
      layoutTiles();
    }
    else
    {
      mapTabs.add(container, mapName);
      mapTabs.setSelectedComponent(container);
    }
    addStatusTab(mapName, 2);
    container.revalidate();
    container.setVisible(true);
    container.pack();
    mainTabs.setSelectedIndex(0);
    validate();
  }

  /**
   * Appends a status tab and tags it with the title that setStatusMsg, activated and
   * resetStatusTab match on. The new tab is last, so it sits at index getComponentCount() - 1,
   * which the following lines rely on.
   */
  private void addStatusTab(String title, int type)
  {
    eventLogTabs.add(new TextPaneContainer(), title);
    ((TextPaneContainer) eventLogTabs.getComponent(eventLogTabs.getComponentCount() - 1)).setTitle(title);
    // Type 1 is a layer-3 map and any other type a layer-2 map. The announcement goes to the
    // general Event Log tab at level 2, which setStatusMsg writes in cyan.
    if (type == 1)
    {
      setStatusMsg("Event Log", "New Map Added: '" + title + "'", 2);
    }
    else
    {
      setStatusMsg("Event Log", "New L2-Map Added: '" + title + "'", 2);
    }
    eventLogTabs.setSelectedIndex(eventLogTabs.getComponentCount() - 1);
    validate();
  }

  /**
   * Creates an empty layer-3 map frame by name, places it by view mode and gives it a status tab.
   * Unlike openMap, it loads nothing from profileLog.
   */
  public void addMap(String mapName)
  {
    MapContainer container = new MapContainer(mapName, this);
    if (viewMode == 1)
    {
      tileDesktop.add(container, mapName);
      layoutTiles();
    }
    else
    {
      mapTabs.add(container, mapName);
      mapTabs.setSelectedComponent(container);
    }
    addStatusTab(mapName, 1);
    container.revalidate();
    container.setVisible(true);
    container.pack();
    mainTabs.setSelectedIndex(0);
    validate();
  }

  /**
   * Appends a device heading and one bar per client to the strength panel that viewToggle selects.
   * Each client row is a vector with the group at index 0, the item at 1 and the RSSI at 4. A
   * heading is added only when the group differs from the previous row's, so groups A, A, B give
   * heading A, two bars, heading B, one bar. null adds a failure line and an empty vector a
   * no-client line.
   */
  public void addSignalbars(String device, Vector clients)
  {
    String lastGroup = "";
    JLabel label = new JLabel(device);
    label.setMaximumSize(new Dimension(200, 45));
    label.setPreferredSize(new Dimension(100, 25));
    label.setVerticalAlignment(SwingConstants.BOTTOM);
    label.setFont(new Font("Dialog", Font.BOLD, 11));
    JComponent panel = viewToggle ? strength1Panel : strength2Panel;
    panel.add(label);
    if (clients == null)
    {
      JLabel failedLabel = new JLabel();
      failedLabel.setText("- Failed to read - ");
      failedLabel.setForeground(Color.red);
      failedLabel.setHorizontalAlignment(SwingConstants.CENTER);
      panel.add(failedLabel);
    }
    else if (clients.size() != 0)
    {
      for (int i = 0; i < clients.size(); i++)
      {
        String group = ((Vector) clients.get(i)).get(0).toString();
        String item = ((Vector) clients.get(i)).get(1).toString();
        String rssi = ((Vector) clients.get(i)).get(4).toString();
        JLabel groupLabel = new JLabel(group);
        if (!lastGroup.equals(group))
        {
          lastGroup = group;
          groupLabel.setForeground(Color.blue);
          groupLabel.setFont(new Font("Dialog", Font.ITALIC, 11));
          panel.add(groupLabel);
        }
        // Integer.parseInt throws NumberFormatException if the RSSI entry is not a whole number.
        panel.add(addBar(item, Integer.parseInt(rssi)));
      }
    }
    else
    {
      JLabel emptyLabel = new JLabel("  - No Client Found - ");
      emptyLabel.setHorizontalAlignment(SwingConstants.CENTER);
      panel.add(emptyLabel);
    }
    panel.revalidate();
  }

  final void setButton_actionPerformed()
  {
    alarmPanel.setSettings(getTrapSetting());
  }

  /**
   * Centers using the preferred size taken before pack. A 400 x 300 window on a 1920 x 1080 screen
   * goes to (760, 390), and a window larger than the screen gets a negative coordinate.
   */
  static void showCentered(Window window)
  {
    Dimension preferredSize = window.getPreferredSize();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    window.setLocation((screenSize.width - preferredSize.width) / 2, (screenSize.height - preferredSize.height) / 2);
    window.pack();
    window.show();
  }

  // arranges the tiled maps in a near-square grid
  final void layoutTiles()
  {
    int count = tileDesktop.getComponentCount();
    if (count == 0)
    {
      return;
    }
    // Columns are the square root of the count rounded up, and rows are the count divided by the
    // columns, rounded up. For 5 maps the root is about 2.24, giving 3 columns and 2 rows; 4 maps
    // give 2 by 2 and 1 map gives 1 by 1. An empty desktop keeps its previous grid.
    double root = Math.sqrt(count);
    int columns = root % 1.0 == 0.0 ? (int) root : (int) root + 1;
    int rows = count % columns == 0 ? count / columns : count / columns + 1;
    tileLayout.setColumns(columns);
    tileLayout.setRows(rows);
    tileDesktop.setLayout(tileLayout);
  }

  /**
   * Removes the files in ./Data/ whose names end with link.txt. listFiles returns null when the
   * folder is missing or unreadable, which ends the method. A file that cannot be deleted now is
   * handed to deleteOnExit, so the JVM tries again when it stops.
   */
  public void deleteFiles()
  {
    File[] files = new File("./Data/").listFiles();
    if (files == null)
    {
      return;
    }
    for (int i = 0; i < files.length; i++)
    {
      if (files[i].getName().endsWith("link.txt") && !files[i].delete())
      {
        files[i].deleteOnExit();
      }
    }
  }

  /**
   * Requests details for one node and redraws its neighbour chart. A neutral table icon means an
   * earlier request has not reported back, so the call is dropped until the icon changes.
   */
  public void downloadDetails(String device, String community, String username, String password, String passphrase, int version, Vector neighbours)
  {
    if (tableIconLabel.getIcon() == neutralIcon)
    {
      return;
    }
    detailsTable.clearTableItems();
    detailsTable.setValueAt(" IP Address", 0, 0);
    // version == 3 means SNMP v3, which takes username, password and passphrase. Any other
    // value uses the community.
    if (version == 3)
    {
      detailsTable.getDetails(device, username, password, passphrase);
    }
    else
    {
      detailsTable.getDetails(device, community);
    }
    // Marks the request as pending until loadL2Details or setTableIcon sets a different icon.
    tableIconLabel.setIcon(neutralIcon);
    showNeighbourChart(device, neighbours);
  }

  /**
   * Looks up a node in the map chosen for polling. With selectedMapIndex at -1 or past the last
   * map, getComponent throws ArrayIndexOutOfBoundsException and null is returned.
   */
  public ApUnit getApUnit(String ip)
  {
    try
    {
      MapContainer container = (MapContainer) ((JComponent) mapPanel.getComponent(0)).getComponent(selectedMapIndex);
      if (container == null)
      {
        return null;
      }
      return container.getApUnit(ip);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      return null;
    }
  }

  /**
   * Layer-2 counterpart of getApUnit, with the same null result for a missing index.
   */
  public L2ApUnit getL2ApUnit(String ip)
  {
    try
    {
      L2MapContainer container = (L2MapContainer) ((JComponent) mapPanel.getComponent(0)).getComponent(selectedMapIndex);
      if (container == null)
      {
        return null;
      }
      return container.getL2ApUnit(ip);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      return null;
    }
  }

  // names of the loaded layer-3 maps only
  public Vector getMapList()
  {
    // Returns null rather than an empty vector when no map is open.
    JComponent component = (JComponent) mapPanel.getComponent(0);
    int count = component.getComponentCount();
    if (count == 0)
    {
      return null;
    }
    Vector names = new Vector<>();
    // The cast is only a test. If it succeeds the frame is layer-2 and skipped; a
    // ClassCastException marks a layer-3 frame, whose name is collected.
    for (int i = 0; i < count; i++)
    {
      try
      {
        ((L2MapContainer) component.getComponent(i)).getName();
      }
      catch (ClassCastException e)
      {
        names.addElement(component.getComponent(i).getName());
      }
    }
    return names;
  }

  /**
   * Returns the active nodes of the polling target and shows its name as the target. null covers
   * no choice yet, a chosen index that no longer exists, and a component of neither map type. For
   * example, with 2 open maps and index 2, 2 - 1 < 2 holds, so polling stops and the start and
   * pause icons are reset.
   */
  public Object[] getNodeList()
  {
    if (selectedMapIndex == -1)
    {
      return null;
    }
    if (((JComponent) mapPanel.getComponent(0)).getComponentCount() - 1 < selectedMapIndex)
    {
      // the target map has been closed
      clientInfo.stopThread();
      clientThread.interrupt();
      pauseButton.setIcon(disablePauseIcon);
      startDownloadButton.setIcon(startIcon);
      targetMapNameLabel.setText(" -");
      return null;
    }
    if (((JComponent) mapPanel.getComponent(0)).getComponent(selectedMapIndex) instanceof MapContainer)
    {
      MapContainer container = (MapContainer) ((JComponent) mapPanel.getComponent(0)).getComponent(selectedMapIndex);
      if (container == null)
      {
        return null;
      }
      targetMapNameLabel.setText(container.getName());
      return container.getActiveNodeList();
    }
    if (((JComponent) mapPanel.getComponent(0)).getComponent(selectedMapIndex) instanceof L2MapContainer)
    {
      L2MapContainer container = (L2MapContainer) ((JComponent) mapPanel.getComponent(0)).getComponent(selectedMapIndex);
      if (container == null)
      {
        return null;
      }
      targetMapNameLabel.setText(container.getName());
      return container.getActiveNodeList();
    }
    return null;
  }

  /**
   * Returns the active nodes of the first frame in the current container whose name equals
   * mapName, or null when none matches. A layer-2 frame with that name would make the MapContainer
   * cast throw ClassCastException.
   */
  public Object[] getNodeList(String mapName)
  {
    JComponent component = (JComponent) mapPanel.getComponent(0);
    if (component == null)
    {
      return null;
    }
    JInternalFrame frame = null;
    for (int i = 0; i < component.getComponentCount(); i++)
    {
      JInternalFrame candidate = (JInternalFrame) component.getComponent(i);
      if (candidate.getName().equals(mapName))
      {
        frame = candidate;
        break;
      }
    }
    if (frame == null)
    {
      return null;
    }
    return ((MapContainer) frame).getActiveNodeList();
  }

  /**
   * Collects the trap settings in a fixed order: version ("2c" or "3"), community, user name, auth
   * password, privacy passphrase and port. The password fields are read through getOtherText.
   */
  public String[] getTrapSetting()
  {
    String[] settings = new String[6];
    settings[0] = snmpVersionCombo.getSelectedItem().toString();
    settings[1] = communityField.getOtherText();
    settings[2] = usernameField.getText();
    settings[3] = authPasswordField.getOtherText();
    settings[4] = passphraseField.getOtherText();
    settings[5] = portField.getText();
    return settings;
  }

  public JFrame getthis()
  {
    return this;
  }

  /**
   * Creates the four working folders under the current directory if they are missing, then loads
   * the map customization settings. mkdir makes one level only. jbInit calls this before
   * assembling the window.
   */
  public void initDirectory()
  {
    File mapDir = new File("./Map/");
    if (!mapDir.exists())
    {
      mapDir.mkdir();
    }
    File statusLogDir = new File("./Status_Log/");
    if (!statusLogDir.exists())
    {
      statusLogDir.mkdir();
    }
    File alarmLogDir = new File("./Alarm_Log/");
    if (!alarmLogDir.exists())
    {
      alarmLogDir.mkdir();
    }
    File statisticDir = new File("./Statistic/");
    if (!statisticDir.exists())
    {
      statisticDir.mkdir();
    }
    MapCustomizationTool.loadSettings();
  }

  /**
   * Searches the container chosen by the view mode, which holds every open map. On a match it
   * shows the error dialog itself, so callers only act on the boolean.
   */
  public boolean isTitleExist(String title)
  {
    JComponent component = viewMode == 1 ? tileDesktop : mapTabs;
    int count = component.getComponentCount();
    for (int i = 0; i < count; i++)
    {
      // A match counts whether title is the bare title or the title with a ".map" or ".l2map"
      // extension, because the file chooser passes file names that include the extension.
      if (component.getComponent(i).getName().equals(title)
          || (component.getComponent(i).getName() + ".map").equals(title)
          || (component.getComponent(i).getName() + ".l2map").equals(title))
      {
        showError("\"" + title + "\" has been loaded!\nPlease try again.");
        return true;
      }
    }
    return false;
  }

  final void addNowButton_actionPerformed()
  {
    showCentered(new TrapAgentDialog(this, this, true));
  }

  final void addTableRowButton_actionPerformed()
  {
    // The table and scalar buttons switch to the MIB tab (index 1) first, so the result appears
    // there.
    mainTabs.setSelectedIndex(1);
    mibPanel.addTableRowFromInput();
  }

  final void cascadeButton_actionPerformed()
  {
    cascadeView();
  }

  final void deleteTableRowButton_actionPerformed()
  {
    mainTabs.setSelectedIndex(1);
    mibPanel.deleteSelectedRow();
  }

  final void snmpGetButton_actionPerformed()
  {
    mainTabs.setSelectedIndex(1);
    mibPanel.getScalar();
  }

  // picks the map whose clients are polled; asks via popup when more than one map is open
  final void startDownloadButton_mousePressed(MouseEvent event)
  {
    // A disabled start icon means polling is already running.
    if (startDownloadButton.getIcon() == disableStartIcon)
    {
      return;
    }
    JComponent component = (JComponent) mapPanel.getComponent(0);
    int count = component.getComponentCount();
    // With no open maps there is nothing to poll.
    if (count == 0)
    {
      return;
    }
    // A single map needs no choice, so it becomes the target at once.
    if (count == 1)
    {
      selectedMapIndex = 0;
      targetMapNameLabel.setText(component.getComponent(0).getName());
      startClientThread();
      return;
    }
    // Detaches the previous popup before a fresh list of the current maps is built.
    if (mapPopup != null)
    {
      remove(mapPopup);
    }
    mapPopup = new PopupMenu();
    for (int i = 0; i < count; i++)
    {
      mapPopup.add(new MenuItem(component.getComponent(i).getName()));
    }
    // The listener is built with this frame. mapPopup_actionPerformed then matches the chosen
    // item's name against the open maps.
    mapPopup.addActionListener(new MeshMainFrameMapPopupListener(this));
    add(mapPopup);
    // The popup opens at the mouse position relative to the pressed button.
    mapPopup.show(event.getComponent(), event.getX(), event.getY());
    super.processMouseEvent(event);
  }

  /**
   * Lets the user pick any file under mib/ and adds it to the tree. A load failure is only
   * printed.
   */
  final void loadMibButton_actionPerformed()
  {
    JFileChooser chooser = new JFileChooser("mib/");
    chooser.setAcceptAllFileFilterUsed(true);
    chooser.setDialogTitle("Load MIB File...");
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
    {
      try
      {
        mibTree.addMib(chooser.getSelectedFile().toString());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Hover highlight: red while the pointer is over the button, back to black on exit.
   */
  final void loadMibButton_mouseEntered()
  {
    loadMibButton.setForeground(Color.red);
  }

  final void loadMibButton_mouseExited()
  {
    loadMibButton.setForeground(Color.black);
  }

  /**
   * Both the load and refresh table buttons end in mibPanel.refreshTable.
   */
  final void loadTableButton_actionPerformed()
  {
    mainTabs.setSelectedIndex(1);
    mibPanel.refreshTable();
  }

  final void openMapButton_actionPerformed()
  {
    openMapFromFile();
  }

  final void newMapButton_actionPerformed()
  {
    showNewMapDialog();
  }

  /**
   * runOnce(true) here, against runOnce(false) in startClientThread, is what separates this single
   * refresh from continuous polling. The thread started here is not stored in clientThread.
   */
  final void refreshButton_actionPerformed()
  {
    clientInfo.runOnce(true);
    new Thread(clientInfo).start();
  }

  final void refreshTableButton_actionPerformed()
  {
    mainTabs.setSelectedIndex(1);
    mibPanel.refreshTable();
  }

  final void snmpSetButton_actionPerformed()
  {
    mainTabs.setSelectedIndex(1);
    mibPanel.setScalar();
  }

  final void startLiveStatButton_actionPerformed()
  {
    startLiveStat();
  }

  /**
   * The enabled states of the two trap buttons record whether trap monitoring runs. setStatusMsg
   * and the Settings menu items test them.
   */
  final void startTrapButton_actionPerformed()
  {
    startTrapButton.setEnabled(false);
    stopTrapButton.setEnabled(true);
    alarmPanel.startButton_pressed();
  }

  /**
   * Ignored while the disabled pause icon is shown. Otherwise it stops the poller, interrupts its
   * thread in case it is waiting, and restores the icons so start can be pressed again.
   */
  final void pauseButton_actionPerformed()
  {
    if (pauseButton.getIcon() == disablePauseIcon)
    {
      return;
    }
    if (clientInfo != null && clientThread != null)
    {
      clientInfo.stopThread();
      clientThread.interrupt();
      pauseButton.setIcon(disablePauseIcon);
      startDownloadButton.setIcon(startIcon);
    }
  }

  final void stopTrapButton_actionPerformed()
  {
    startTrapButton.setEnabled(true);
    stopTrapButton.setEnabled(false);
    alarmPanel.stopButton_pressed();
  }

  final void tileButton_actionPerformed()
  {
    tileView();
  }

  final void unloadMibButton_actionPerformed()
  {
    // With no module selected there is nothing to unload.
    if (mibTree.getSelectedMibModule() == null)
    {
      return;
    }
    // Any answer other than YES cancels.
    if (JOptionPane.showConfirmDialog(this,
        "Are you sure you want to unload\n" + mibTree.getSelectedMibModule().getName() + "?", "Unload MIB?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
    {
      return;
    }
    try
    {
      mibTree.deleteMib(mibTree.getSelectedMibModule().getName().toString());
    }
    catch (Exception e)
    {
      showError(e.toString());
    }
  }

  final void unloadMibButton_mouseEntered()
  {
    unloadMibButton.setForeground(Color.red);
  }

  final void unloadMibButton_mouseExited()
  {
    unloadMibButton.setForeground(Color.black);
  }

  /**
   * The wait text is set first. The walk is queued with invokeLater, so it runs on the event
   * thread after this handler returns and the tab switch is done.
   */
  final void snmpWalkButton_actionPerformed()
  {
    mibPanel.outputArea.setText(" Please wait while SNMP-Walk is in progress.... ");
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        mibPanel.walkSubtree();
      }
    });
    mainTabs.setSelectedIndex(1);
  }

  // passes the indexes of the checked filter boxes to the alarm panel, e.g. "0,2,5,"
  final void filterCheckBox_itemStateChanged()
  {
    // With every box checked, as at startup, the string is "0,1,2,3,4,5,6,7,"; with none checked
    // it is empty.
    String filter = "";
    for (int i = 0; i < 8; i++)
    {
      if (severityCheckBoxes[i].isSelected())
      {
        filter = filter + i + ",";
      }
    }
    alarmPanel.setFilter(filter);
  }

  /**
   * Collapse and expand: the icon shows the new state, collapseIcon when the strength panel is
   * hidden.
   */
  final void clientSignalTitle_mouseClicked()
  {
    if (strengthCardPanel.isVisible())
    {
      clientSignalTitle.setIcon(collapseIcon);
      strengthCardPanel.setVisible(false);
      return;
    }
    clientSignalTitle.setIcon(expandIcon);
    strengthCardPanel.setVisible(true);
  }

  // hidden SNMP prompt, opened by clicking with Ctrl+Alt+Meta held
  final void nodeDetailsTitle_mouseClicked(MouseEvent event)
  {
    if (event.isMetaDown() && event.isAltDown() && event.isControlDown())
    {
      SnmpPrompt prompt = new SnmpPrompt(this, "0.0.0.0");
      prompt.setSize(new Dimension(350, 153));
      showCentered(prompt);
    }
  }

  /**
   * This toggle and the three that follow pick the icon after the flip, from the panel's new
   * visibility.
   */
  final void snmpSettingsToggle_mouseClicked()
  {
    snmpSettingsPanel.setVisible(!snmpSettingsPanel.isVisible());
    snmpSettingsToggle.setIcon(snmpSettingsPanel.isVisible() ? expandIcon : collapseIcon);
  }

  final void viewTypeToggle_mouseClicked()
  {
    viewTypePanel.setVisible(!viewTypePanel.isVisible());
    viewTypeToggle.setIcon(viewTypePanel.isVisible() ? expandIcon : collapseIcon);
  }

  final void severityToggle_mouseClicked()
  {
    severityPanel.setVisible(!severityPanel.isVisible());
    severityToggle.setIcon(severityPanel.isVisible() ? expandIcon : collapseIcon);
  }

  final void alarmLevelToggle_mouseClicked()
  {
    alarmLevelContent.setVisible(!alarmLevelContent.isVisible());
    alarmLevelToggle.setIcon(alarmLevelContent.isVisible() ? expandIcon : collapseIcon);
  }

  final void clientPropertiesToggle_mouseClicked()
  {
    if (propertiesCardPanel.isVisible())
    {
      clientPropertiesToggle.setIcon(collapseIcon);
      propertiesCardPanel.setVisible(false);
      return;
    }
    clientPropertiesToggle.setIcon(expandIcon);
    propertiesCardPanel.setVisible(true);
  }

  //File | Exit action performed
  public void jMenuFileExit_actionPerformed(ActionEvent event)
  {
    // The link files are removed before the process ends.
    if (JOptionPane.showConfirmDialog(this,
        "Are you sure you want to shut down the " + VersionClass.NMS_NAME + "?", "Shut Down?", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION)
    {
      // The link files are deleted before exit, as processWindowEvent also does for the window's
      // close button.
      deleteFiles();
      System.exit(0);
    }
  }

  //Help | About action performed
  public void jMenuHelpAbout_actionPerformed(ActionEvent event)
  {
    // setModal is called before the box is shown, so showing it blocks input to this frame until
    // it is closed.
    MeshMainFrame_AboutBox box = new MeshMainFrame_AboutBox(this);
    box.setModal(true);
    showCentered(box);
  }

  /**
   * Shows the customization dialog, then has every open map redraw its map and links. Each frame
   * is tried as a layer-3 map first, and a ClassCastException sends it to the layer-2 refresh.
   */
  final void customizeMapItem_actionPerformed()
  {
    MapCustomizationTool tool = new MapCustomizationTool(this, "Map Customization Tool", true);
    tool.setSize(new Dimension(450, 290));
    showCentered(tool);
    JComponent component = (JComponent) mapPanel.getComponent(0);
    int count = component.getComponentCount();
    if (count == 0)
    {
      return;
    }
    for (int i = 0; i < count; i++)
    {
      try
      {
        ((MapContainer) (JComponent) component.getComponent(i)).refreshMapAndLink();
      }
      catch (ClassCastException e)
      {
        ((L2MapContainer) (JComponent) component.getComponent(i)).refreshMapAndLink();
      }
    }
  }

  /**
   * Menu counterpart of stopTrapButton. It does nothing when stopTrapButton is already disabled,
   * meaning monitoring is not running.
   */
  final void endTrapItem_actionPerformed()
  {
    if (!stopTrapButton.isEnabled())
    {
      return;
    }
    startTrapButton.setEnabled(true);
    stopTrapButton.setEnabled(false);
    alarmPanel.stopButton_pressed();
  }

  final void legendItem_actionPerformed()
  {
    MapLegend legend = new MapLegend(this);
    legend.setVisible(true);
    showCentered(legend);
  }

  final void runLiveStatItem_actionPerformed()
  {
    startLiveStat();
  }

  final void createMapItem_actionPerformed()
  {
    showNewMapDialog();
  }

  final void openMapItem_actionPerformed()
  {
    openMapFromFile();
  }

  final void performanceItem_actionPerformed()
  {
    showCentered(new PerformanceAnalysis(this));
  }

  /**
   * Static, so it needs no frame. It runs advFeatureRunner's no-argument form on its own thread,
   * unlike startLiveStat, which passes the live stat settings.
   */
  static void discoveryItem_actionPerformed()
  {
    advFeatureRunner runner = new advFeatureRunner();
    new Thread(runner).start();
  }

  /**
   * Menu counterpart of startTrapButton. It does nothing when startTrapButton is disabled, meaning
   * monitoring is already running.
   */
  final void startTrapItem_actionPerformed()
  {
    if (!startTrapButton.isEnabled())
    {
      return;
    }
    startTrapButton.setEnabled(false);
    stopTrapButton.setEnabled(true);
    alarmPanel.startButton_pressed();
  }

  final void viewLogItem_actionPerformed()
  {
    ViewLogDialog dialog = new ViewLogDialog(this);
    dialog.setVisible(true);
    dialog.setSize(new Dimension(400, 600));
    showCentered(dialog);
  }

  /**
   * The card names used here and in the next two handlers must match those given to viewCards.add
   * in jbInit.
   */
  final void mibViewItem_actionPerformed()
  {
    ((CardLayout) viewCards.getLayout()).show(viewCards, "jMibPanel");
    mibPanel.setVisible(true);
    mibPanel.revalidate();
    mibViewItem.setSelected(true);
  }

  final void mapViewItem_actionPerformed()
  {
    ((CardLayout) viewCards.getLayout()).show(viewCards, "jViewPort");
    mapViewItem.setSelected(true);
  }

  final void alarmViewItem_actionPerformed()
  {
    ((CardLayout) viewCards.getLayout()).show(viewCards, "jAlarmPanel");
    alarmViewItem.setSelected(true);
  }

  /**
   * mainTabs indexes come from the order in which jbInit adds the tabs: 0 Map, 1 MIB, 2 Alarm.
   */
  final void selectAlarmTab()
  {
    mainTabs.setSelectedIndex(2);
  }

  final void cascadeItem_actionPerformed()
  {
    cascadeView();
  }

  final void selectMapTab()
  {
    mainTabs.setSelectedIndex(0);
  }

  final void selectMibTab()
  {
    mainTabs.setSelectedIndex(1);
  }

  final void tileItem_actionPerformed()
  {
    tileView();
  }

  final void alarmBeepSlider_mouseEntered()
  {
    alarmBeepLabel.setForeground(Color.blue);
  }

  final void alarmBeepSlider_mouseExited()
  {
    alarmBeepLabel.setForeground(Color.black);
  }

  /**
   * Keeps beepLevel equal to the slider value (0 to 5) and passes it on. The setValue(2) call in
   * jbInit runs this once at startup.
   */
  final void alarmBeepSlider_stateChanged()
  {
    beepLevel = alarmBeepSlider.getValue();
    alarmPanel.setBeepLevel(beepLevel);
  }

  final void msgLevelSlider_mouseEntered()
  {
    warningMsgLabel.setForeground(Color.blue);
  }

  final void msgLevelSlider_mouseExited()
  {
    warningMsgLabel.setForeground(Color.black);
  }

  final void msgLevelSlider_stateChanged()
  {
    // Same pattern as the beep slider, for the warning message level.
    msgLevel = msgLevelSlider.getValue();
    alarmPanel.setMsgLevel(msgLevel);
  }

  // brings the map of the selected status tab to the front; tab 0 is the general event log
  final void eventLogTabs_stateChanged()
  {
    int selectedIndex = eventLogTabs.getSelectedIndex();
    if (selectedIndex == 0)
    {
      return;
    }
    if (viewMode == 0)
    {
      // Status tab i pairs with map i - 1, so choosing status tab 2 selects the second map.
      mapTabs.setSelectedIndex(selectedIndex - 1);
      return;
    }
    if (viewMode == 1)
    {
      // In tile mode the matching internal frame is selected instead. If the frame vetoes the
      // selection, nothing changes.
      try
      {
        ((JInternalFrame) tileDesktop.getComponent(selectedIndex - 1)).setSelected(true);
      }
      catch (PropertyVetoException e)
      {
        // selection refused by the frame
      }
    }
  }

  final void repaintMapTabs()
  {
    mapTabs.revalidate();
    mapTabs.repaint();
  }

  final void revalidateTabs()
  {
    eventLogTabs.revalidate();
    mapTabs.revalidate();
  }

  final void repaintTileDesktop()
  {
    tileDesktop.revalidate();
    tileDesktop.repaint();
  }

  /**
   * Recomputes the grid for the current number of tiles before revalidating.
   */
  final void relayoutTileDesktop()
  {
    layoutTiles();
    tileDesktop.revalidate();
  }

  //Component initialization
  private void jbInit() throws Exception
  {
    // Both map containers are anonymous subclasses that paint a background image while empty. They
    // are built first because the later wiring adds listeners to them and puts mapTabs into
    // mapPanel.
    tileDesktop = new JPanel()
    {
      // The image is loaded afresh on every paint. A failure prints the stack trace and returns
      // null, which skips the drawing.
      private Image loadBackground()
      {
        Image image = null;
        try
        {
          image = new ImageIcon(VersionClass.IMAGE_PATH4).getImage();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        return image;
      }

      protected final void paintComponent(Graphics graphics)
      {
        getWidth();
        getHeight();
        super.paintComponent(graphics);
        Graphics2D g2 = (Graphics2D) graphics.create();
        Image image = loadBackground();
        // background image only while no map is shown
        if (null != image && getComponentCount() == 0)
        {
          // The image is placed at a quarter of the width minus 100 and half the height minus 100.
          // On an 800 x 600 panel that is (100, 200).
          g2.drawImage(image, (int) (getSize().getWidth() / 4.0 - 100.0),
              (int) (getSize().getHeight() / 2.0 - 100.0), this);
        }
      }
    };
    mapTabs = new JTabbedPane()
    {
      private Image loadBackground()
      {
        Image image = null;
        try
        {
          image = new ImageIcon(VersionClass.IMAGE_PATH4).getImage();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        return image;
      }

      protected final void paintComponent(Graphics graphics)
      {
        getWidth();
        getHeight();
        super.paintComponent(graphics);
        Graphics2D g2 = (Graphics2D) graphics.create();
        Image image = loadBackground();
        // background image only while no map is shown
        if (null != image && getComponentCount() == 0)
        {
          // Same placement as on the desktop. Once a tab exists, the image is no longer drawn.
          g2.drawImage(image, (int) (getSize().getWidth() / 4.0 - 100.0),
              (int) (getSize().getHeight() / 2.0 - 100.0), this);
        }
      }
    };
    tileDesktop.setBackground(Color.white);
    mapTabs.setBackground(Color.white);
    mapPanel.setBackground(Color.white);
    mibViewItem.setText("Mib View");
    mibViewItem.addActionListener(new MeshMainFrameMibTabListener(this));
    // cascadeItem and mapViewItem start selected, matching viewMode 0 and the jViewPort card,
    // which CardLayout shows first because it is added first.
    cascadeItem.setSelected(true);
    cascadeItem.addActionListener(new MeshMainFrameCascadeItemListener(this));
    mapViewItem.setSelected(true);
    mapViewItem.addActionListener(new MeshMainFrameMapTabListener(this));
    tileItem.addActionListener(new MeshMainFrameTileItemListener(this));
    alarmViewItem.addActionListener(new MeshMainFrameAlarmTabListener(this));
    openMapItem.addActionListener(new MeshMainFrameOpenMapListener(this));
    newMapButton.setToolTipText("Create Map");
    newMapButton.setBorderPainted(false);
    newMapButton.setMargin(new Insets(0, 0, 0, 0));
    openMapButton.setToolTipText("Open Map");
    openMapButton.setBorderPainted(false);
    openMapButton.setMargin(new Insets(0, 0, 0, 0));
    tileButton.setToolTipText("View Tile");
    tileButton.setBorderPainted(false);
    tileButton.setMargin(new Insets(0, 0, 0, 0));
    tileButton.setText("");
    cascadeButton.setToolTipText("View Cascade");
    cascadeButton.setBorderPainted(false);
    cascadeButton.setMargin(new Insets(0, 0, 0, 0));
    liveStatSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
    mapClientSplit.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    mapClientSplit.setMinimumSize(new Dimension(50, 89));
    eventLogPane.setMinimumSize(new Dimension(249, 49));
    eventLogPane.setPreferredSize(new Dimension(249, 48));
    clientPropertiesPanel.setLayout(flowLayout);
    clientPropertiesPanel.setMinimumSize(new Dimension(10, 10));
    clientPropertiesToggle.setFont(new Font("Dialog", Font.BOLD, 11));
    clientPropertiesToggle.setBorder(BorderFactory.createRaisedBevelBorder());
    clientPropertiesToggle.setHorizontalAlignment(SwingConstants.TRAILING);
    clientPropertiesToggle.setHorizontalTextPosition(SwingConstants.LEADING);
    clientPropertiesToggle.setIcon(expandIcon);
    clientPropertiesToggle.setText("Client Properties");
    clientPropertiesToggle.addMouseListener(new MeshMainFrameClientPropertiesToggleListener(this));
    verticalLayout.setVgap(3);
    flowLayout.setHgap(0);
    flowLayout.setVgap(3);
    flowLayout.setVerticalFill(false);
    clientSignalTitle.setText("Client Signal Strength");
    clientSignalTitle.addMouseListener(new MeshMainFrameClientSignalToggleListener(this));
    clientSignalTitle.setHorizontalAlignment(SwingConstants.TRAILING);
    clientSignalTitle.setHorizontalTextPosition(SwingConstants.LEADING);
    clientSignalTitle.setIcon(expandIcon);
    clientSignalTitle.setBorder(BorderFactory.createRaisedBevelBorder());
    clientSignalTitle.setFont(new Font("Dialog", Font.BOLD, 11));
    strength1Panel.setLayout(verticalLayout);
    properties1Panel.setLayout(verticalLayout);
    properties2Panel.setLayout(verticalLayout);
    strength2Panel.setLayout(verticalLayout);
    strengthCardPanel.setLayout(strengthCardLayout);
    propertiesCardPanel.setLayout(propertiesCardLayout);
    clientScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    clientScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    bottomPanel.setLayout(bottomPanelLayout);
    refreshButton.setFont(new Font("Dialog", Font.BOLD, 12));
    refreshButton.setText("Refresh");
    refreshButton.addActionListener(new MeshMainFrameRefreshButtonListener(this));
    refreshCardPanel.setLayout(refreshCardLayout);
    pauseButton.addActionListener(new MainFramePauseListener(this));
    startDownloadButton.addMouseListener(new MainFrameStartDownloadListener(this));
    refreshButtonPanel.setLayout(refreshPanelLayout);
    targetMapCaption.setFont(new Font("Dialog", Font.PLAIN, 12));
    targetMapCaption.setBorder(null);
    targetMapCaption.setText("Target Map: ");
    targetMapNameLabel.setFont(new Font("Dialog", Font.ITALIC, 12));
    targetMapNameLabel.setForeground(Color.blue);
    targetMapNameLabel.setBorder(BorderFactory.createEtchedBorder());
    targetMapNameLabel.setText(" -");
    eventLogTabs.addChangeListener(new MeshMainFrameEventLogTabsListener(this));
    alarmLevelLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    alarmLevelLabel.setText("Alarm Level");
    criticalLabel.setFont(new Font("Dialog", Font.BOLD, 11));
    criticalLabel.setForeground(Color.red);
    criticalLabel.setText("Critical");
    // Both sliders are vertical, with a maximum of 5 and JSlider's default minimum of 0. Their
    // values become beepLevel and msgLevel.
    alarmBeepSlider.setOrientation(JSlider.VERTICAL);
    alarmBeepSlider.setMaximum(5);
    alarmBeepSlider.setMinimumSize(new Dimension(24, 36));
    alarmBeepSlider.setPreferredSize(new Dimension(24, 50));
    alarmBeepSlider.addChangeListener(new MeshMainFrameAlarmBeepListener(this));
    alarmBeepSlider.addMouseListener(new MeshMainFrameAlarmBeepHoverListener(this));
    alarmLevelPanel.setLayout(alarmLevelGridLayout);
    msgLevelSlider.setOrientation(JSlider.VERTICAL);
    msgLevelSlider.setMaximum(5);
    msgLevelSlider.setPreferredSize(new Dimension(24, 50));
    msgLevelSlider.addChangeListener(new MeshMainFrameMsgLevelListener(this));
    msgLevelSlider.addMouseListener(new MeshMainFrameMsgLevelHoverListener(this));
    informativeLabel.setFont(new Font("Dialog", Font.BOLD, 11));
    informativeLabel.setForeground(Color.cyan);
    informativeLabel.setText("Informative");
    majorLabel.setFont(new Font("Dialog", Font.BOLD, 11));
    majorLabel.setForeground(Color.orange);
    majorLabel.setText("Major");
    minorLabel.setFont(new Font("Dialog", Font.BOLD, 11));
    minorLabel.setForeground(Color.yellow);
    minorLabel.setText("Minor");
    warningLabel.setFont(new Font("Dialog", Font.BOLD, 11));
    warningLabel.setForeground(Color.green);
    warningLabel.setText("Warning");
    alarmLevelPanel.setMaximumSize(new Dimension(230, Integer.MAX_VALUE));
    offMuteLabel.setFont(new Font("Dialog", Font.BOLD, 11));
    offMuteLabel.setText("Off / Mute");
    alarmBeepPanel.setLayout(alarmBeepGridLayout);
    alarmBeepLabel.setText("Alarm Beep");
    warningMsgLabel.setText("Warning Msg");
    startTrapButton.addActionListener(new MeshMainFrameStartTrapButtonListener(this));
    stopTrapButton.addActionListener(new MeshMainFrameStopTrapButtonListener(this));
    snmpGetButton.addActionListener(new MeshMainFrameSnmpGetListener(this));
    snmpSetButton.addActionListener(new MeshMainFrameSnmpSetListener(this));
    loadTableButton.addActionListener(new MainFrameLoadTableListener(this));
    refreshTableButton.addActionListener(new MeshMainFrameRefreshTableListener(this));
    addTableRowButton.addActionListener(new MainFrameAddTableRowListener(this));
    deleteTableRowButton.addActionListener(new MeshMainFrameDeleteTableRowListener(this));
    snmpWalkButton.setToolTipText("SnmpWalk");
    snmpWalkButton.addActionListener(new MeshMainFrameSnmpWalkListener(this));
    snmpWalkButton.setBorderPainted(false);
    snmpWalkButton.setMargin(new Insets(0, 0, 0, 0));
    // The SNMP get/set and table buttons start disabled. mibTreeView_mouseClicked enables them
    // according to the kind of node clicked.
    snmpGetButton.setEnabled(false);
    snmpGetButton.setToolTipText("SnmpGet");
    snmpGetButton.setBorderPainted(false);
    snmpGetButton.setMargin(new Insets(0, 0, 0, 0));
    snmpGetButton.setText("");
    snmpSetButton.setEnabled(false);
    snmpSetButton.setToolTipText("SnmpSet");
    snmpSetButton.setBorderPainted(false);
    snmpSetButton.setMargin(new Insets(0, 0, 0, 0));
    loadTableButton.setEnabled(false);
    loadTableButton.setToolTipText("Load Table");
    loadTableButton.setBorderPainted(false);
    loadTableButton.setMargin(new Insets(0, 0, 0, 0));
    refreshTableButton.setEnabled(false);
    refreshTableButton.setToolTipText("Refresh Table");
    refreshTableButton.setBorderPainted(false);
    refreshTableButton.setMargin(new Insets(0, 0, 0, 0));
    addTableRowButton.setEnabled(false);
    addTableRowButton.setToolTipText("Add Table Row");
    addTableRowButton.setBorderPainted(false);
    addTableRowButton.setMargin(new Insets(0, 0, 0, 0));
    addTableRowButton.setText("");
    deleteTableRowButton.setEnabled(false);
    deleteTableRowButton.setToolTipText("Delete Table Row");
    deleteTableRowButton.setBorderPainted(false);
    deleteTableRowButton.setMargin(new Insets(0, 0, 0, 0));
    deleteTableRowButton.setText("");
    snmpSettingsHeader.setLayout(snmpSettingsHeaderLayout);
    snmpSettingsToggle.setToolTipText("");
    snmpSettingsToggle.setHorizontalAlignment(SwingConstants.TRAILING);
    snmpSettingsToggle.setHorizontalTextPosition(SwingConstants.TRAILING);
    snmpSettingsToggle.setIcon(expandIcon);
    snmpSettingsToggle.addMouseListener(new MeshMainFrameSnmpSettingsToggleListener(this));
    snmpSettingsBox.setLayout(snmpSettingsBoxLayout);
    snmpSettingsBox.setBorder(BorderFactory.createEtchedBorder());
    snmpSettingsBox.setMinimumSize(new Dimension(156, 164));
    viewTypeBox.setLayout(viewTypeBoxLayout);
    viewTypeToggle.setIcon(expandIcon);
    viewTypeToggle.addMouseListener(new MeshMainFrameViewTypeToggleListener(this));
    viewTypeHeader.setLayout(viewTypeHeaderLayout);
    viewTypeBox.setBorder(BorderFactory.createEtchedBorder());
    viewTypePanel.setLayout(viewTypeGridLayout);
    severityBox.setLayout(severityBoxLayout);
    severityToggle.setIcon(expandIcon);
    severityToggle.addMouseListener(new MeshMainFrameSeverityToggleListener(this));
    severityHeader.setLayout(severityHeaderLayout);
    severityBox.setBorder(BorderFactory.createEtchedBorder());
    severityBox.setDebugGraphicsOptions(0);
    severityPanel.setLayout(severityCheckLayout);
    alarmLevelBox.setLayout(alarmLevelBoxLayout);
    alarmLevelHeader.setLayout(alarmLevelHeaderLayout);
    alarmLevelToggle.setIcon(expandIcon);
    alarmLevelToggle.addMouseListener(new MeshMainFrameAlarmLevelToggleListener(this));
    alarmLevelBox.setBorder(BorderFactory.createEtchedBorder());
    alarmLevelContent.setLayout(alarmLevelContentLayout);
    addTrapAgentsLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    addTrapAgentsLabel.setText("Add Trap Agents");
    addNowButton.setFont(new Font("Dialog", Font.BOLD, 12));
    addNowButton.setText("Add Now");
    addNowButton.addActionListener(new MeshMainFrameTrapAgentDialogListener(this));
    trapAgentPanel.setLayout(trapButtonGridLayout);
    trapAgentPanel.setBorder(BorderFactory.createEtchedBorder());
    trapAgentPanel.setMinimumSize(new Dimension(166, 62));
    trapAgentPanel.setPreferredSize(new Dimension(166, 62));
    startLiveStatButton.setText("Start Live Stat");
    startLiveStatButton.addActionListener(new MainFrameStartLiveStatListener(this));
    pollIntervalLabel.setText("Poll Interval");
    pollIntervalLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    pollIntervalField.setBorder(BorderFactory.createEtchedBorder());
    // Default poll interval, which startLiveStat accepts only between 5 and 60.
    pollIntervalField.setText("10");
    communityFieldLive.setBorder(BorderFactory.createEtchedBorder());
    communityFieldLive.setText(VersionClass.DEFAULT_RO_COMMUNITY);
    liveStatSettingsPanel.setLayout(liveStatGridLayout);
    nodeIpLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    nodeIpLabel.setText("Node IP");
    snmpVersionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    snmpVersionLabel.setText("SNMP v");
    nodeIpField.setBorder(BorderFactory.createEtchedBorder());
    nodeIpField.setText("");
    secondsLabel.setRequestFocusEnabled(true);
    secondsLabel.setText("seconds");
    liveStatSettingsLabel.setFont(new Font("Dialog", Font.BOLD, 11));
    liveStatSettingsLabel.setText("Live Stat Settings");
    liveStatSettingsContainer.setLayout(liveStatSettingsGridLayout);
    liveStatSettingsContainer.setMinimumSize(new Dimension(48, 121));
    liveStatSettingsContainer.setPreferredSize(new Dimension(54, 121));
    startTrapButton.setBorderPainted(false);
    startTrapButton.setMargin(new Insets(0, 0, 0, 0));
    stopTrapButton.setBorderPainted(false);
    stopTrapButton.setMargin(new Insets(0, 0, 0, 0));
    propertiesCardPanel.setBorder(BorderFactory.createEtchedBorder());
    strengthCardPanel.setBorder(BorderFactory.createEtchedBorder());
    legendItem.setText("Legend");
    legendItem.addActionListener(new MeshMainFrameLegendListener(this));
    versionLabel.setText("Version");
    portField.setBorder(BorderFactory.createLoweredBevelBorder());
    portField.setText("");
    nodeSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
    nodeDetailsTitle.addMouseListener(new MeshMainFrameNodeDetailsTitleListener(this));
    usernameLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    usernameLabel.setText("Username");
    passwordLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    passwordLabel.setText("Password");
    passphraseLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    passphraseLabel.setText("Passphrase");
    communityLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));
    communityLabel2.setText("Community");
    versionComboLive.setBorder(BorderFactory.createEtchedBorder());
    versionComboLive.addItemListener(new MeshMainFrameSnmpVersionListener(this));
    usernameLiveField.setBorder(BorderFactory.createEtchedBorder());
    usernameLiveField.setText("");
    passwordFieldLive.setBorder(BorderFactory.createEtchedBorder());
    passphraseFieldLive.setBorder(BorderFactory.createEtchedBorder());
    viewLogItem.setText("View Log Files");
    viewLogItem.addActionListener(new MainFrameViewLogListener(this));
    settingsMenu.setText("Settings");
    startTrapItem.setText("Start Trap");
    startTrapItem.addActionListener(new MeshMainFrameStartTrapItemListener(this));
    endTrapItem.setText("End Trap");
    endTrapItem.addActionListener(new MainFrameEndTrapListener(this));
    customizeMapItem.setText("Customize Map");
    customizeMapItem.addActionListener(new MeshMainFrameCustomizeMapListener(this));
    advancedMenu.setText("Advanced");
    discoveryItem.setText("Discovery Tool");
    discoveryItem.addActionListener(new MainFrameDiscoveryListener(this));
    runLiveStatItem.setText("Run Live Stat");
    runLiveStatItem.addActionListener(new MeshMainFrameRunLiveStatListener(this));
    performanceItem.setText("Performance Analysis");
    performanceItem.addActionListener(new MainFramePerformanceListener(this));
    layoutButtonGroup.add(cascadeItem);
    layoutButtonGroup.add(tileItem);
    viewButtonGroup.add(mapViewItem);
    viewButtonGroup.add(mibViewItem);
    viewButtonGroup.add(alarmViewItem);
    // The working folders and the map customization settings are in place before the rest of the
    // window is assembled.
    initDirectory();
    mibTreeView = mibTree.getTree();
    tileDesktop.setBackground(Color.white);
    contentPane = (JPanel) getContentPane();
    contentPane.setLayout(mainLayout);
    setSize(new Dimension(1020, 614));
    setTitle(VersionClass.NMS_NAME);
    addWindowListener(new MeshMainFrameWindowAdapter(this));
    setIconImage(new ImageIcon(VersionClass.IMAGE_PATH1).getImage());
    fileMenu.setText("File");
    exitItem.setText("Exit");
    exitItem.addActionListener(new MainFrameExitListener(this));
    helpMenu.setText("Help");
    aboutItem.setText("About");
    aboutItem.addActionListener(new HelpAboutListener(this));
    mainSplit.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    mapSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
    mapSplit.setToolTipText("");
    mapSplit.setDividerSize(5);
    mapSplit.setResizeWeight(0.8);
    mapClientSplit.setResizeWeight(1.0);
    tableIconLabel.setIcon(failedIcon);
    mapPanel.setLayout(mapAreaLayout);
    mapTabPanel.setLayout(mapTabGridLayout);
    openMapButton.addActionListener(new MeshMainFrameOpenMapListener(this));
    mainTabs.setTabPlacement(JTabbedPane.BOTTOM);
    mainTabs.setFont(new Font("Dialog", Font.BOLD, 11));
    viewCards.setLayout(viewCardLayout);
    mibTab.addComponentListener(new MeshMainFrameMibTabShownAdapter(this));
    mapTabPanel.addComponentListener(new MeshMainFrameMapTabShownAdapter(this));
    mibTab.setLayout(mibTabLayout);
    mibBarPanel.setBorder(BorderFactory.createRaisedBevelBorder());
    mibBarPanel.setLayout(mibBarLayout);
    mibReaderLabel.setFont(new Font("Dialog", Font.BOLD, 11));
    mibReaderLabel.setText("MIB Reader");
    closeMibButton.setFont(new Font("Dialog", Font.BOLD, 11));
    closeMibButton.setBorder(null);
    closeMibButton.setBorderPainted(false);
    closeMibButton.setContentAreaFilled(false);
    closeMibButton.setMargin(new Insets(2, 4, 2, 8));
    closeMibButton.setText("X");
    mibTreeView.addMouseListener(new MeshMainFrameMibTreeClickListener(this));
    viewCards.setMinimumSize(new Dimension(432, 279));
    viewCards.setPreferredSize(new Dimension(432, 266));
    mibPanel.setMinimumSize(new Dimension(432, 279));
    mibPanel.setPreferredSize(new Dimension(432, 266));
    createMapItem.setText("Create Map");
    createMapItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK, false));
    openMapItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK, false));
    createMapItem.addActionListener(new MainFrameNewMapListener(this));
    mibHeaderPanel.setLayout(mibHeaderLayout);
    unloadMibButton.setFont(new Font("Dialog", Font.BOLD, 10));
    unloadMibButton.setBorder(BorderFactory.createEtchedBorder());
    unloadMibButton.setContentAreaFilled(false);
    unloadMibButton.setText("Unload");
    unloadMibButton.addActionListener(new MainFrameUnloadMibListener(this));
    unloadMibButton.addMouseListener(new MeshMainFrameUnloadMibHoverListener(this));
    loadMibButton.setFont(new Font("Dialog", Font.BOLD, 10));
    loadMibButton.setBorder(BorderFactory.createEtchedBorder());
    loadMibButton.setContentAreaFilled(false);
    loadMibButton.setText("Load");
    loadMibButton.addActionListener(new MainFrameLoadMibListener(this));
    loadMibButton.addMouseListener(new MainFrameLoadMibHoverListener(this));
    mibButtonPanel.setLayout(mibButtonLayout);
    mibButtonPanel.setMinimumSize(new Dimension(91, 15));
    mibButtonPanel.setPreferredSize(new Dimension(91, 15));
    alarmTabPanel.setLayout(alarmTabLayout);
    alarmTabPanel.addComponentListener(new MeshMainFrameAlarmTabShownAdapter(this));
    trapHeaderBar.setBorder(BorderFactory.createRaisedBevelBorder());
    trapHeaderBar.setLayout(alarmHeaderLayout);
    trapViewerLabel.setFont(new Font("Dialog", Font.BOLD, 11));
    trapViewerLabel.setText("Trap Viewer");
    closeAlarmButton.setFont(new Font("Dialog", Font.BOLD, 11));
    closeAlarmButton.setBorder(null);
    closeAlarmButton.setBorderPainted(false);
    closeAlarmButton.setContentAreaFilled(false);
    closeAlarmButton.setMargin(new Insets(2, 4, 2, 8));
    closeAlarmButton.setText("X");
    liveStatSplit.add(nodeDetailsContent, "top");
    alarmSettingsPanel.setLayout(alarmSettingsGridLayout);
    viewTypeLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    viewTypeLabel.setText("View (Type)");
    viewTypeLabel.setVerticalAlignment(SwingConstants.CENTER);
    // Each box starts checked, and its listener is added after setSelected, so building the boxes
    // sends no filter update. Boxes above index 1, the severities, use a bold font.
    for (int i = 0; i < 8; i++)
    {
      severityCheckBoxes[i] = new JCheckBox();
      severityCheckBoxes[i].setPreferredSize(new Dimension(99, 15));
      severityCheckBoxes[i].setSelected(true);
      severityCheckBoxes[i].setFont(new Font("Dialog", i > 1 ? Font.BOLD : Font.PLAIN, 11));
      severityCheckBoxes[i].addItemListener(new MeshMainFrameSeverityFilterListener(this));
    }
    severityCheckBoxes[0].setText("Generic Trap");
    severityCheckBoxes[1].setText("Enterprise Trap");
    severityCheckBoxes[2].setText("Informative");
    severityCheckBoxes[2].setForeground(Color.cyan);
    severityCheckBoxes[3].setText("Warning");
    severityCheckBoxes[3].setForeground(Color.green);
    severityCheckBoxes[4].setText("Minor");
    severityCheckBoxes[4].setForeground(Color.yellow);
    severityCheckBoxes[5].setText("Major");
    severityCheckBoxes[5].setForeground(Color.orange);
    severityCheckBoxes[6].setText("Critical");
    severityCheckBoxes[6].setForeground(Color.red);
    severityCheckBoxes[7].setText("Unknown");
    severityCheckBoxes[7].setForeground(Color.lightGray);
    viewSeverityLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    viewSeverityLabel.setText("View (Severity)");
    snmpSettingsPanel.setLayout(snmpSettingsGridLayout);
    snmpSettingsLabel.setFont(new Font("Dialog", Font.BOLD, 12));
    snmpSettingsLabel.setText("SNMP Settings");
    authPasswordLabel.setText("Auth Password");
    userNameLabel.setText("User name");
    communityLabel.setText("Community");
    portLabel.setText("Port");
    privPasswordLabel.setText("Priv Password");
    snmpVersionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    snmpVersionCombo.setPreferredSize(new Dimension(4, 15));
    communityField.setBorder(BorderFactory.createLoweredBevelBorder());
    communityField.setPreferredSize(new Dimension(4, 15));
    // Default trap settings shown in the SNMP settings fields. getTrapSetting reads them back when
    // Set is pressed.
    communityField.setText(VersionClass.DEFAULT_RO_COMMUNITY);
    portField.setText("162");
    usernameField.setText("snmpv3rwuser");
    usernameField.setBorder(BorderFactory.createLoweredBevelBorder());
    usernameField.setPreferredSize(new Dimension(4, 15));
    authPasswordField.setText("snmpv3password");
    authPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
    authPasswordField.setPreferredSize(new Dimension(4, 15));
    passphraseField.setText("snmpv3passphrase");
    passphraseField.setBorder(BorderFactory.createLoweredBevelBorder());
    passphraseField.setPreferredSize(new Dimension(4, 15));
    alarmSettingsScroll.setHorizontalScrollBarPolicy(31);
    setButton.setPreferredSize(new Dimension(38, 15));
    setButton.setMargin(new Insets(2, 6, 2, 6));
    setButton.addActionListener(new MainFrameTrapSettingsListener(this));
    openMapItem.setText("Open Map");
    viewMenu.setText("View");
    alarmViewItem.setText("Alarm View");
    cascadeItem.setText("Cascade");
    tileItem.setText("Tile");
    mapViewItem.setText("Map View");
    // The general Event Log tab is added first, so it is index 0 and each map's status tab follows
    // at map index + 1.
    eventLogTabs.add(eventLogPane, "Event Log");
    closeDetailsButton.setFont(new Font("Dialog", Font.BOLD, 11));
    closeDetailsButton.setBorder(null);
    closeDetailsButton.setBorderPainted(false);
    closeDetailsButton.setContentAreaFilled(false);
    closeDetailsButton.setMargin(new Insets(2, 4, 2, 8));
    closeDetailsButton.setText("X");
    nodeDetailsHeader.setLayout(nodeDetailsHeaderLayout);
    nodeDetailsTitle.setFont(new Font("Dialog", Font.BOLD, 11));
    nodeDetailsTitle.setText("Node Details");
    nodeDetailsHeader.setBorder(BorderFactory.createRaisedBevelBorder());
    nodeDetailsContent.setLayout(nodeDetailsGridLayout);
    nodeDetailsContent.setBorder(BorderFactory.createEtchedBorder());
    nodeDetailsContent.setPreferredSize(new Dimension(27, 421));
    eventLogTabs.setTabPlacement(JTabbedPane.BOTTOM);
    eventLogTabs.setFont(new Font("Dialog", Font.BOLD, 11));
    tableIconLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    tableIconLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
    tileDesktop.setLayout(tileLayout);
    mapTabs.setFont(new Font("Dialog", Font.BOLD, 11));
    mapTabs.addContainerListener(new MainFrameMapTabsListener(this));
    mapTabs.setBackground(Color.white);
    mapTabs.setTabPlacement(JTabbedPane.BOTTOM);
    tileDesktop.addContainerListener(new MainFrameTileDesktopListener(this));
    newMapButton.addActionListener(new MainFrameNewMapListener(this));
    tileButton.addActionListener(new MeshMainFrameTileButtonListener(this));
    cascadeButton.addActionListener(new MeshMainFrameCascadeButtonListener(this));
    neighbourChartPanel.setLayout(neighbourChartLayout);
    nodeDetailsScroll.setHorizontalScrollBarPolicy(31);
    fileMenu.add(createMapItem);
    fileMenu.add(openMapItem);
    fileMenu.addSeparator();
    fileMenu.add(exitItem);
    helpMenu.add(aboutItem);
    helpMenu.add(legendItem);
    menuBar.add(fileMenu);
    menuBar.add(viewMenu);
    menuBar.add(settingsMenu);
    menuBar.add(advancedMenu);
    menuBar.add(helpMenu);
    setJMenuBar(menuBar);
    contentPane.add(mainToolBar, "North");
    closeDetailsButton.setVisible(false);
    closeMibButton.setVisible(false);
    closeAlarmButton.setVisible(false);
    mainToolBar.add(newMapButton, null);
    mainToolBar.add(openMapButton, null);
    mainToolBar.add(cascadeButton, null);
    mainToolBar.add(tileButton, null);
    mainToolBar.addSeparator();
    mainToolBar.add(snmpGetButton, null);
    mainToolBar.add(snmpSetButton, null);
    mainToolBar.add(loadTableButton, null);
    mainToolBar.add(refreshTableButton, null);
    mainToolBar.add(addTableRowButton, null);
    mainToolBar.add(deleteTableRowButton, null);
    mainToolBar.add(snmpWalkButton, null);
    mainToolBar.addSeparator();
    mainToolBar.add(startTrapButton, null);
    mainToolBar.add(stopTrapButton, null);
    // Map, MIB and Alarm are added in this order, giving the indexes 0, 1 and 2 used by
    // selectMapTab, selectMibTab and selectAlarmTab.
    mainSplit.add(mainTabs, "top");
    mainTabs.add(mapTabPanel, "Map");
    mapTabPanel.add(nodeDetailsHeader, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 10, 1, new Insets(0, 1, 0, 1), 0, 0));
    nodeDetailsHeader.add(closeDetailsButton, "East");
    nodeDetailsHeader.add(nodeDetailsTitle, "Center");
    mapTabPanel.add(liveStatSplit, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 10, 1, new Insets(0, 0, 0, 0), 80, 0));
    mainTabs.add(mibTab, "MIB");
    mibTab.add(mibTree, "Center");
    mibTab.add(mibHeaderPanel, "North");
    mibHeaderPanel.add(mibBarPanel, "Center");
    mibBarPanel.add(closeMibButton, "East");
    mibBarPanel.add(mibReaderLabel, "Center");
    mibHeaderPanel.add(mibButtonPanel, "South");
    mibButtonPanel.add(loadMibButton, null);
    mibButtonPanel.add(unloadMibButton, null);
    mainTabs.add(alarmTabPanel, "Alarm");
    alarmTabPanel.add(trapHeaderBar, "North");
    trapHeaderBar.add(closeAlarmButton, "East");
    trapHeaderBar.add(trapViewerLabel, "Center");
    alarmTabPanel.add(alarmSettingsScroll, "Center");
    alarmSettingsScroll.getViewport().add(alarmSettingsPanel);
    mainSplit.add(viewCards, "bottom");
    viewCards.add(mapClientSplit, "jViewPort");
    // mapTabs becomes child 0 of mapPanel, which is where the map lookup methods read from.
    mapPanel.add(mapTabs, "Center");
    clientScroll.getViewport().add(clientPropertiesPanel, null);
    mapClientSplit.add(bottomPanel, "bottom");
    bottomPanel.add(clientScroll, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, 10, 1, new Insets(0, 0, 0, 0), 105, 0));
    bottomPanel.add(refreshCardPanel, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0, 10, 1, new Insets(0, 0, 0, 0), 19, 0));
    // The "refresh" card (the start, pause and refresh buttons) is added first, so it shows until
    // switchview flips to "load".
    refreshCardPanel.add(refreshButtonPanel, "refresh");
    refreshCardPanel.add(loadProgress, "load");
    loadProgress.setForeground(Color.green);
    bottomPanel.add(targetMapNameLabel, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, 10, 2, new Insets(3, 0, 0, 0), 0, 0));
    bottomPanel.add(targetMapCaption, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
    clientPropertiesPanel.add(clientPropertiesToggle, null);
    clientPropertiesPanel.add(propertiesCardPanel, null);
    refreshButtonPanel.add(startDownloadButton);
    refreshButtonPanel.add(pauseButton);
    refreshButtonPanel.add(refreshButton);
    clientPropertiesPanel.add(clientSignalTitle, null);
    clientPropertiesPanel.add(strengthCardPanel, null);
    // The panels with suffix 2 are added first, so CardLayout shows them until setloadstatus
    // switches cards.
    strengthCardPanel.add(strength2Panel, "strength2");
    strengthCardPanel.add(strength1Panel, "strength1");
    propertiesCardPanel.add(properties2Panel, "properties2");
    propertiesCardPanel.add(properties1Panel, "properties1");
    viewCards.add(mibPanel, "jMibPanel");
    viewCards.add(alarmPanel, "jAlarmPanel");
    startTrapButton.setToolTipText("Start Trap");
    stopTrapButton.setToolTipText("Stop Trap");
    stopTrapButton.setEnabled(false);
    nodeDetailsContent.add(nodeSplit, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 10, 1, new Insets(0, 0, 0, 0), 0, 110));
    nodeDetailsContent.add(tableIconLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 12, 2, new Insets(0, 0, 0, 0), 0, 2));
    nodeSplit.add(nodeDetailsScroll, "top");
    nodeSplit.add(neighbourChartPanel, "bottom");
    liveStatSplit.add(liveStatSettingsContainer, "bottom");
    liveStatSettingsPanel.add(pollIntervalField, new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0, 17, 2, new Insets(0, 0, 0, 0), 25, 0));
    liveStatSettingsPanel.add(nodeIpField, new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    liveStatSettingsPanel.add(nodeIpLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
    liveStatSettingsPanel.add(secondsLabel, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 0, 4));
    liveStatSettingsPanel.add(communityFieldLive, new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    liveStatSettingsPanel.add(pollIntervalLabel, new GridBagConstraints(0, 6, 1, 2, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 5, 4));
    liveStatSettingsPanel.add(snmpVersionLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 10, 0));
    liveStatSettingsPanel.add(usernameLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
    liveStatSettingsPanel.add(passwordLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
    liveStatSettingsPanel.add(passphraseLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 5, 0));
    liveStatSettingsPanel.add(passwordLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
    liveStatSettingsPanel.add(passphraseLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 5, 0));
    liveStatSettingsPanel.add(passwordFieldLive, new GridBagConstraints(1, 4, 2, 1, 0.0, 0.0, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    liveStatSettingsPanel.add(passphraseFieldLive, new GridBagConstraints(1, 5, 2, 1, 0.0, 0.0, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    // Index 0 is "2c" and index 1 is "3". startLiveStat sends this index, not the label.
    versionComboLive.addItem("2c");
    versionComboLive.addItem("3");
    liveStatSettingsPanel.add(communityLabel2, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 5, 0));
    liveStatSettingsPanel.add(versionComboLive, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0, 10, 2, new Insets(0, 0, 0, 0), 0, -1));
    liveStatSettingsPanel.add(usernameLiveField, new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    liveStatSettingsContainer.add(liveStatSettingsLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 5, 0, 0), 136, 5));
    liveStatSettingsContainer.add(liveStatSettingsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, 10, 1, new Insets(0, 3, 0, 3), 98, 10));
    liveStatSettingsContainer.add(startLiveStatButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0, 11, 0, new Insets(10, 0, 0, 0), 20, 0));
    nodeDetailsScroll.getViewport().add(detailsTable, null);
    mapSplit.add(eventLogTabs, "bottom");
    mapSplit.add(mapPanel, "top");
    mapClientSplit.add(mapSplit, "top");
    contentPane.add(mainSplit, "Center");
    snmpSettingsPanel.add(portLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(3, 0, 0, 0), 10, 2));
    snmpSettingsPanel.add(communityLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 10, 2));
    snmpSettingsPanel.add(userNameLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 10, 2));
    snmpSettingsPanel.add(authPasswordLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 10, 2));
    snmpSettingsPanel.add(privPasswordLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 5, 4));
    snmpSettingsPanel.add(passphraseField, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0, 17, 2, new Insets(0, 0, 0, 0), 40, 4));
    snmpSettingsPanel.add(snmpVersionCombo, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, 17, 2, new Insets(0, 0, 0, 0), 40, 4));
    snmpSettingsPanel.add(communityField, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, 17, 2, new Insets(0, 0, 0, 0), 40, 4));
    snmpSettingsPanel.add(usernameField, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, 17, 2, new Insets(0, 0, 0, 0), 40, 4));
    snmpSettingsPanel.add(authPasswordField, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, 17, 2, new Insets(0, 0, 0, 0), 40, 4));
    snmpSettingsPanel.add(setButton, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 8, 0), 0, 4));
    snmpSettingsPanel.add(versionLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
    snmpSettingsPanel.add(portField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 10, 2, new Insets(3, 0, 0, 0), 0, 0));
    alarmSettingsPanel.add(viewTypeBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    viewTypeBox.add(viewTypeHeader, "North");
    viewTypeHeader.add(viewTypeLabel, "West");
    viewTypeHeader.add(viewTypeToggle, "East");
    viewTypeBox.add(viewTypePanel, "Center");
    snmpSettingsHeader.add(snmpSettingsLabel, "West");
    snmpSettingsHeader.add(snmpSettingsToggle, "East");
    snmpSettingsBox.add(snmpSettingsPanel, "Center");
    alarmSettingsPanel.add(snmpSettingsBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    snmpSettingsBox.add(snmpSettingsHeader, "North");
    viewTypePanel.add(severityCheckBoxes[0], new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 17, 0, new Insets(3, 1, 0, 1), 10, 0));
    viewTypePanel.add(severityCheckBoxes[1], new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, 17, 0, new Insets(0, 1, 8, 1), 10, 0));
    severityPanel.add(severityCheckBoxes[6], new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 17, 0, new Insets(3, 1, 0, 1), 10, 0));
    severityPanel.add(severityCheckBoxes[5], new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, 17, 0, new Insets(0, 1, 0, 1), 10, 0));
    severityPanel.add(severityCheckBoxes[4], new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, 17, 0, new Insets(0, 1, 0, 1), 10, 0));
    severityPanel.add(severityCheckBoxes[3], new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, 17, 0, new Insets(0, 1, 0, 1), 10, 0));
    severityPanel.add(severityCheckBoxes[2], new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, 17, 0, new Insets(0, 1, 0, 1), 10, 0));
    severityPanel.add(severityCheckBoxes[7], new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, 17, 0, new Insets(0, 1, 8, 1), 10, 0));
    alarmLevelPanel.add(msgLevelSlider, new GridBagConstraints(0, 0, 1, 6, 0.4, 1.0, 10, 3, new Insets(0, 0, 0, 0), 0, 0));
    alarmLevelPanel.add(criticalLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 10, 3, new Insets(0, 0, 0, 0), 0, 4));
    alarmLevelPanel.add(alarmBeepSlider, new GridBagConstraints(2, 0, 1, 6, 0.4, 1.0, 10, 3, new Insets(0, 0, 0, 0), 0, 0));
    alarmLevelPanel.add(majorLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, 10, 3, new Insets(0, 0, 0, 0), 0, 4));
    alarmLevelPanel.add(minorLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, 10, 3, new Insets(0, 0, 0, 0), 0, 4));
    alarmLevelPanel.add(warningLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, 10, 3, new Insets(0, 0, 0, 0), 0, 4));
    alarmLevelPanel.add(informativeLabel, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, 10, 3, new Insets(0, 0, 0, 0), 0, 4));
    alarmLevelPanel.add(offMuteLabel, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, 10, 3, new Insets(0, 0, 0, 0), 0, 4));
    alarmSettingsPanel.add(trapAgentPanel, new GridBagConstraints(0, 4, 1, 1, 0.0, 1.0, 10, 1, new Insets(0, 0, 0, 0), 0, 0));
    trapAgentPanel.add(addTrapAgentsLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 17, 0, new Insets(2, 0, 5, 0), 138, 0));
    trapAgentPanel.add(addNowButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, 10, 0, new Insets(0, 0, 0, 0), 20, 10));
    alarmBeepPanel.add(warningMsgLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 10, 0, new Insets(3, 0, 0, 0), 0, 0));
    alarmBeepPanel.add(alarmBeepLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, 10, 0, new Insets(3, 40, 0, 0), 0, 0));
    alarmSettingsPanel.add(severityBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    severityBox.add(severityHeader, "North");
    severityHeader.add(viewSeverityLabel, "Center");
    severityHeader.add(severityToggle, "East");
    severityBox.add(severityPanel, "Center");
    alarmSettingsPanel.add(alarmLevelBox, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
    alarmLevelBox.add(alarmLevelHeader, "North");
    alarmLevelHeader.add(alarmLevelLabel, "Center");
    alarmLevelHeader.add(alarmLevelToggle, "East");
    alarmLevelBox.add(alarmLevelContent, "Center");
    alarmLevelContent.add(alarmBeepPanel, "North");
    alarmLevelContent.add(alarmLevelPanel, "Center");
    // The change listeners are already attached, so these calls pass the starting value 2 through
    // alarmBeepSlider_stateChanged and msgLevelSlider_stateChanged.
    msgLevelSlider.setValue(2);
    alarmBeepSlider.setValue(2);
    viewMenu.add(cascadeItem);
    viewMenu.add(tileItem);
    viewMenu.addSeparator();
    viewMenu.add(mapViewItem);
    viewMenu.add(mibViewItem);
    viewMenu.add(alarmViewItem);
    viewMenu.addSeparator();
    viewMenu.add(viewLogItem);
    settingsMenu.add(startTrapItem);
    settingsMenu.add(endTrapItem);
    settingsMenu.addSeparator();
    settingsMenu.add(customizeMapItem);
    advancedMenu.add(runLiveStatItem);
    advancedMenu.add(discoveryItem);
    advancedMenu.add(performanceItem);
    snmpVersionCombo.addItem("2c");
    snmpVersionCombo.addItem("3");
    // Starts the trap settings on version "2c".
    snmpVersionCombo.setSelectedIndex(0);
    mainSplit.setDividerLocation(240);
    mapSplit.setDividerLocation(330);
    mapSplit.setMinimumSize(new Dimension(100, 100));
    eventLogTabs.setMinimumSize(new Dimension(100, 100));
    // Draws an empty chart so the neighbour area shows axes before any node is picked.
    showNeighbourChart("", null);
    liveStatSplit.setResizeWeight(1.0);
    liveStatSplit.setDividerLocation(310);
    mapClientSplit.setDividerLocation(510);
    nodeSplit.setDividerLocation(185);
    // Preloads the MIB file shipped in ./mib/. An exception here leaves jbInit and is printed by
    // the constructor's catch.
    mibTree.addMib("./mib/ENGENIUS-MESH-MIB.txt");
  }

  // version 2c (index 0) needs the community only, version 3 the user credentials
  final void versionComboLive_itemStateChanged()
  {
    boolean communityMode = versionComboLive.getSelectedIndex() == 0;
    passphraseLabel.setVisible(!communityMode);
    usernameLabel.setVisible(!communityMode);
    passwordLabel.setVisible(!communityMode);
    passwordFieldLive.setVisible(!communityMode);
    passphraseFieldLive.setVisible(!communityMode);
    usernameLiveField.setVisible(!communityMode);
    communityLabel2.setVisible(communityMode);
    communityFieldLive.setVisible(communityMode);
  }

  /**
   * Fills the details table from a layer-2 result: value i goes to row i, column 1, and row 0 is
   * labelled MAC Address. The table is cleared in both cases. null sets failedIcon; otherwise
   * successIcon is set, and either icon ends the pending state that downloadDetails checks.
   */
  public void loadL2Details(String[] details)
  {
    detailsTable.clearTableItems();
    if (details == null)
    {
      tableIconLabel.setIcon(failedIcon);
      return;
    }
    detailsTable.setValueAt(" MAC Address", 0, 0);
    for (int i = 0; i < details.length; i++)
    {
      detailsTable.setValueAt(details[i], i, 1);
    }
    tableIconLabel.setIcon(successIcon);
  }

  /**
   * Copies the clicked node's OID, description, syntax and module path into the MIB panel, then
   * enables the toolbar by node kind. A table enables the four table buttons and opens the table
   * view. Any other non-leaf disables everything. A leaf enables get, enables set only when
   * writable, and opens the scalar view.
   */
  final void mibTreeView_mouseClicked()
  {
    if (mibTree.getSelectedMibNode() == null)
    {
      return;
    }
    MibNode selectedNode = mibTree.getSelectedMibNode();
    String oid = selectedNode.getNumberedOIDString();
    mibPanel.descriptionArea.setText(selectedNode.getDescription());
    mibPanel.oidField.setText(oid);
    String mibPath;
    // With no module selected, a warning is shown and the MIB panel gets a null path.
    if (mibTree.getSelectedMibModule() == null)
    {
      JOptionPane.showMessageDialog(this,
          "Mib path not found!\nThis might affect some SNMP Operation.\nPlease disable the Global-View mode.",
          "Warning", 2);
      mibPath = null;
    }
    else
    {
      mibPath = mibTree.getSelectedMibModule().getName();
    }
    mibPanel.setMibPath(mibPath);
    if (selectedNode.getSyntax() != null)
    {
      mibPanel.syntaxField.setText(selectedNode.getSyntax().toString());
    }
    else
    {
      mibPanel.syntaxField.setText("");
    }
    if (selectedNode.isTable())
    {
      snmpGetButton.setEnabled(false);
      snmpSetButton.setEnabled(false);
      setTableButtonsEnabled(true);
      mibPanel.mibNode = selectedNode;
      mibPanel.viewTable();
      return;
    }
    if (!selectedNode.isLeaf())
    {
      snmpGetButton.setEnabled(false);
      snmpSetButton.setEnabled(false);
      setTableButtonsEnabled(false);
      return;
    }
    if (!selectedNode.isWriteable())
    {
      snmpGetButton.setEnabled(true);
      snmpSetButton.setEnabled(false);
    }
    else
    {
      snmpGetButton.setEnabled(true);
      snmpSetButton.setEnabled(true);
    }
    setTableButtonsEnabled(false);
    mibPanel.viewScalar();
  }

  /**
   * Opens a .map or .l2map file chosen under ./Map/ through three file filters. A .map file is
   * checked against the loaded maps by its bare file name, and an .l2map file by that name with
   * [L2] in front. For example, site.l2map is refused while a map titled [L2]site is open. Any
   * NullPointerException during loading shows an error dialog.
   */
  final void openMapFromFile()
  {
    JFileChooser chooser = new JFileChooser("./Map/");
    chooser.setAcceptAllFileFilterUsed(false);
    chooser.addChoosableFileFilter(new FileExtFilter(1));
    chooser.addChoosableFileFilter(new FileExtFilter(3));
    chooser.addChoosableFileFilter(new FileExtFilter(4));
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
    {
      String absolutePath = chooser.getSelectedFile().getAbsolutePath();
      try
      {
        if (absolutePath.endsWith(".map"))
        {
          if (!isTitleExist(chooser.getSelectedFile().getName()))
          {
            openMap(profileLog.loadProfile(absolutePath));
          }
          // The .map branch returns here, so the .l2map test runs only for other paths.
          return;
        }
        if (absolutePath.endsWith(".l2map") && !isTitleExist("[L2]" + chooser.getSelectedFile().getName()))
        {
          openL2Map(profileLog.loadL2Profile(absolutePath));
        }
      }
      catch (NullPointerException e)
      {
        showError("Unable to load map!");
      }
    }
  }

  /**
   * Turns the chosen popup item into selectedMapIndex by matching names in the current map
   * container, then starts polling. Each non-matching frame resets the index to -1 and a match
   * breaks out, so the loop ends with the first match's index or -1.
   */
  final void mapPopup_actionPerformed(ActionEvent event)
  {
    JComponent component = (JComponent) mapPanel.getComponent(0);
    int count = component.getComponentCount();
    for (int i = 0; i < count; i++)
    {
      if (component.getComponent(i).getName().equals(event.getActionCommand()))
      {
        selectedMapIndex = i;
        targetMapNameLabel.setText(event.getActionCommand());
        break;
      }
      selectedMapIndex = -1;
    }
    if (selectedMapIndex == -1)
    {
      return;
    }
    startClientThread();
  }

  private void showError(String message)
  {
    JOptionPane.showMessageDialog(this, message, "Error", JOptionPane.ERROR_MESSAGE);
  }

  //Overridden to ask for confirmation before exiting when the window is closed
  protected void processWindowEvent(WindowEvent event)
  {
    // Every other window event, and a cancelled close, skips super,
    // so the default window handling never runs.
    if (event.getID() == WindowEvent.WINDOW_CLOSING && JOptionPane.showConfirmDialog(this,
        "Are you sure you want to shut down the " + VersionClass.NMS_NAME + "?", "Shut Down?", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION)
    {
      deleteFiles();
      System.exit(0);
    }
  }

  /**
   * Removes a map frame from whichever container is current. Its status tab is not touched here;
   * resetStatusTab removes that by title.
   */
  public void removeMe(JInternalFrame frame)
  {
    ((JComponent) mapPanel.getComponent(0)).remove(frame);
    repaint();
  }

  /**
   * Turns the Reporter launches in setStatusMsg on or off.
   */
  public void reportSuccess(boolean success)
  {
    this.reportEnabled = success;
  }

  /**
   * Removes the first status tab whose title matches. Later tabs shift down one index, so the map
   * pairing holds only if the matching map frame is removed as well.
   */
  public void resetStatusTab(String title)
  {
    int count = eventLogTabs.getComponentCount();
    for (int i = 0; i < count; i++)
    {
      if (((TextPaneContainer) eventLogTabs.getComponent(i)).getTitle().equals(title))
      {
        eventLogTabs.remove(i);
        return;
      }
    }
  }

  /**
   * Stops any earlier run of the shared poller, sets it to repeat with a refresh interval of 60 in
   * DownloadClientInfo's own unit, and starts it on a new thread kept in clientThread. The icons
   * then mark polling as running: pause becomes usable and start is shown disabled.
   */
  private void startClientThread()
  {
    clientInfo.stopThread();
    clientInfo.runOnce(false);
    clientInfo.setRefreshInterval(60);
    clientThread = new Thread(clientInfo);
    clientThread.start();
    pauseButton.setIcon(pauseIcon);
    startDownloadButton.setIcon(disableStartIcon);
  }

  /**
   * Validates the live stat form and starts the live statistics runner on its own thread. The
   * version is sent as the combo index, "0" for 2c and "1" for 3.
   */
  final void startLiveStat()
  {
    String ip = nodeIpField.getText();
    String interval = pollIntervalField.getText();
    String community = communityFieldLive.getOtherText();
    String username = usernameLiveField.getText();
    String password = passwordFieldLive.getOtherText();
    String passphrase = passphraseFieldLive.getOtherText();
    int version = versionComboLive.getSelectedIndex();
    checkType checker = new checkType();
    if (ip.equals(""))
    {
      JOptionPane.showMessageDialog(this, "Please enter the IP Address of the\nAP to be monitored!", "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // checkType shows no message here; a failed range check (5 to 60) or a failed IP check simply
    // returns.
    if (!checker.checkIntRange(interval, 5, 60))
    {
      return;
    }
    if (!checker.checkIPAddressType(ip))
    {
      return;
    }
    advFeatureRunner runner = new advFeatureRunner(interval, String.valueOf(version), community, username,
        password, passphrase, ip);
    new Thread(runner).start();
  }

  /**
   * Fills the live stat form with a node's address and credentials. The version combo is left as
   * it is.
   */
  public void setLiveStatIp(String ip, String community, String username, String password, String passphrase)
  {
    nodeIpField.setText(ip);
    communityFieldLive.setText(community);
    usernameLiveField.setText(username);
    passwordFieldLive.setText(password);
    passphraseFieldLive.setText(passphrase);
  }

  /**
   * Logs a message to the status tab titled device, after possible side effects. While
   * reportEnabled is set, Event Log messages about a scan start, a scan timeout or an opened port
   * start a Reporter. Trap monitoring counts as running while the start trap button is disabled.
   */
  public void setStatusMsg(String device, String message, int type)
  {
    if (reportEnabled && device.equals("Event Log") && (message.indexOf("Scan Started with") != -1 || message.indexOf("Scan IP timeout") != -1
        || message.indexOf("Port opened") != -1))
    {
      new Reporter(this).start();
    }
    // while trap monitoring runs, some status messages also raise an alarm
    if (message.startsWith("Scan IP timeout!") && !startTrapButton.isEnabled())
    {
      // The alarm source is the device prefixed with @. The node-down alarm also carries the
      // message after a $, and a Force_Stop alarm with type -1 is raised without being logged.
      alarmPanel.addAlarm("adminNMSScanTimeout", "Minor", 0, 0, "@" + device, null, 0, 3);
    }
    else if (message.endsWith(" is down!") && !startTrapButton.isEnabled())
    {
      alarmPanel.addAlarm("adminNMSNodeDown", "Major", 0, 0, "@" + device + "$" + message, null, 0, 4);
    }
    else if (message.startsWith("Force_Stop") && !startTrapButton.isEnabled() && type == -1)
    {
      alarmPanel.addAlarm("adminForceStop", "Major", 0, 0, "@" + device, null, 0, 5);
      return;
    }
    for (int tab = 0; tab < eventLogTabs.getComponentCount(); tab++)
    {
      if (((TextPaneContainer) eventLogTabs.getComponent(tab)).getTitle().equals(device))
      {
        // Level 0 logs in green (started, found), level 1 in red (stopped, down, failed) and any
        // other value in cyan (changed, saved). A message for a title with no tab is dropped.
        if (type == 0)
        {
          ((TextPaneContainer) eventLogTabs.getComponent(tab)).logArea.appendGreen(message);
          return;
        }
        if (type == 1)
        {
          ((TextPaneContainer) eventLogTabs.getComponent(tab)).logArea.appendRed(message);
          return;
        }
        ((TextPaneContainer) eventLogTabs.getComponent(tab)).logArea.appendCyan(message);
        return;
      }
    }
  }

  final void setTableButtonsEnabled(boolean enabled)
  {
    loadTableButton.setEnabled(enabled);
    refreshTableButton.setEnabled(enabled);
    addTableRowButton.setEnabled(enabled);
    deleteTableRowButton.setEnabled(enabled);
  }

  public void setTableIcon(Icon icon)
  {
    tableIconLabel.setIcon(icon);
  }

  /**
   * Advances the progress bar. At the maximum set by switchview, it shows the refresh buttons and
   * the panel set just filled. For example, after switchview(3), calls with 1 and 2 only move the
   * bar; the call with 3 swaps the cards and empties the other set so the next load starts from
   * nothing.
   */
  public void setloadstatus(int loaded)
  {
    loadProgress.setValue(loaded);
    if (loaded == loadProgress.getMaximum())
    {
      // loading done: show the freshly filled panels and clear the others for the next round
      ((CardLayout) refreshCardPanel.getLayout()).show(refreshCardPanel, "refresh");
      if (viewToggle)
      {
        ((CardLayout) strengthCardPanel.getLayout()).show(strengthCardPanel, "strength1");
        ((CardLayout) propertiesCardPanel.getLayout()).show(propertiesCardPanel, "properties1");
        properties2Panel.removeAll();
        strength2Panel.removeAll();
        return;
      }
      ((CardLayout) propertiesCardPanel.getLayout()).show(propertiesCardPanel, "properties2");
      ((CardLayout) strengthCardPanel.getLayout()).show(strengthCardPanel, "strength2");
      properties1Panel.removeAll();
      strength1Panel.removeAll();
    }
  }

  // entries have the form "<mac>.<rssi>"; an empty entry ends the list
  public void showL2Properties(Vector entries)
  {
    neighbourChartPanel.removeAll();
    DefaultCategoryDataset dataset = new DefaultCategoryDataset();
    if (entries != null)
    {
      String entry;
      for (int i = 0; i < entries.size() && !(entry = entries.get(i).toString()).equals(""); i++)
      {
        // The MAC is everything before the first dot and the RSSI everything after it. For
        // example, 00:11:22:33:44:55.37 gives 37; an entry without a dot makes substring throw.
        String mac = entry.substring(0, entry.indexOf("."));
        // Each entry gets its own series key i, so every bar is a separate series.
        dataset.addValue(Integer.parseInt(entry.substring(entry.indexOf(".") + 1)), i + "", mac);
      }
    }
    // The three flags turn the legend off, tooltips on and URLs off.
    JFreeChart chart = ChartFactory.createBarChart3D("", "MAC Address", "RSSI value", dataset, PlotOrientation.HORIZONTAL,
        false, true, false);
    chart.setTitle(new TextTitle("Neighbour Signal Strength", new Font("Dialog", Font.BOLD, 13)));
    ChartPanel panel = new ChartPanel(chart);
    neighbourChartPanel.add(panel, "Center");
    validate();
    repaint();
  }

  /**
   * Rebuilds the neighbour RSSI chart; each neighbour row has the IP at index 1 and the RSSI at
   * index 2. An empty node name or a null list gives an empty chart, as at startup.
   */
  final void showNeighbourChart(String nodeName, Vector neighbours)
  {
    neighbourChartPanel.removeAll();
    DefaultCategoryDataset dataset = new DefaultCategoryDataset();
    if (!nodeName.equals(""))
    {
      if (neighbours != null)
      {
        for (int i = 0; i < neighbours.size(); i++)
        {
          String ip = ((Vector) neighbours.get(i)).get(1).toString();
          String rssi = ((Vector) neighbours.get(i)).get(2).toString();
          dataset.addValue(Integer.parseInt(rssi), i + "", ip);
        }
      }
    }
    JFreeChart chart = ChartFactory.createBarChart3D("", "IP Address", "RSSI value", dataset, PlotOrientation.HORIZONTAL,
        false, true, false);
    chart.setTitle(new TextTitle("Neighbour Signal Strength", new Font("Dialog", Font.BOLD, 13)));
    ChartPanel panel = new ChartPanel(chart);
    neighbourChartPanel.add(panel, "Center");
    validate();
    repaint();
  }

  /**
   * Flips which panel set is being filled and shows the progress bar. expected is the number
   * of items to expect, and setloadstatus swaps the panels once the bar reaches it.
   */
  public void switchview(int expected)
  {
    viewToggle = !viewToggle;
    ((CardLayout) refreshCardPanel.getLayout()).show(refreshCardPanel, "load");
    loadProgress.setMaximum(expected);
    loadProgress.setValue(0);
  }

  /**
   * Deletes the link files without asking or exiting.
   */
  final void this_windowClosing()
  {
    deleteFiles();
  }

  /**
   * Renames the first tab titled oldName and its paired status tab, including the title that
   * setStatusMsg matches on. In tile mode nothing is renamed.
   */
  public void updateCascadesName(String oldName, String newName)
  {
    if (viewMode == 0)
    {
      int count = mapTabs.getComponentCount();
      for (int i = 0; i < count; i++)
      {
        if (mapTabs.getTitleAt(i).equals(oldName))
        {
          mapTabs.setTitleAt(i, newName);
          // status tab 0 is the general event log, map tabs follow
          eventLogTabs.setTitleAt(i + 1, newName);
          ((TextPaneContainer) eventLogTabs.getComponent(i + 1)).setTitle(newName);
          return;
        }
      }
    }
  }
}
