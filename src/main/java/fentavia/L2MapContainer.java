/*
 * Shows a layer-2 network map inside a Swing internal frame: node units placed on a scrollable,
 * zoomable background pane, joined by link lines drawn from linkList. The report-parsing addNode
 * takes a query-style text, decodes the device name from its "e" field, then creates or updates
 * that node and records each neighbour as an "a=b" link string through addNeighbours before
 * redrawing. mapPane's children (the route box first, then one unit per node), blockedList and
 * linkList are shared by adding, removing, blocking, drawing, saving and statistics. openPort
 * starts a report server on the configured port and a Timer that writes node statistics every five
 * minutes; StopAction and onClosed stop them. Saving turns every node into a "$$"-separated line
 * handed to ProfileLog with the background path, port and block list.
 */
package fentavia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public class L2MapContainer extends JInternalFrame
    implements InterfaceL2MapContainer
{

    /**
     * Every field gets its default before initComponents runs, because initComponents configures
     * the menus, buttons, route box and load indicator created here. The JInternalFrame arguments
     * make the frame closable but not resizable. Any exception while building the UI is only
     * printed, so the constructor still returns a frame that may be partly built.
     */
    public L2MapContainer(String name, InterfaceMain mainInterface)
    {
        super(name, false, true);
        // Default report port; setPort changes it, but a server that is already running keeps the
        // value it was given in openPort.
        port = 8188;
        initialDelay = 0;
        period = 0;
        timeoutTimer = null;
        paShowNeighbour = true;
        paShowClient = true;
        paShowDataIn = true;
        paShowDataOut = true;
        paNodes = new Vector();
        community = VersionClass.DEFAULT_RW_COMMUNITY;
        // Starting true makes the first saveMap of this frame ask before overwriting an existing
        // map file.
        neverSaved = true;
        portOpen = false;
        nodeCount = 0;
        routePopup = new ColoredTextPane();
        blockedList = new Vector();
        linkList = new Vector();
        contentPanel = new JPanel();
        northPanel = new JPanel();
        mainLayout = new BorderLayout();
        mapPane = new MapPane();
        scrollPane = new JScrollPane();
        locked = false;
        popupMenu = new PopupMenu();
        profileLog = new ProfileLog();
        toolBar = new JToolBar();
        saveIcon = new ImageIcon("./img/save.gif");
        zoomInIcon = new ImageIcon("./img/zoomin.gif");
        zoomOutIcon = new ImageIcon("./img/zoomout.gif");
        zoomFitIcon = new ImageIcon("./img/zoomfit.gif");
        importIcon = new ImageIcon("./img/import.gif");
        onlineIcon = new ImageIcon("./img/online.gif");
        offlineIcon = new ImageIcon("./img/offline.gif");
        blockedIcon = new ImageIcon("./img/blocked.gif");
        lockIcon = new ImageIcon("./img/lock.gif");
        unlockIcon = new ImageIcon("./img/unlock.gif");
        importButton = new JButton(importIcon);
        saveButton = new JButton(saveIcon);
        zoomInButton = new JButton(zoomInIcon);
        zoomOutButton = new JButton(zoomOutIcon);
        zoomFitButton = new JButton(zoomFitIcon);
        portButton = new JButton(onlineIcon);
        blockedButton = new JButton(blockedIcon);
        lockButton = new JButton(lockIcon);
        toolbarLayout = new BorderLayout();
        menuBar = new JMenuBar();
        fileMenu = new JMenu();
        closeItem = new JMenuItem();
        settingsMenu = new JMenu();
        importItem = new JMenuItem();
        mapMenu = new JMenu();
        initiatePortItem = new JMenuItem();
        zoomInItem = new JMenuItem();
        zoomFitItem = new JMenuItem();
        zoomOutItem = new JMenuItem();
        blockListItem = new JMenuItem();
        saveItem = new JMenuItem();
        southPanel = new JPanel();
        statusLayout = new BorderLayout();
        statusLabel = new JLabel();
        statusField = new JTextField();
        eastPanel = new JPanel();
        apLayout = new GridLayout();
        loadIndicator = new LoadingIconAnimator();
        saveAsItem = new JMenuItem();
        printItem = new JMenuItem();
        lockItem = new JMenuItem();
        transparencyItem = new JMenuItem();
        displayRouteItem = new JCheckBoxMenuItem();
        socketPortItem = new JMenuItem();
        performanceItem = new JMenuItem();
        this.mainInterface = mainInterface;
        try
        {
            setName(name);
            initComponents();
            pack();
        }
        catch(Exception error)
        {
            error.printStackTrace();
        }
    }

    final void openBlockList()
    {
        // The dialog gets every node name on the map and the current blockedList, plus a reference
        // to this container; centerWindow both positions and shows it.
        BlockList blocklist = new BlockList(mainInterface.getthis(), "Block List", true);
        blocklist.setSize(new Dimension(400, 250));
        Vector apname = new Vector();
        int numOfcomp = mapPane.getComponentCount();
        for(int j = 0; j < numOfcomp; j++)
            if(!mapPane.getComponent(j).getName().equals("RouteBox"))
                apname.add(mapPane.getComponent(j).getName());

        blocklist.setLists(apname, blockedList);
        blocklist.l2MapContainer = this;
        centerWindow(blocklist);
    }

    final void importBackground()
    {
        JFileChooser chooser = new JFileChooser("img/");
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.addChoosableFileFilter(new FileExtFilter(0));
        chooser.setDialogTitle("Import Background Image");
        int returnVal = chooser.showOpenDialog(this);
        if(returnVal == JFileChooser.APPROVE_OPTION)
        {
            String path = chooser.getSelectedFile().getAbsolutePath();
            // The zoom ratio is read before setImagePath swaps the image, so the new background is
            // scaled to the zoom the old one had.
            double currentZoom = mapPane.mapWidth / mapPane.imageWidth;
            mapPane.setImagePath(path);
            mapPane.resetTransparency();
            // When mapPane refuses the zoom, the method returns before resizing or repainting.
            if(!mapPane.mapzoom(currentZoom, scrollPane.getSize()))
                return;
            mapPane.mapresize();
            repaint();
        }
    }

    /**
     * The current state is read from the lock button's tool tip, not from the locked field, so the
     * tip, icon, menu text and field must change together. The tip starts as "Lock AP", so the
     * first call sets locked to true and shows the unlock icon. A tip that is neither string
     * leaves everything unchanged.
     */
    final void toggleApLock()
    {
        if(lockButton.getToolTipText().equals("Unlock AP"))
        {
            locked = false;
            lockItem.setText("Lock AP");
            lockButton.setIcon(lockIcon);
            lockButton.setToolTipText("Lock AP");
        } else
        if(lockButton.getToolTipText().equals("Lock AP"))
        {
            locked = true;
            lockItem.setText("Unlock AP");
            lockButton.setIcon(unlockIcon);
            lockButton.setToolTipText("Unlock AP");
        }
    }

    final void openPort()
    {
        // The portOpen guard turns repeated calls into no-ops until StopAction or setReturn clears
        // it.
        if(portOpen)
            return;
        portOpen = true;
        mainInterface.setStatusMsg(getName(), "Port opening...", 0);
        // A new server and a new animator are built on each opening, because StopAction interrupts
        // the old server and stops the old animation.
        port_server = new L2ReportServer(this, port);
        port_server.start();
        loadIndicator = new LoadingIconAnimator();
        loadIndicator.attachLabel(loadLabel);
        loadIndicator.start();
        // Switching to offlineIcon is what makes the next onPortAction or onPortMenu call
        // StopAction instead of openPort.
        portButton.setIcon(offlineIcon);
        portButton.setToolTipText("Close Port");
        initiatePortItem.setText("Close Port");
        startTimeout();
    }

    public void StopAction()
    {
        // Only runs while the port is open; it reverses openPort's steps: timer cancelled, server
        // interrupted, animation stopped, button and menu text restored.
        if(!portOpen)
            return;
        portOpen = false;
        mainInterface.setStatusMsg(getName(), "Port closed!", 1);
        mainInterface.setStatusMsg("Event Log", (new StringBuilder()).append(getName()).append(": Port closed!").toString(), 1);
        stopTimeout();
        port_server.interrupt();
        loadIndicator.stopAnimation();
        portButton.setIcon(onlineIcon);
        portButton.setToolTipText("Initiate Port");
        initiatePortItem.setText("Initiate Port");
    }

    /**
     * Entry point for the TimerTask scheduled in startTimeout, which passes the enclosing
     * container.
     */
    static void runNodeStatistics(L2MapContainer l2MapContainer)
    {
        l2MapContainer.writeNodeStatistics();
    }

    /**
     * Registers each neighbour reported for fromAction as a node and a link. Example: fromAction
     * "sw1" and neighbour "ap2.lab.local" give the name "ap2"; addNode is called for it, and
     * "sw1=ap2" is appended to linkList unless "sw1=ap2" or "ap2=sw1" is already there. Blocked
     * names get neither a node nor a link.
     */
    public void addNeighbours(String fromAction, Vector neighbours, String svrtime)
    {
        for(int i = 0; i < neighbours.size(); i++)
        {
            boolean existsLink = false;
            String linkName = neighbours.get(i).toString();
            // Only the part of the neighbour name before the first dot is kept. A name without a
            // dot is kept whole.
            if(linkName.indexOf(".") != -1)
                linkName = linkName.substring(0, linkName.indexOf("."));
            if(!blockedList.contains(linkName))
            {
                // Neighbour nodes get the default community, literal placeholder v3 values,
                // version 1 and position (0,0), which addNode places at (50,0). Passing external
                // true lets addNode create the unit with status 15 or revive an existing one from
                // status -1.
                addNode(linkName, community, "snmpv3rouser", "snmpv3password", "snmpv3passphrase", 1, 0.0D, 0.0D, true, svrtime);
                for(int j = 0; j < linkList.size(); j++)
                {
                    // Links are undirected: either orientation of the pair counts as a duplicate.
                    if(linkList.get(j).equals((new StringBuilder()).append(fromAction).append("=").append(linkName).toString()) || linkList.get(j).equals((new StringBuilder()).append(linkName).append("=").append(fromAction).toString()))
                    {
                        existsLink = true;
                        break;
                    }
                }

                if(!existsLink)
                    linkList.add((new StringBuilder()).append(fromAction).append("=").append(linkName).toString());
            }
        }

    }

    /**
     * Adds a node from a loaded profile or from a neighbour report. Stored coordinates are scaled
     * by map width / 200 and map height / 100; on an 800x600 map, x=100, y=50 land at (400, 300),
     * and (0,0) always lands at (50,0). A name already on the map is not moved and gets no new
     * credentials: status -1 is raised to 15 and counted, then the unit is reset.
     */
    public void addNode(String name, Object members, Object id, Object v3auth, Object v3priv, int version, double x, double y, 
            boolean external, String svrtime)
    {
        // Blocked names are dropped before anything is created or counted.
        if(blockedList.contains(name))
            return;
        double mapWidth = mapPane.getMapSize().getWidth();
        double mapHeight = mapPane.getMapSize().getHeight();
        double constantX = mapWidth / 200D;
        double constantY = mapHeight / 100D;
        double offsetX;
        double offsetY;
        if(x == 0.0D && y == 0.0D)
        {
            offsetX = 50D;
            offsetY = 0.0D;
        } else
        {
            offsetX = x * constantX;
            offsetY = y * constantY;
        }
        L2ApUnit node;
        if((node = mapPane.getComponent_L2(name)) != null)
        {
            if(node.getStatus() == -1)
            {
                mainInterface.setStatusMsg(getName(), (new StringBuilder()).append("New L2-Node Found: ").append(name).toString(), 0);
                setStatus((new StringBuilder()).append(name).append(" found...").toString());
                node.setStatus(15);
                node.setLastUpdate(svrtime);
                nodeCount++;
            }
            node.reset();
            return;
        }
        currentNode = new L2ApUnit(name, this);
        currentNode.addMouseListener(new L2MapContainerMouseAdapter(this));
        mapPane.add(currentNode);
        currentNode.setPosition(offsetX, offsetY);
        // Loaded nodes (external false) start with status -1, which handleMouseClick, showRouteBox
        // and getActiveNodeList treat as not yet reported; neighbour-created ones start at 15.
        currentNode.setStatus(external ? 15 : -1);
        currentNode.setLastUpdate(svrtime);
        currentNode.setPasswords(version, members.toString(), id.toString(), v3auth.toString(), v3priv.toString());
        mainInterface.setStatusMsg(getName(), (new StringBuilder()).append("New L2-Node Found: ").append(name).toString(), 0);
        setStatus((new StringBuilder()).append(name).append(" found...").toString());
        nodeCount++;
        mapPane.revalidate();
        mapPane.repaint();
    }

    /**
     * Handles one report text. nodeCount is zeroed first, so the event-log line at the end counts
     * only the nodes first seen in this report. The X_Pos/Y_Pos scaling matches the other addNode;
     * it is used only when a new unit is created.
     */
    public void addNode(String txtinfo, double X_Pos, double Y_Pos, String svrip, 
            String svrtime)
    {
        nodeCount = 0;
        double mapWidth = mapPane.getMapSize().getWidth();
        double mapHeight = mapPane.getMapSize().getHeight();
        double constantX = mapWidth / 200D;
        double constantY = mapHeight / 100D;
        double offsetX;
        double offsetY;
        if(X_Pos == 0.0D && Y_Pos == 0.0D)
        {
            offsetX = 50D;
            offsetY = 0.0D;
        } else
        {
            offsetX = X_Pos * constantX;
            offsetY = Y_Pos * constantY;
        }
        int fromIndex = 0;
        // indexOf returns -1 when there is no "&e=", which plus 3 gives 2, so the test below
        // returns without touching the map. A field at the very start of the text, with no "&"
        // before it, is not found either.
        fromIndex = txtinfo.indexOf("&e=") + 3;
        if(fromIndex == 2)
            return;
        int toIndex = fromIndex;
        // The name runs to the next "&", or to the end when it is the last field.
        toIndex = txtinfo.indexOf("&", fromIndex);
        if(toIndex == -1)
            toIndex = txtinfo.length();
        // Example: "a=1&e=Core%20Sw&b=2" yields "Core%20Sw", which the decode below turns into
        // "core sw".
        String deviceName = txtinfo.substring(fromIndex, toIndex);
        try
        {
            deviceName = URLDecoder.decode(deviceName, "UTF-8").toLowerCase();
        }
        catch(UnsupportedEncodingException unsupportedencodingexception) { }
        if(blockedList.contains(deviceName))
            return;
        L2ApUnit node;
        if((node = mapPane.getComponent_L2(deviceName)) != null)
        {
            // An existing node with status -1 is counted as found. Its status is not set here, so
            // updateData is the only step that can change it.
            if(node.getStatus() == -1)
            {
                mainInterface.setStatusMsg(getName(), (new StringBuilder()).append("New L2-Node Found: ").append(deviceName).toString(), 0);
                setStatus((new StringBuilder()).append(deviceName).append(" found...").toString());
                nodeCount++;
            }
            node.updateData(txtinfo, svrip);
            node.setLastUpdate(svrtime);
            node.startTimeout();
            // Neighbours are re-read after updateData, so links follow the latest report.
            addNeighbours(deviceName, node.getNeighbours(), svrtime);
        } else
        {
            currentNode = new L2ApUnit(txtinfo, offsetX, offsetY, svrip, this);
            currentNode.addMouseListener(new L2MapContainerMouseAdapter(this));
            mapPane.add(currentNode);
            mainInterface.setStatusMsg(getName(), (new StringBuilder()).append("New L2-Node Found: ").append(deviceName).toString(), 0);
            setStatus((new StringBuilder()).append(deviceName).append(" found...").toString());
            currentNode.startTimeout();
            currentNode.setLastUpdate(svrtime);
            nodeCount++;
            addNeighbours(deviceName, currentNode.getNeighbours(), svrtime);
            mapPane.revalidate();
            mapPane.repaint();
        }
        // Links are redrawn on both paths, since addNeighbours may have added entries to linkList.
        draw();
        if(nodeCount > 0)
            mainInterface.setStatusMsg("Event Log", (new StringBuilder()).append(getName()).append(": ").append(nodeCount).append(" nodes found!").toString(), 0);
    }

    /**
     * loadData is column-major: loadData[k][i] is field k of node i. Row 0 only sets the node
     * count; rows 1 to 8 are name, community, principal, auth key, priv key, version, x and y. The
     * version and coordinate cells must parse as numbers, or the parse throws and the nodes after
     * it are not added. Every loaded node is non-external with last update "-".
     */
    public void addNodes(Object loadData[][])
    {
        int length = loadData[0].length;
        for(int i = 0; i < length; i++)
            addNode(loadData[1][i].toString(), loadData[2][i], loadData[3][i], loadData[4][i], loadData[5][i], Integer.parseInt(loadData[6][i].toString()), Double.parseDouble(loadData[7][i].toString()), Double.parseDouble(loadData[8][i].toString()), false, "-");

    }

    final void handleMouseClick(MouseEvent evt)
    {
        // Any click first hides the route box that showRouteBox may have left open.
        routePopup.setVisible(false);
        // isMetaDown is true for a right-button click, which opens the node's context menu.
        if(evt.isMetaDown())
        {
            // The popup is added to this frame on every right click before show(), which needs the
            // menu to be attached to a component.
            add(popupMenu);
            String address = ((L2ApUnit)evt.getComponent()).getHostAddress();
            if(((L2ApUnit)evt.getComponent()).getStatus() == -1)
            {
                // Items 0 to 2 are Show Properties, AP Configurator and Web-Based Config, in the
                // order initComponents adds them. All three are disabled for status -1, and the
                // last two also need a non-empty host address.
                popupMenu.getItem(0).setEnabled(false);
                popupMenu.getItem(1).setEnabled(false);
                popupMenu.getItem(2).setEnabled(false);
            } else
            {
                popupMenu.getItem(0).setEnabled(true);
                popupMenu.getItem(1).setEnabled(!address.equals(""));
                popupMenu.getItem(2).setEnabled(!address.equals(""));
            }
            // The node and its address ride on the popup's name as "name$address", which
            // onPopupAction splits at the first "$".
            popupMenu.setName((new StringBuilder()).append(evt.getComponent().getName()).append("$").append(address).toString());
            popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
            super.processMouseEvent(evt);
        } else
        if(evt.getClickCount() == 2)
        {
            L2ApUnit node;
            // Double-clicks on status -1 nodes are ignored; status 15 clears the detail and
            // property views, and any other status loads the node's values and neighbours into
            // them.
            if((node = mapPane.getComponent_L2(evt.getComponent().getName())).getStatus() == -1)
                return;
            if(node.getStatus() == 15 || node.getStatus() == -1)
            {
                mainInterface.loadL2Details(null);
                mainInterface.showL2Properties(null);
            } else
            {
                mainInterface.loadL2Details(node.getValues());
                mainInterface.showL2Properties(node.getNeighbours());
            }
        }
    }

    /**
     * Shows a translucent box next to the hovered node listing its name, last update and
     * neighbours, but only while "Display Node Route" is checked, which initComponents sets by
     * default. Nodes with status -1 get no box.
     */
    final void showRouteBox(MouseEvent evt)
    {
        if(!displayRouteItem.isSelected())
            return;
        String nodeName = evt.getComponent().getName();
        if(((L2ApUnit)evt.getComponent()).getStatus() == -1)
        {
            return;
        } else
        {
            L2ApUnit node = getL2ApUnit(nodeName);
            Vector nodes = node.getNeighbours();
            routePopup.setText("");
            routePopup.appendYellowText((new StringBuilder()).append(nodeName).append("\n\r").toString());
            routePopup.appendRedText((new StringBuilder()).append(" (Last Update: ").append(node.getLastUpdate()).append(")\n\r").toString());
            if(nodes.size() != 0)
            {
                String linkName = null;
                for(int i = 0; i < nodes.size(); i++)
                {
                    linkName = nodes.get(i).toString();
                    // An empty neighbour entry ends the list with a single "no neighbour" line.
                    if(linkName.equals(""))
                    {
                        routePopup.appendCyanText("- no neighbour -\n\r");
                        break;
                    }
                    if(linkName.indexOf(".") != -1)
                        linkName = linkName.substring(0, linkName.indexOf("."));
                    routePopup.appendCyanText((new StringBuilder()).append("-> ").append(linkName).append("\n\r").toString());
                }

            } else
            {
                routePopup.appendRedText(" - No Topology Read -\n\r");
            }
            int charHeight = 11;
            int margin = 55;
            int routePane_W = 150;
            // Height grows 11 px per neighbour on top of a 55 px base: three neighbours make a
            // 150x88 box. The box starts 58 px right of the node's x and 5 px below its y.
            int routePane_H = margin + charHeight * nodes.size();
            int padding = 5;
            int toleranceX = 53;
            int shiftX = node.getX() + toleranceX + padding;
            int shiftY = node.getY() + padding;
            // Keep the box inside the map's bounds
            int shiftInX;
            // Example: map width 1000 and node x 900 give shiftX 958; 958 + 150 - 1000 = 108, so
            // the box moves to x 850 and its right edge meets the map edge. The vertical check
            // works the same way.
            if((shiftInX = (shiftX + routePane_W) - (int)mapPane.getPreferredSize().getWidth()) >= 0)
                shiftX -= shiftInX;
            int shiftInY;
            if((shiftInY = (shiftY + routePane_H) - (int)mapPane.getPreferredSize().getHeight()) >= 0)
                shiftY -= shiftInY;
            routePopup.setSize(new Dimension(routePane_W, routePane_H));
            routePopup.setLocation(shiftX, shiftY);
            routePopup.setBackground(new Color(0.0F, 0.0F, 1.0F, 0.6F));
            routePopup.setVisible(true);
            // The map repaint is queued on the event thread so it runs after the popup's size,
            // position and visibility changes.
            SwingUtilities.invokeLater(new Runnable() {

                public final void run()
                {
                    mapPane.repaint();
                }
            }
);
            return;
        }
    }

    final void hideRouteBox()
    {
        routePopup.setVisible(false);
    }

    /**
     * Centres the window on the screen and shows it. Component.getSize returns a copy, so clamping
     * it changes only the computed position, never the window's size: a 400x250 window on a
     * 1920x1080 screen goes to (760, 415), and a window larger than the screen goes to 0 on that
     * axis.
     */
    static void centerWindow(Window w)
    {
        Dimension desktop = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension safe = w.getSize();
        if(safe.height > desktop.height)
            safe.height = desktop.height;
        if(safe.width > desktop.width)
            safe.width = desktop.width;
        w.setLocation((desktop.width - safe.width) / 2, (desktop.height - safe.height) / 2);
        w.validate();
        w.setVisible(true);
    }

    private void openCommunityPrompt(String nodeName)
    {
        CommunityPrompt communityprompt = new CommunityPrompt(mainInterface.getthis(), "AP SNMP Community", 2, this);
        communityprompt.setApAddress(nodeName);
        centerWindow(communityprompt);
    }

    private void openPasswordsPrompt(String nodeName)
    {
        PasswordsPrompt passwordsprompt = new PasswordsPrompt(mainInterface.getthis(), "AP SNMP Passwords", 1, this);
        passwordsprompt.setApAddress(nodeName);
        centerWindow(passwordsprompt);
    }

    /**
     * Returns false only when ./Map/<name>.l2map exists and the user picks Cancel; OK, or closing
     * the dialog, which returns neither, lets the save go ahead. The first four characters of the
     * frame name are dropped, which removes the "[L2]" prefix that saveMapAs puts there.
     */
    final boolean confirmOverwrite()
    {
        int confirm = 0;
        String mapName = getName();
        mapName = mapName.substring(4);
        File tester = new File((new StringBuilder()).append("./Map/").append(mapName).append(".l2map").toString());
        if(tester.exists() && (confirm = JOptionPane.showConfirmDialog(this, (new StringBuilder()).append("The map of \"").append(mapName).append("\" is existing.").append("\nAre you sure you want to overwrite it?").toString(), "Map Profile Exist", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE)) == JOptionPane.CANCEL_OPTION)
            return false;
        else
            return true;
    }

    private void openWebConfig(String hostAddress)
    {
        URL url = null;
        BrowserTool external;
        try
        {
            external = new BrowserTool();
            url = new URL((new StringBuilder()).append("https://").append(hostAddress).toString());
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return;
        }
        try
        {
            external.showURL(url);
        }
        catch(IOException exception)
        {
            exception.printStackTrace();
            JOptionPane.showMessageDialog(this, exception.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void openSnmpPrompt(String hostAddress)
    {
        SnmpPrompt snmpDialog = new SnmpPrompt(mainInterface.getthis(), hostAddress);
        snmpDialog.setSize(new Dimension(350, 153));
        centerWindow(snmpDialog);
    }

    private void removeNode(String nodeName)
    {
        int option;
        // Nothing changes unless the user answers Yes.
        if((option = JOptionPane.showConfirmDialog(this, "Are you sure you want to remove this AP\n from the map?", "Remove?", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)) == JOptionPane.YES_OPTION)
        {
            // The node's timeout is stopped before it leaves the map, so it is not left running
            // for a removed node.
            mapPane.getComponent_L2(nodeName).stopTimeout();
            mapPane.remove(mapPane.getComponent_L2(nodeName));
            for(int j = 0; j < linkList.size(); j++)
                if(("=" + linkList.get(j) + "=").indexOf("=" + nodeName + "=") != -1)
                {
                    linkList.removeElementAt(j);
                    j--;
                }

            setStatus((new StringBuilder()).append(nodeName).append(" removed from map").toString());
            mainInterface.setStatusMsg("Event Log", (new StringBuilder()).append(getName()).append(": 1 node removed").toString(), 1);
            mainInterface.setStatusMsg(getName(), (new StringBuilder()).append(nodeName).append(" removed from map").toString(), 1);
            draw();
            revalidate();
        }
    }

    /**
     * Hands the whole linkList to mapPane for the lines, so every change to linkList has to be
     * followed by draw to become visible.
     */
    public void draw()
    {
        mapPane.drawL2(linkList);
        mapPane.repaint();
    }

    /**
     * Returns "name@address" strings for every node that is neither blocked nor in status -1; the
     * route box is skipped by name.
     */
    public Object[] getActiveNodeList()
    {
        Vector nodelist = new Vector();
        int numOfcomp = mapPane.getComponentCount();
        String nodeName = null;
        String ipAddress = null;
        for(int j = 0; j < numOfcomp; j++)
        {
            if((nodeName = mapPane.getComponent(j).getName()).equals("RouteBox"))
                continue;
            if(blockedList.contains(nodeName))
                continue;
            if(((L2ApUnit)mapPane.getComponent(j)).getStatus() != -1)
            {
                ipAddress = ((L2ApUnit)mapPane.getComponent(j)).getHostAddress();
                nodelist.addElement((new StringBuilder()).append(nodeName).append("@").append(ipAddress).toString());
            }
        }

        return nodelist.toArray();
    }

    // One line per node: name$$status$$community$$principal$$auth$$priv$$version$$x$$y, credentials scrambled
    final StringBuffer serializeNodes()
    {
        // These are the same scale constants addNode uses, so the saved x and y are
        // map-independent units that addNode can scale back. Example on an 800x600 map: a node at
        // (350, 300) is saved as x = (350 + 50) / 4 = 100 and y = 300 / 6 = 50.
        double mapWidth = mapPane.getMapSize().getWidth();
        double mapHeight = mapPane.getMapSize().getHeight();
        double constantX = mapWidth / 200D;
        double constantY = mapHeight / 100D;
        StringBuffer nodesText = new StringBuffer("");
        int numOfcomp = mapPane.getComponentCount();
        // One column per mapPane child, including the route box, whose column stays empty; the
        // array only feeds the text built below.
        String nodeInfo[][] = new String[9][numOfcomp];
        for(int i = 0; i < numOfcomp; i++)
            if(!mapPane.getComponent(i).getName().equals("RouteBox"))
            {
                L2ApUnit node = (L2ApUnit)mapPane.getComponent(i);
                nodeInfo[0][i] = node.getName();
                nodeInfo[1][i] = (new StringBuilder()).append(node.getStatus()).append("").toString();
                nodeInfo[2][i] = node.getCommunity();
                nodeInfo[3][i] = node.getPrincipal();
                nodeInfo[4][i] = node.getPassWD();
                nodeInfo[5][i] = node.getPrivWD();
                nodeInfo[6][i] = String.valueOf(node.getVersion());
                nodeInfo[7][i] = String.valueOf((node.getLocation().getX() + 50D) / constantX);
                nodeInfo[8][i] = String.valueOf(node.getLocation().getY() / constantY);
                // Field order here, after the name and status, must match the rows addNodes reads
                // once the profile is loaded back: community, principal, auth, priv, version, x,
                // y.
                nodesText.append((new StringBuilder()).append(nodeInfo[0][i]).append("$$").append(nodeInfo[1][i]).append("$$").append(profileLog.scrambleKey(nodeInfo[2][i], true)).append("$$").append(profileLog.scrambleKey(nodeInfo[3][i], true)).append("$$").append(profileLog.scrambleKey(nodeInfo[4][i], true)).append("$$").append(profileLog.scrambleKey(nodeInfo[5][i], true)).append("$$").append(nodeInfo[6][i]).append("$$").append(nodeInfo[7][i]).append("$$").append(nodeInfo[8][i]).append("\n").toString());
            }

        return nodesText;
    }

    public L2ApUnit getL2ApUnit(String nodeName)
    {
        return mapPane.getComponent_L2(nodeName);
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

    final void onBlockListAction()
    {
        openBlockList();
    }

    final void onImportAction()
    {
        importBackground();
    }

    final void onLockAction()
    {
        toggleApLock();
    }

    final void onSaveAction()
    {
        saveMap();
    }

    /**
     * The status text depends on portOpen, but the action depends on which icon object the button
     * holds; openPort, StopAction and setReturn keep the two in step.
     */
    final void onPortAction()
    {
        setStatus(portOpen ? "Port closed" : " Opening port...");
        if(portButton.getIcon() == onlineIcon)
            openPort();
        else
        if(portButton.getIcon() == offlineIcon)
            StopAction();
    }

    final void onZoomFitAction()
    {
        zoomFitAction();
    }

    final void onZoomInAction()
    {
        // zoom divides by 100, so 125 becomes a factor of 1.25 and the 75 below becomes 0.75.
        zoomToPercent(125D);
    }

    final void onZoomOutAction()
    {
        zoomToPercent(75D);
    }

    final void saveMap()
    {
        // On the first save of this frame, a Cancel in confirmOverwrite leaves neverSaved true, so
        // the next save asks again.
        if(neverSaved)
        {
            if(!confirmOverwrite())
                return;
            neverSaved = false;
        }
        String mapName = getName();
        // "[L2]Campus" gives "Campus". Without "[L2]", indexOf returns -1 and the first three
        // characters are dropped.
        mapName = mapName.substring(mapName.indexOf("[L2]") + 4);
        if(profileLog.saveL2Profile(mapName, mapPane.getImagePath(), port, serializeNodes(), blockedList))
            setStatusMsg("Map is saved.", 2);
        else
            setStatusMsg("Map is not saved!", 1);
    }

    final boolean saveMapAs()
    {
        // The chooser asks before overwriting either the chosen path or that path with ".l2map"
        // appended; Cancel keeps the dialog open, and OK or closing the confirmation approves the
        // selection.
        JFileChooser save = new JFileChooser("Map/") {

            public final void approveSelection()
            {
                String filepath = getSelectedFile().getAbsolutePath();
                int confirm = 0;
                File tester = new File(filepath);
                if((tester.exists() || (tester = new File((new StringBuilder()).append(getSelectedFile().getAbsolutePath()).append(".l2map").toString())).exists()) && (confirm = JOptionPane.showConfirmDialog(this, (new StringBuilder()).append("The map of \"").append(getSelectedFile().getAbsoluteFile().getName()).append("\" is existing.").append("\nAre you sure you want to overwrite it?").toString(), "Map Profile Exist", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE)) == JOptionPane.CANCEL_OPTION)
                    return;
                else
                    super.approveSelection();
            }

        }
;
        String mapName = getName();
        mapName = mapName.substring(mapName.indexOf("[L2]") + 4);
        save.setAcceptAllFileFilterUsed(false);
        save.addChoosableFileFilter(new FileExtFilter(3));
        // The suggested file name is the map name without its "[L2]" prefix.
        save.setSelectedFile(new File(mapName));
        int returnVal = save.showSaveDialog(this);
        if(returnVal == JFileChooser.APPROVE_OPTION)
        {
            String fileName = save.getSelectedFile().getAbsoluteFile().getName();
            String filePath = save.getSelectedFile().getAbsolutePath();
            // A different file name renames the frame to "[L2]" plus the name up to its last dot:
            // "site.l2map" becomes "[L2]site". The comparison includes the extension, so
            // "Campus.l2map" for map "Campus" also renames, to the same "[L2]Campus".
            if(fileName.compareTo(mapName) != 0)
            {
                String fixedFileName = fileName;
                int extension = 0;
                if((extension = fileName.lastIndexOf(".")) != -1)
                    fixedFileName = fixedFileName.substring(0, extension);
                setName((new StringBuilder()).append("[L2]").append(fixedFileName).toString());
                setTitle(getName());
            }
            // A failed write is reported here and returns false, as a cancel does.
            if(!ProfileLog.saveL2Profile(fileName, mapPane.getImagePath(), port, serializeNodes(), blockedList, filePath))
            {
                setStatusMsg("L2-Map is not saved!", 1);
                return false;
            }
            return true;
        } else
        {
            return false;
        }
    }

    final void onBlockListMenu()
    {
        openBlockList();
    }

    final void closeWindow()
    {
        doDefaultCloseAction();
    }

    final void onImportMenu()
    {
        importBackground();
    }

    final void onLockMenu()
    {
        toggleApLock();
    }

    final void openPerformanceAnalysis()
    {
        // The date string handed to the analysis window is year, abbreviated month name and day in
        // the default locale, with the filter flags and node list that setPAFilter last stored.
        Calendar cal = new GregorianCalendar();
        DateFormat ymd = new SimpleDateFormat("yyyyMMMdd");
        centerWindow(new PerformanceAnalysis(mainInterface.getthis(), getName(), ymd.format(cal.getTime()), paShowNeighbour, paShowClient, paShowDataIn, paShowDataOut, paNodes, this));
    }

    final void openPortPrompt()
    {
        // The same prompt class opens in a port mode here, pre-filled with the current port.
        CommunityPrompt port_prompt = new CommunityPrompt(mainInterface.getthis(), "Port Number", 3, this);
        port_prompt.setPortText(String.valueOf(port));
        centerWindow(port_prompt);
    }

    final void printMap()
    {
        PrintTask.printComponent(mapPane, this);
    }

    final void saveMapMenu()
    {
        // The frame name is read before and after saveMapAs to detect a rename, which the main
        // interface must learn through updateCascadesName whether or not the write succeeded. With
        // no rename, only a success is reported here, because saveMapAs reports its own failures
        // and a cancel stays silent.
        String oldMapName = getName();
        boolean saved = saveMapAs();
        if(!oldMapName.equals(getName()))
        {
            mainInterface.updateCascadesName(oldMapName, getName());
            setStatusMsg((new StringBuilder()).append("L2-Map's name is changed from \"").append(oldMapName).append("\" to \"").append(getName()).append(saved ? "\" and saved." : "\" but not saved!").toString(), saved ? 2 : 1);
        } else
        if(saved)
            setStatusMsg("L2-Map is saved.", 2);
    }

    final void onSaveMenu()
    {
        saveMap();
    }

    final void onPortMenu()
    {
        setStatus(portOpen ? "Port closed" : " Opening port...");
        if(portButton.getIcon() == onlineIcon)
            openPort();
        else
        if(portButton.getIcon() == offlineIcon)
            StopAction();
    }

    final void onTransparencyMenu()
    {
        openTransparencyDialog();
    }

    final void onZoomFitMenu()
    {
        zoomFitAction();
    }

    final void onZoomInMenu()
    {
        zoomToPercent(125D);
    }

    final void onZoomOutMenu()
    {
        zoomToPercent(75D);
    }

    /**
     * Builds the frame's menus, toolbar, status bar and popup and wires each to its listener
     * class. The order in which the route box is set up matters: it is named "RouteBox" and added
     * to mapPane before any node, so it is always child 0. stopAllNodes, writeNodeStatistics and
     * zoomFitAction start at index 1 on that basis. setIcon(true) starts the frame iconified and
     * can throw PropertyVetoException, which the throws clause passes on to the constructor.
     */
    private void initComponents()
        throws Exception
    {
        loadLabel = new JLabel(new ImageIcon("./img/load1.gif"));
        routePopup.setName("RouteBox");
        routePopup.setBackground(new Color(0.0F, 0.0F, 1.0F, 0.5F));
        routePopup.setFont(new Font("Dialog", Font.PLAIN, 10));
        routePopup.setEditable(false);
        displayRouteItem.setSelected(true);
        displayRouteItem.setText("Display Node Route");
        socketPortItem.setText("Socket Port");
        socketPortItem.addActionListener(new L2MapContainerSocketPortListener(this));
        performanceItem.setText("Performance Analysis");
        performanceItem.addActionListener(new L2MapContainerPerformanceListener(this));
        mapPane.add(routePopup);
        // This first animator is replaced by a new one in every openPort.
        loadIndicator.attachLabel(loadLabel);
        contentPanel.setLayout(mainLayout);
        setIcon(true);
        setJMenuBar(menuBar);
        setPreferredSize(new Dimension(97, 103));
        setMinimumSize(new Dimension(10, 10));
        addInternalFrameListener(new L2MapContainerInternalFrameAdapter(this));
        setFrameIcon(new ImageIcon(VersionClass.IMAGE_PATH1));
        scrollPane.getViewport().setBackground(Color.white);
        saveButton.addActionListener(new L2MapContainerSaveButtonListener(this));
        zoomInButton.addActionListener(new L2MapContainerZoomInButtonListener(this));
        zoomOutButton.addActionListener(new L2MapContainerZoomOutButtonListener(this));
        zoomFitButton.addActionListener(new L2MapContainerZoomFitButtonListener(this));
        importButton.addActionListener(new L2MapContainerImportButtonListener(this));
        portButton.addActionListener(new L2MapContainerPortButtonListener(this));
        blockedButton.addActionListener(new L2MapContainerBlockListButtonListener(this));
        northPanel.setLayout(toolbarLayout);
        fileMenu.setText("File");
        settingsMenu.setText("Settings");
        importItem.setText("Import Background");
        importItem.addActionListener(new L2MapContainerImportMenuListener(this));
        closeItem.setText("Close");
        closeItem.addActionListener(new L2MapContainerCloseListener(this));
        mapMenu.setText("Map");
        initiatePortItem.setText("Initiate Port");
        initiatePortItem.addActionListener(new L2MapContainerPortMenuListener(this));
        zoomInItem.setText("Zoom In");
        zoomInItem.addActionListener(new L2MapContainerZoomInMenuListener(this));
        zoomOutItem.setText("Zoom Out");
        zoomOutItem.addActionListener(new L2MapContainerZoomOutMenuListener(this));
        zoomFitItem.setText("Zoom Fit");
        zoomFitItem.addActionListener(new L2MapContainerZoomFitMenuListener(this));
        blockListItem.setText("Block List");
        blockListItem.addActionListener(new L2MapContainerBlockListMenuListener(this));
        saveItem.setText("Save Map");
        saveItem.addActionListener(new L2MapContainerSaveMenuListener(this));
        southPanel.setLayout(statusLayout);
        statusLabel.setFont(new Font("SansSerif", Font.PLAIN, 11));
        statusLabel.setText(" Status: ");
        statusField.setBackground(Color.white);
        statusField.setForeground(Color.blue);
        statusField.setAlignmentY(0.5F);
        statusField.setBorder(BorderFactory.createLoweredBevelBorder());
        statusField.setEditable(false);
        statusField.setText(" Ready..");
        eastPanel.setLayout(apLayout);
        loadLabel.setBorder(BorderFactory.createRaisedBevelBorder());
        northPanel.setMinimumSize(new Dimension(50, 24));
        saveAsItem.setText("Save Map as ..");
        saveAsItem.addActionListener(new L2MapContainerSaveAsListener(this));
        importButton.setBorderPainted(false);
        importButton.setMargin(new Insets(0, 0, 0, 0));
        saveButton.setBorderPainted(false);
        saveButton.setMargin(new Insets(0, 0, 0, 0));
        portButton.setBorderPainted(false);
        portButton.setMargin(new Insets(0, 0, 0, 0));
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
        printItem.addActionListener(new L2MapContainerPrintListener(this));
        lockItem.setText("Lock AP");
        lockItem.addActionListener(new L2MapContainerLockMenuListener(this));
        lockButton.addActionListener(new L2MapContainerLockButtonListener(this));
        transparencyItem.setText("Background Transparency");
        transparencyItem.addActionListener(new L2MapContainerTransparencyListener(this));
        getContentPane().add(contentPanel);
        // Replaces the popup made in the constructor; only this one gets the action listener and
        // items.
        popupMenu = new PopupMenu();
        popupMenu.addActionListener(new L2MapContainerPopupListener(this));
        // AWT menu items use their label as the action command, so these labels must match the
        // strings onPopupAction compares, and the first three must stay at indexes 0 to 2 for
        // handleMouseClick.
        popupMenu.add(new MenuItem("Show Properties"));
        popupMenu.add(new MenuItem("AP Configurator"));
        popupMenu.add(new MenuItem("Web-Based Config"));
        popupMenu.addSeparator();
        popupMenu.add(new MenuItem("Change v2c Community"));
        popupMenu.add(new MenuItem("Change v3 Passwords"));
        popupMenu.addSeparator();
        popupMenu.add(new MenuItem("Delete from Map"));
        contentPanel.add(scrollPane, "Center");
        contentPanel.add(northPanel, "North");
        contentPanel.add(southPanel, "South");
        southPanel.add(statusLabel, "West");
        southPanel.add(statusField, "Center");
        southPanel.add(eastPanel, "East");
        eastPanel.add(loadLabel, null);
        northPanel.add(toolBar, "West");
        saveButton.setToolTipText("Save Map");
        zoomOutButton.setToolTipText("Zoom Out");
        zoomFitButton.setToolTipText("Zoom Fit");
        zoomInButton.setToolTipText("Zoom In");
        importButton.setToolTipText("Import Background Image");
        portButton.setToolTipText("Initiate port");
        lockButton.setToolTipText("Lock AP");
        blockedButton.setToolTipText("Show Blocked-List");
        toolBar.add(importButton, null);
        toolBar.add(saveButton, null);
        toolBar.addSeparator();
        toolBar.add(portButton, null);
        toolBar.addSeparator();
        toolBar.add(zoomInButton, null);
        toolBar.add(zoomOutButton, null);
        toolBar.add(zoomFitButton, null);
        toolBar.add(lockButton, null);
        toolBar.addSeparator();
        toolBar.add(blockedButton, null);
        scrollPane.getViewport().add(mapPane);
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
        settingsMenu.add(socketPortItem);
        settingsMenu.addSeparator();
        settingsMenu.add(blockListItem);
        settingsMenu.addSeparator();
        settingsMenu.add(transparencyItem);
        mapMenu.add(initiatePortItem);
        mapMenu.addSeparator();
        mapMenu.add(zoomInItem);
        mapMenu.add(zoomOutItem);
        mapMenu.add(zoomFitItem);
        mapMenu.addSeparator();
        mapMenu.add(lockItem);
        // Size the map once all parts are in place, then lay out the scroll pane again.
        mapPane.mapresize();
        scrollPane.revalidate();
        repaint();
    }

    final void onPopupAction(ActionEvent evt)
    {
        // The popup's name holds "nodeName$hostAddress"
        String nodeName = ((PopupMenu)evt.getSource()).getName();
        String hostAddress = null;
        String cmd = evt.getActionCommand();
        // Example: the name "ap7$" followed by an address gives nodeName "ap7" and hostAddress as
        // the text after the first "$".
        hostAddress = nodeName.substring(nodeName.indexOf("$") + 1);
        nodeName = nodeName.substring(0, nodeName.indexOf("$"));
        if(cmd.equals("AP Configurator"))
            openSnmpPrompt(hostAddress);
        else
        if(cmd.equals("Web-Based Config"))
            openWebConfig(hostAddress);
        else
        if(cmd.equals("Delete from Map"))
            removeNode(nodeName);
        else
        if(cmd.equals("Show Properties"))
        {
            L2ApUnit node = getL2ApUnit(nodeName);
            // Only statuses 5 and 4 load the node's values and neighbours; every other status
            // clears both views.
            if(node.getStatus() == 5 || node.getStatus() == 4)
            {
                mainInterface.loadL2Details(node.getValues());
                mainInterface.showL2Properties(node.getNeighbours());
            } else
            {
                mainInterface.loadL2Details(null);
                mainInterface.showL2Properties(null);
            }
        } else
        if(cmd.equals("Change v2c Community"))
            openCommunityPrompt(nodeName);
        else
        if(cmd.equals("Change v3 Passwords"))
            openPasswordsPrompt(nodeName);
    }

    /**
     * Drops every link whose text contains the name, redraws, and reports the node as down unless
     * its status is -1.
     */
    public void printDown(String nodeName)
    {
        for(int j = 0; j < linkList.size(); j++)
            if(linkList.get(j).toString().indexOf(nodeName) != -1)
            {
                linkList.remove(j);
                j--;
            }

        draw();
        L2ApUnit node;
        // The node must still be on the map; the lookup is used without a null check.
        if((node = mapPane.getComponent_L2(nodeName)).getStatus() != -1)
        {
            mainInterface.setStatusMsg(getName(), (new StringBuilder()).append(nodeName).append(" is down!").toString(), 1);
            mainInterface.setStatusMsg("Event Log", (new StringBuilder()).append(getName()).append(": 1 node down!").toString(), 1);
            setStatus((new StringBuilder()).append(nodeName).append(" is down").toString());
        }
    }

    /**
     * Reloads the link details, then each node's icons, and refreshes every node, skipping the
     * route box by name.
     */
    public void refreshMapAndLink()
    {
        mapPane.loadLinkDetails();
        int numOfcomp = mapPane.getComponentCount();
        L2ApUnit node = null;
        for(int j = 0; j < numOfcomp; j++)
            if(!mapPane.getComponent(j).getName().equals("RouteBox"))
            {
                (node = (L2ApUnit)mapPane.getComponent(j)).loadIcons();
                node.refresh();
            }

        mapPane.revalidate();
    }

    /**
     * Stops polling and the timeout of every node and removes each unit's own child components. It
     * starts at index 1 because the route box is child 0.
     */
    private void stopAllNodes()
    {
        int numOfcomp = mapPane.getComponentCount();
        L2ApUnit node = null;
        for(int j = 1; j < numOfcomp; j++)
        {
            (node = (L2ApUnit)mapPane.getComponent(j)).stopPollingTable();
            node.stopTimeout();
            node.removeAll();
        }

    }

    /**
     * Scales each node's stored position by the zoom factor, then redraws the links so the lines
     * follow. Example: posX 200 with factor 1.25 becomes 250.
     */
    public void replot(double currentZoom)
    {
        int numOfcomp = mapPane.getComponentCount();
        L2ApUnit node;
        for(int j = 0; j < numOfcomp; j++)
            if(!mapPane.getComponent(j).getName().equals("RouteBox"))
            {
                node = (L2ApUnit)mapPane.getComponent(j);
                node.setPosition(node.getPosX() * currentZoom, node.getPosY() * currentZoom);
            }

        draw();
    }

    public void setAPV2Community(String nodeName, String apCommunity)
    {
        L2ApUnit node = getL2ApUnit(nodeName);
        // Version 1 with "-" for the three v3 fields, the same argument order addNode passes to
        // setPasswords.
        node.setPasswords(1, apCommunity, "-", "-", "-");
    }

    public void setAPV3Passwords(String nodeName, String wrUser, String authKey, String privKey)
    {
        L2ApUnit node = getL2ApUnit(nodeName);
        // Version 3 keeps "-" in the community slot.
        node.setPasswords(3, "-", wrUser, authKey, privKey);
    }

    public void setLinkList(Vector list)
    {
        // Keeps the caller's Vector itself, so later changes on either side are shared.
        linkList = list;
    }

    /**
     * Takes the caller's Vector as the new block list and removes every listed node found on the
     * map: its timeout is stopped, the unit is removed, every link containing its name is dropped,
     * and a message is logged for it. Names that are not on the map are skipped, yet they still
     * count in the event-log total.
     */
    public void setList(Vector blockList)
    {
        blockedList = blockList;
        String nodeName = null;
        for(int pos = 0; pos < blockedList.size(); pos++)
        {
            nodeName = blockedList.get(pos).toString();
            L2ApUnit node;
            if((node = mapPane.getComponent_L2(nodeName)) == null)
                continue;
            node.stopTimeout();
            mapPane.remove(node);
            for(int j = 0; j < linkList.size(); j++)
            {
                if(linkList.get(j).toString().indexOf(nodeName) == -1)
                    continue;
                linkList.removeElementAt(j);
                j--;
            }

            mainInterface.setStatusMsg(getName(), (new StringBuilder()).append(nodeName).append(" is blocked!").toString(), 1);
        }

        draw();
        revalidate();
        if(blockedList.size() > 0)
            mainInterface.setStatusMsg("Event Log", (new StringBuilder()).append(getName()).append(": ").append(blockedList.size()).append(" nodes blocked!").toString(), 1);
    }

    /**
     * The stored filter is handed to the next PerformanceAnalysis window opened by
     * openPerformanceAnalysis.
     */
    public void setPAFilter(boolean showNeighbour, boolean showClient, boolean showDataIn, boolean showDataOut, Vector filterList)
    {
        paShowNeighbour = showNeighbour;
        paShowClient = showClient;
        paShowDataIn = showDataIn;
        paShowDataOut = showDataOut;
        paNodes = filterList;
    }

    public void setPort(int portNo)
    {
        // Used by the next openPort and by saving; a server that is already running keeps its old
        // port.
        port = portNo;
    }

    /**
     * Resets only the flag, icon and tip, so the next port action calls openPort again.
     */
    public void setReturn()
    {
        portOpen = false;
        portButton.setIcon(onlineIcon);
        portButton.setToolTipText("Initiate Port");
    }

    public void setStatus(String message)
    {
        statusField.setText(message);
    }

    public void setStatusMsg(String message, int criterion)
    {
        mainInterface.setStatusMsg(getName(), message, criterion);
        // Criterion -1 sends the message to this map's tab only, without a copy in the event log.
        if(criterion != -1)
            mainInterface.setStatusMsg("Event Log", (new StringBuilder()).append(getName()).append(": ").append(message).toString(), criterion);
    }

    public void setTransparency(float transparency)
    {
        mapPane.setTranparency(transparency);
        mapPane.repaint();
    }

    final void openTransparencyDialog()
    {
        sliderDialog slider = new sliderDialog(mainInterface.getthis(), "", mapPane.getTransparency(), this);
        centerWindow(slider);
    }

    /**
     * First run one minute after the call, then every five minutes at a fixed rate, on the Timer's
     * own background thread. Within this file it is called only from openPort, after the portOpen
     * guard. A Timer made this way is not a daemon, so its thread keeps running until stopTimeout
     * cancels it.
     */
    public void startTimeout()
    {
        timeoutTimer = new Timer();
        initialDelay = 60000;
        period = 300000;
        timeoutTimer.scheduleAtFixedRate(new TimerTask() {

            public final void run()
            {
                runNodeStatistics(L2MapContainer.this);
            }
        }
, initialDelay, period);
    }

    public void stopTimeout()
    {
        // Nulling the Timer makes repeated calls no-ops and lets startTimeout create a fresh one,
        // since a cancelled Timer cannot be scheduled again.
        if(timeoutTimer == null)
        {
            return;
        } else
        {
            timeoutTimer.cancel();
            timeoutTimer = null;
            return;
        }
    }

    final void onActivated()
    {
        mainInterface.activated(getName());
    }

    /**
     * Tears down in order: status tab reset and logged, server interrupted if one was ever
     * started, nodes stopped while mapPane still holds them, timer cancelled, children removed and
     * animation stopped, and only then is this frame handed to removeMe.
     */
    final void onClosed()
    {
        mainInterface.resetStatusTab(getName());
        mainInterface.setStatusMsg("Event Log", (new StringBuilder()).append("L2-Map Removed: '").append(getName()).append("'").toString(), 2);
        if(port_server != null)
            port_server.interrupt();
        stopAllNodes();
        stopTimeout();
        removeAll();
        loadIndicator.stopAnimation();
        mainInterface.removeMe(this);
    }

    private void writeNodeStatistics()
    {
        // A copy of the components, as this runs on the Timer thread, not the Swing event thread.
        Component compList[] = mapPane.getComponents();
        int numOfcomp = compList.length;
        L2ApUnit node;
        // Starts at index 1, skipping the route box at index 0; each node gets its own status and
        // the current block list.
        for(int j = 1; j < numOfcomp; j++)
        {
            node = (L2ApUnit)compList[j];
            node.writingStatistic(node.getStatus(), blockedList);
        }

    }

    /**
     * Zooms by currentZoom percent. Scroll positions are captured before anything resizes, and a
     * refused mapzoom returns with nothing changed. mapPane is taken out of the scroll pane while
     * it resizes and its nodes are replotted, then put back in the viewport. skipLoc leaves the
     * scrollbars where they are, which zoomFitAction needs while it steps.
     */
    final void zoom(double currentZoom, boolean skipLoc)
    {
        int hValue = scrollPane.getHorizontalScrollBar().getValue();
        int vValue = scrollPane.getVerticalScrollBar().getValue();
        double scale = currentZoom / 100D;
        if(!mapPane.mapzoom(scale, scrollPane.getSize()))
            return;
        scrollPane.revalidate();
        scrollPane.remove(mapPane);
        mapPane.mapresize();
        replot(scale);
        mapPane.repaint();
        scrollPane.getViewport().add(mapPane);
        if(skipLoc)
            return;
        // Keep the view centred on the same point after zooming
        SwingUtilities.invokeLater(new Runnable() {

            public final void run()
            {
                Dimension d = scrollPane.getSize();
                // The old view centre (half the viewport plus the scroll value) is scaled and half
                // the viewport taken off again. Example: a 600 px wide viewport at hValue 200 with
                // factor 1.25 gives (300 + 200) * 1.25 - 300 = 325. This runs later so the
                // scrollbars already know the new map size.
                scrollPane.getHorizontalScrollBar().setValue((int)((d.getWidth() / 2D + (double)hValue) * scale - d.getWidth() / 2D));
                scrollPane.getVerticalScrollBar().setValue((int)((d.getHeight() / 2D + (double)vValue) * scale - d.getHeight() / 2D));
            }
        }
);
    }

    final void zoomToPercent(double currentZoom)
    {
        zoom(currentZoom, false);
    }

    /**
     * The child count includes the route box: 1 means no nodes, so the whole map is fitted; 2
     * means one node, which is centred without zooming. With more nodes, the extreme node on each
     * side is found (ties go to the later child), then the map is zoomed step by step and scrolled
     * so the leftmost and topmost nodes sit near the top-left corner.
     */
    public void zoomFitAction()
    {
        int numOfNode = mapPane.getComponentCount();
        if(numOfNode == 1)
        {
            zoomFitSingleNode();
            return;
        }
        if(numOfNode == 2)
        {
            scrollPane.getHorizontalScrollBar().setValue((int)(mapPane.getComponent(1).getLocation().getX() - scrollPane.getSize().getWidth() / 2D));
            scrollPane.getVerticalScrollBar().setValue((int)(mapPane.getComponent(1).getLocation().getY() - scrollPane.getSize().getHeight() / 2D));
            revalidate();
            return;
        }
        Component compList[] = mapPane.getComponents();
        double minX = compList[1].getLocation().getX();
        double maxX = compList[1].getLocation().getX();
        double minY = compList[1].getLocation().getY();
        double maxY = compList[1].getLocation().getY();
        int left = 1;
        int right = 1;
        int top = 1;
        int bottom = 1;
        for(int j = 2; j < numOfNode; j++)
        {
            if(compList[j].getLocation().getX() <= minX)
            {
                minX = compList[j].getLocation().getX();
                left = j;
            }
            if(compList[j].getLocation().getX() >= maxX)
            {
                maxX = compList[j].getLocation().getX();
                right = j;
            }
            if(compList[j].getLocation().getY() <= minY)
            {
                minY = compList[j].getLocation().getY();
                top = j;
            }
            if(compList[j].getLocation().getY() >= maxY)
            {
                maxY = compList[j].getLocation().getY();
                bottom = j;
            }
        }

        // When a single node is the extreme on both axes, the code centres on child 1 as in the
        // one-node case.
        if(left == right && top == bottom)
        {
            scrollPane.getHorizontalScrollBar().setValue((int)(mapPane.getComponent(1).getLocation().getX() - scrollPane.getSize().getWidth() / 2D));
            scrollPane.getVerticalScrollBar().setValue((int)(mapPane.getComponent(1).getLocation().getY() - scrollPane.getSize().getHeight() / 2D));
            revalidate();
            return;
        }
        // Copies of left and top, because the Runnable below can only capture variables that are
        // never reassigned.
        int LEFT = left;
        int TOP = top;
        // Zoom repeatedly until the outermost nodes fill the viewport, or until mapPane refuses a
        // zoom step and so leaves its base width as it was
        for(double zoom = 0.0D; zoom != 1.0D;)
        {
            compList = mapPane.getComponents();
            // The factor is viewport size over the node span plus a 100 px margin, and the smaller
            // axis wins. Example: an 800x600 viewport with spans 300 and 500 gives 800/400 = 2 and
            // 600/600 = 1, so 1 is used and the loop ends after this step.
            double zoomWidth = scrollPane.getWidth() / ((compList[right].getX() - compList[left].getX()) + 100D);
            double zoomHeight = scrollPane.getHeight() / ((compList[bottom].getY() - compList[top].getY()) + 100D);
            zoom = zoomWidth <= zoomHeight ? zoomWidth : zoomHeight;
            double oldWidth = mapPane.baseWidth;
            zoom(zoom * 100D, true);
            if(mapPane.baseWidth == oldWidth)
                break;
            mapPane.setSize(mapPane.getPreferredSize());
            mapPane.revalidate();
        }

        repaint();
        revalidate();
        SwingUtilities.invokeLater(new Runnable() {

            public final void run()
            {
                // Queued so it runs after layout, leaving 30 px left of the leftmost node and 20
                // px above the topmost.
                scrollPane.getHorizontalScrollBar().setValue(mapPane.getComponent(LEFT).getX() - 30);
                scrollPane.getVerticalScrollBar().setValue(mapPane.getComponent(TOP).getY() - 20);
            }
        }
);
    }

    /**
     * Zooms so the map fills the viewport's longer side: a 600x900 viewport with a map height of
     * 1200 gives 0.75, passed to zoom as 75.
     */
    private void zoomFitSingleNode()
    {
        Dimension d = scrollPane.getSize();
        double zoom = 0.0D;
        if(d.getWidth() < d.getHeight())
            zoom = d.getHeight() / mapPane.mapHeight;
        else
            zoom = d.getWidth() / mapPane.mapWidth;
        zoom(100D * zoom, false);
    }

    /**
     * Default read-write community given to nodes created from neighbour reports.
     */
    private final String community;
    private int port;
    private int initialDelay;
    private int period;
    /**
     * Null until the first openPort; onClosed checks for that before interrupting.
     */
    private L2ReportServer port_server;
    /**
     * Null whenever no statistics timer is running; see stopTimeout.
     */
    private Timer timeoutTimer;
    JPanel southPanel;
    /**
     * Counts nodes found; the report-parsing addNode zeroes it on every report.
     */
    int nodeCount;
    L2ApUnit currentNode;
    /**
     * Names that addNode, addNeighbours and getActiveNodeList leave out; replaced as a whole by
     * setList.
     */
    Vector blockedList;
    BorderLayout mainLayout;
    BorderLayout toolbarLayout;
    BorderLayout statusLayout;
    Vector paNodes;
    private boolean paShowNeighbour;
    private boolean paShowClient;
    private boolean paShowDataIn;
    private boolean paShowDataOut;
    GridLayout apLayout;
    ImageIcon blockedIcon;
    ImageIcon importIcon;
    ImageIcon lockIcon;
    ImageIcon onlineIcon;
    ImageIcon saveIcon;
    ImageIcon offlineIcon;
    ImageIcon unlockIcon;
    ImageIcon zoomFitIcon;
    ImageIcon zoomInIcon;
    ImageIcon zoomOutIcon;
    ProfileLog profileLog;
    boolean neverSaved;
    boolean locked;
    boolean portOpen;
    JButton blockedButton;
    JButton importButton;
    JButton lockButton;
    JButton saveButton;
    JButton portButton;
    JButton zoomFitButton;
    JButton zoomInButton;
    JButton zoomOutButton;
    JLabel statusLabel;
    JLabel loadLabel;
    MapPane mapPane;
    JMenu fileMenu;
    JMenu settingsMenu;
    JMenu mapMenu;
    JMenuBar menuBar;
    JMenuItem blockListItem;
    JMenuItem closeItem;
    JMenuItem importItem;
    JMenuItem lockItem;
    JMenuItem performanceItem;
    JMenuItem socketPortItem;
    JMenuItem printItem;
    JMenuItem saveItem;
    JMenuItem saveAsItem;
    JMenuItem initiatePortItem;
    JMenuItem transparencyItem;
    JCheckBoxMenuItem displayRouteItem;
    JMenuItem zoomFitItem;
    JMenuItem zoomInItem;
    JMenuItem zoomOutItem;
    JPanel eastPanel;
    JPanel northPanel;
    JScrollPane scrollPane;
    JTextField statusField;
    JToolBar toolBar;
    /**
     * Child 0 of mapPane, named "RouteBox"; the component loops skip it by that name or by
     * starting at index 1.
     */
    ColoredTextPane routePopup;
    /**
     * Undirected link strings of the form "a=b", added by addNeighbours and drawn by draw.
     */
    Vector linkList;
    LoadingIconAnimator loadIndicator;
    InterfaceMain mainInterface;
    JPanel contentPanel;
    PopupMenu popupMenu;
}
