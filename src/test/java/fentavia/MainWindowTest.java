/*
 * Drives MeshMainFrame through its own menu items, toolbar buttons, sliders and mouse events, then
 * checks the tabs, panels, logs, files and windows that result. openWindow gives each test a
 * freshly shown frame, and closeWindows disposes every window and deletes the test's map files.
 * Modal dialogs and file choosers are answered by whenShown, which polls on a Swing Timer and must
 * be armed before the click that opens the dialog, because doClick does not return until a modal
 * dialog closes. Tests that talk SNMP start MeshApStandIn from a text file and use waitFor to poll
 * for results produced off the event thread. The helpers find components by type in a window's
 * tree, click buttons by their text, and read colours from styled text.
 */
package fentavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.ObjectOutputStream;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import meshap.MeshApStandIn;

/**
 * The jobs of the main window, each started from the widget a user would use on MeshMainFrame as
 * the program builds it (behind the expiry check), then the rules those jobs rest on.
 */
public class MainWindowTest
{
  /**
   * Replaced by openWindow before every test; JUnit 4 builds a new test instance per test, so
   * nothing carries over between tests.
   */
  MeshMainFrame frame;
  /**
   * Filled by record in the order the recorded dialogs were closed; tests assert on its size and
   * on entries by index.
   */
  final List<String> messages = new ArrayList<>();
  // map files of this run, so that runs sharing the folder do not meet
  final File map = new File("./Map/Open" + System.nanoTime() + ".map");
  /**
   * The two files differ in extension, so they stay apart even if both nanoTime calls return the
   * same value.
   */
  final File l2map = new File("./Map/Open" + System.nanoTime() + ".l2map");

  @Before
  public void openWindow()
  {
    // The frame is built directly, not through MeshApplication, so the splash and the start-up
    // checks are left to the one test that covers them.
    frame = new MeshMainFrame();
    frame.setVisible(true);
  }

  @After
  public void closeWindows()
  {
    // getWindows also returns hidden and undisplayed windows, so dialogs a test left open are
    // closed here instead of being found by whenShown or showing in a later test.
    for (Window window : Window.getWindows())
    {
      window.dispose();
    }
    // delete simply returns false when a test never wrote the file, so cleanup needs no check.
    map.delete();
    l2map.delete();
  }

  // ---- jobs -------------------------------------------------------------------------------------

  @Test
  public void startShowsTheSplashThenTheWindowWithItsFolders()
  {
    // Disposing the per-test frame makes the showing MeshMainFrame found below the one
    // MeshApplication builds.
    frame.dispose();
    new MeshApplication();
    Frame shown = null;
    // If several frames match, the last one in the array wins.
    for (Frame f : Frame.getFrames())
    {
      if (f instanceof MeshMainFrame && f.isShowing())
      {
        shown = f;
      }
    }
    assertNotNull(shown);
    assertEquals(VersionClass.NMS_NAME, shown.getTitle());
    SplashWindow splash = null;
    for (Window w : Window.getWindows())
    {
      // Keeps the last SplashWindow in the window list, whether or not it is showing.
      splash = w instanceof SplashWindow ? (SplashWindow) w : splash;
    }
    assertNotNull(splash);
    // The splash window still exists after start-up but is no longer on screen.
    assertFalse(splash.isShowing());
    for (String dir : new String[] { "./Map", "./Status_Log", "./Alarm_Log", "./Statistic" })
    {
      assertTrue(dir, new File(dir).isDirectory());
    }
    assertTrue(new File("./Data/nodeDetails.DAT").exists());
  }

  @Test
  public void createMapFromTheMenuAddsAnSnmpMapTab()
  {
    // The handler is armed before the click, because doClick blocks inside the modal dialog's own
    // event loop, where the timer then fills and confirms it. Type index 0 gives a plain SNMP map
    // tab titled by the name.
    whenShown("Add New Profile", w -> fillNewMap((NewMapDialog) w, 0, "menuMap"));
    frame.createMapItem.doClick();
    assertEquals("menuMap", frame.mapTabs.getTitleAt(0));
    assertTrue(frame.mapTabs.getComponentAt(0) instanceof MapContainer);
    // Event log tab 0 is the log that exists before any map is open, so the first map's log is at
    // index 1.
    assertEquals("menuMap", frame.eventLogTabs.getTitleAt(1));
    assertTrue(frame.eventLogPane.logArea.getText().contains("New Map Added: 'menuMap'"));
  }

  @Test
  public void createMapFromTheToolbarAddsALayer2MapTab()
  {
    // Type index 1 gives a layer-2 map, whose tab title is prefixed with "[L2]".
    whenShown("Add New Profile", w -> fillNewMap((NewMapDialog) w, 1, "l2map"));
    frame.newMapButton.doClick();
    assertEquals("[L2]l2map", frame.mapTabs.getTitleAt(0));
    assertTrue(frame.mapTabs.getComponentAt(0) instanceof L2MapContainer);
  }

  @Test
  public void openMapReadsMapFilesFromTheMapFolder() throws Exception
  {
    // An SNMP map file starts with a "Profile" line, then key$value lines. The community value is
    // written into the file exactly as it appears here.
    write(map, "Profile\nScannerName$OpenTest\nimagePAtH$./img/default.gif\n"
        + "scanIpAddResS$127.0.0.2\ncoMMuniTy$uZ+Roe+qSws=\nverSIon$1\nblocklist$127.0.0.9=\n");
    // A layer-2 map file starts with "L2 Map Profile" instead, and its stored name already carries
    // the "[L2]" prefix.
    write(l2map, "L2 Map Profile\nScannerName$[L2]OpenTest2\n"
        + "imagePAtH$./img/default.gif\npOrT$8188\nblocklist$\n");
    whenShown("Open", w -> choose(w, map));
    frame.openMapItem.doClick();
    whenShown("Open", w -> choose(w, l2map));
    frame.openMapButton.doClick();
    // One file is opened from the menu item and one from the toolbar button; each adds a map tab
    // in the order it was opened.
    assertEquals(2, frame.mapTabs.getTabCount());
    assertEquals("OpenTest", frame.mapTabs.getTitleAt(0));
    assertEquals("[L2]OpenTest2", frame.mapTabs.getTitleAt(1));
    // The log open before any map, plus one log per opened map: 1 + 2 = 3.
    assertEquals(3, frame.eventLogTabs.getTabCount());
  }

  @Test
  public void cascadeAndTileMoveTheMapsBetweenTabsAndDesktop()
  {
    // addMap opens a map without going through the New Profile dialog.
    frame.addMap("mapA");
    frame.addMap("mapB");
    // In tiled mode the desktop takes the tabs' place in mapPanel and holds one component per open
    // map, here two.
    frame.tileItem.doClick();
    assertSame(frame.tileDesktop, frame.mapPanel.getComponent(0));
    assertEquals(2, frame.tileDesktop.getComponentCount());
    // Cascade puts the tab pane back into mapPanel with both maps still in it; the menu item and
    // the toolbar button are each checked for both modes.
    frame.cascadeButton.doClick();
    assertSame(frame.mapTabs, frame.mapPanel.getComponent(0));
    assertEquals(2, frame.mapTabs.getTabCount());
    frame.tileButton.doClick();
    assertSame(frame.tileDesktop, frame.mapPanel.getComponent(0));
    frame.cascadeItem.doClick();
    assertSame(frame.mapTabs, frame.mapPanel.getComponent(0));
  }

  @Test
  public void viewMenuSelectsTheTabAndTheTabShowsItsCard() throws Exception
  {
    // flush runs any events the click queued before the selection is read.
    frame.mibViewItem.doClick();
    flush();
    // Main tab 1 is the MIB view and tab 2 the alarm view, and the panel of the selected tab is
    // the only one visible.
    assertEquals(1, frame.mainTabs.getSelectedIndex());
    assertTrue(frame.mibPanel.isVisible());
    frame.alarmViewItem.doClick();
    flush();
    assertEquals(2, frame.mainTabs.getSelectedIndex());
    assertTrue(frame.alarmPanel.isVisible());
    assertFalse(frame.mibPanel.isVisible());
    // Selecting a tab by hand also runs the other way: the View menu item for tab 0 becomes
    // selected.
    frame.mainTabs.setSelectedIndex(0);
    flush();
    assertTrue(frame.mapClientSplit.isVisible());
    assertTrue(frame.mapViewItem.isSelected());
  }

  @Test
  public void eventLogTabsBringTheirMapForwardAndShowItsMessages()
  {
    frame.addMap("mapA");
    frame.addMap("mapB");
    // Event log tab i belongs to map tab i-1, so selecting log 1 brings map 0 forward and log 2
    // brings map 1 forward.
    frame.eventLogTabs.setSelectedIndex(1);
    assertEquals(0, frame.mapTabs.getSelectedIndex());
    frame.eventLogTabs.setSelectedIndex(2);
    assertEquals(1, frame.mapTabs.getSelectedIndex());
    // A map name as the first argument routes the message to that map's own log tab instead of the
    // general log.
    frame.setStatusMsg("mapA", "Scan Stopped", 1);
    assertTrue(((TextPaneContainer) frame.eventLogTabs.getComponentAt(1)).logArea.getText().contains("Scan Stopped"));
  }

  @Test
  public void mibTabLoadsAndUnloadsMibFiles() throws Exception
  {
    // The number of top-level children under the MIB tree root is taken before the load so that
    // the change can be compared.
    int loaded = frame.mibTree.getTree().getModel().getChildCount(frame.mibTree.getTree().getModel().getRoot());
    whenShown("Load MIB File...", w -> choose(w, new File("mib/ENGENIUS-CLIENT-MIB.txt")));
    frame.loadMibButton.doClick();
    javax.swing.JTree tree = frame.mibTree.getTree();
    assertEquals(loaded + 1, tree.getModel().getChildCount(tree.getModel().getRoot()));
    // The last row is taken to be the module that was just loaded.
    tree.setSelectionRow(tree.getRowCount() - 1);
    // Unloading asks for confirmation, which is answered Yes before the click below can return.
    whenShown("Unload MIB?", w -> click(w, "Yes"));
    frame.unloadMibButton.doClick();
    assertEquals(loaded, tree.getModel().getChildCount(tree.getModel().getRoot()));
  }

  @Test
  public void mibToolbarGetsSetsAndWalksTheDevice() throws Exception
  {
    MeshApStandIn aps = MeshApStandIn.start("stubs/meshap/mesh-aps.txt");
    try
    {
      typeMibTarget("127.0.0.2", "private");
      clickMibNode("meshDeviceRole");
      // A Get also switches to the MIB tab and shows the value with its enumeration label.
      frame.snmpGetButton.doClick();
      assertEquals(1, frame.mainTabs.getSelectedIndex());
      assertEquals("gateway(1)", frame.mibPanel.outputArea.getText());
      clickMibNode("meshFreeMemoryNow");
      frame.mibPanel.inputValueField.setText("99");
      // A Set sends the text of inputValueField and prints a success note in place of a value.
      frame.snmpSetButton.doClick();
      assertEquals("(Set Successful...)", frame.mibPanel.outputArea.getText());
      clickMibNode("meshTrapDestTable");
      frame.snmpWalkButton.doClick();
      // The walk completes off the event thread, so the test polls until the expected text
      // appears.
      waitFor(() -> frame.mibPanel.outputArea.getText().contains(": NMS"));
    }
    finally
    {
      aps.stop();
    }
  }

  @Test
  public void mibToolbarLoadsAddsToAndDeletesFromTheDeviceTable() throws Exception
  {
    MeshApStandIn aps = MeshApStandIn.start("stubs/meshap/mesh-aps.txt");
    try
    {
      typeMibTarget("127.0.0.2", "private");
      clickMibNode("meshTrapDestTable");
      frame.loadTableButton.doClick();
      // totalRowField shows the row count once the table has loaded in the background.
      waitFor(() -> "1".equals(frame.mibPanel.totalRowField.getText()));
      // The new row is given as comma-separated values, one per column.
      frame.mibPanel.inputValueField.setText("127.0.0.9,public,u,a,p,1,NMS2,1,1");
      frame.addTableRowButton.doClick();
      waitFor(() -> "2".equals(frame.mibPanel.totalRowField.getText()));
      // Row 1 is the row just added, behind the one row the device already had.
      frame.mibPanel.table.setRowSelectionInterval(1, 1);
      whenShown("Delete?", w -> click(w, "Yes"));
      frame.deleteTableRowButton.doClick();
      waitFor(() -> "1".equals(frame.mibPanel.totalRowField.getText()));
      // Clearing the count makes the wait below depend on the refresh writing it again, not on the
      // old "1".
      frame.mibPanel.totalRowField.setText("");
      frame.refreshTableButton.doClick();
      waitFor(() -> "1".equals(frame.mibPanel.totalRowField.getText()));
      // Queued table model updates must run on the event thread before the cell is read.
      flush();
      assertEquals("127.0.0.1", frame.mibPanel.table.getValueAt(0, 0));
    }
    finally
    {
      aps.stop();
    }
  }

  @Test
  public void trapMenuButtonsAndAlarmSettingsDriveTheAlarmPanel() throws Exception
  {
    int port;
    // Binding port 0 lets the system pick a free port; the socket is closed straight away so the
    // trap listener can bind that port.
    try (DatagramSocket free = new DatagramSocket(0))
    {
      port = free.getLocalPort();
    }
    frame.portField.setText(String.valueOf(port));
    // setButton applies the typed port before listening starts.
    frame.setButton.doClick();
    frame.startTrapItem.doClick();
    assertFalse(frame.startTrapButton.isEnabled());
    assertEquals("Listening to traps...", frame.alarmPanel.statusField.getText());
    // While listening, the port can no longer be bound by another socket.
    assertTrue(taken(port));
    // while listening, a node going down is a Major alarm; the message level decides the pop-up
    frame.alarmBeepSlider.setValue(0);
    frame.msgLevelSlider.setValue(5);
    frame.setStatusMsg("Event Log", "127.0.0.2 is down!", 1);
    assertNull(showing(WarningMessage.class));
    frame.msgLevelSlider.setValue(4);
    frame.setStatusMsg("Event Log", "127.0.0.3 is down!", 1);
    assertNotNull(showing(WarningMessage.class));
    // Both down messages add an alarm row, whether or not a pop-up was shown.
    assertEquals(2, frame.alarmPanel.alarmTable.getRowCount());
    // the View (Severity) box hides them
    frame.severityCheckBoxes[5].setSelected(false);
    assertEquals(0, frame.alarmPanel.alarmTable.getRowCount());
    // Stopping releases the port and re-enables Start; the toolbar buttons are then checked the
    // same way.
    frame.endTrapItem.doClick();
    assertTrue(frame.startTrapButton.isEnabled());
    assertEquals("Stopped.", frame.alarmPanel.statusField.getText());
    assertFalse(taken(port));
    frame.startTrapButton.doClick();
    assertTrue(frame.stopTrapButton.isEnabled());
    frame.stopTrapButton.doClick();
    assertEquals("Stopped.", frame.alarmPanel.statusField.getText());
  }

  @Test
  public void collapsibleBoxesHideAndShowTheirContent()
  {
    // Each pair is a header label and the content it folds. The first click hides the content and
    // switches the header icon to collapseIcon; the second click shows the content again.
    JComponent[][] boxes = {
        { frame.snmpSettingsToggle, frame.snmpSettingsPanel }, { frame.viewTypeToggle, frame.viewTypePanel },
        { frame.severityToggle, frame.severityPanel }, { frame.alarmLevelToggle, frame.alarmLevelContent },
        { frame.clientPropertiesToggle, frame.propertiesCardPanel }, { frame.clientSignalTitle, frame.strengthCardPanel } };
    for (JComponent[] box : boxes)
    {
      clickOn(box[0]);
      assertFalse(box[1].isVisible());
      // The cast requires every header in the list to be a JLabel.
      assertSame(frame.collapseIcon, ((javax.swing.JLabel) box[0]).getIcon());
      clickOn(box[0]);
      assertTrue(box[1].isVisible());
    }
  }

  @Test
  public void hoverHighlightsTheMibButtonsAndTheLevelLabels()
  {
    // The MIB buttons change their own colour on hover; each slider changes the colour of the
    // label paired with it.
    JComponent[][] pairs = { { frame.loadMibButton, frame.loadMibButton }, { frame.unloadMibButton, frame.unloadMibButton },
        { frame.alarmBeepSlider, frame.alarmBeepLabel }, { frame.msgLevelSlider, frame.warningMsgLabel } };
    for (JComponent[] pair : pairs)
    {
      // The events are dispatched straight to the component's listeners, so no real pointer is
      // needed.
      pair[0].dispatchEvent(new MouseEvent(pair[0], MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
      assertFalse(Color.black.equals(pair[1].getForeground()));
      pair[0].dispatchEvent(new MouseEvent(pair[0], MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
      assertEquals(Color.black, pair[1].getForeground());
    }
  }

  @Test
  public void clientStatisticsStartPauseAndRefreshOnTheOnlyMap()
  {
    // With only one map open, Start picks it as the target without showing the map pop-up.
    frame.addMap("mapA");
    clickOn(frame.startDownloadButton);
    assertEquals("mapA", frame.targetMapNameLabel.getText());
    assertSame(frame.pauseIcon, frame.pauseButton.getIcon());
    assertSame(frame.disableStartIcon, frame.startDownloadButton.getIcon());
    // each pass over the map's (no) nodes sets the progress bar to the node count
    waitFor(() -> frame.loadProgress.getMaximum() == 0);
    // Pausing swaps the icons back, so only Start looks active again.
    frame.pauseButton.doClick();
    assertSame(frame.disablePauseIcon, frame.pauseButton.getIcon());
    assertSame(frame.startIcon, frame.startDownloadButton.getIcon());
    // Setting the maximum to 100 makes the wait below depend on a new pass setting it back to 0.
    frame.loadProgress.setMaximum(100);
    frame.refreshButton.doClick();
    waitFor(() -> frame.loadProgress.getMaximum() == 0);
  }

  @Test
  public void mapPopupPicksTheTargetMapWhenSeveralAreOpen()
  {
    frame.addMap("mapA");
    frame.addMap("mapB");
    // With two maps open, Start shows a pop-up with one item per map instead of choosing one.
    clickOn(frame.startDownloadButton);
    assertEquals(2, frame.mapPopup.getItemCount());
    // The pop-up's listeners are called directly with an event from item 1 whose command is
    // "mapB", as choosing that item would do.
    for (ActionListener listener : frame.mapPopup.getActionListeners())
    {
      listener.actionPerformed(new ActionEvent(frame.mapPopup.getItem(1), ActionEvent.ACTION_PERFORMED, "mapB"));
    }
    assertEquals("mapB", frame.targetMapNameLabel.getText());
    assertSame(frame.pauseIcon, frame.pauseButton.getIcon());
    // Pausing stops the download before the windows are disposed.
    frame.pauseButton.doClick();
  }

  @Test
  public void liveStatSettingsFollowTheVersionAndTheToolsEndLocked()
  {
    // Version index 1 shows the username fields and hides the community field; index 0 reverses
    // that.
    frame.versionComboLive.setSelectedIndex(1);
    assertTrue(frame.usernameLiveField.isVisible());
    assertFalse(frame.communityFieldLive.isVisible());
    frame.versionComboLive.setSelectedIndex(0);
    assertTrue(frame.communityFieldLive.isVisible());
    frame.nodeIpField.setText("127.0.0.2");
    // The error dialog appears after the click, so the test polls messages until record has
    // captured it.
    whenShown("Failed to Open", this::record);
    frame.runLiveStatItem.doClick();
    waitFor(() -> messages.size() == 1);
    // Each dialog needs its own handler, because whenShown fires only once.
    whenShown("Failed to Open", this::record);
    frame.discoveryItem.doClick();
    waitFor(() -> messages.size() == 2);
    assertTrue(messages.get(0).startsWith("Failed to open Live Stat Window"));
    assertTrue(messages.get(1).startsWith("Failed to open Discovery Tool"));
    assertTrue(messages.get(1).contains("The feature has been locked"));
  }

  @Test
  public void advancedViewAndHelpItemsOpenTheirWindows()
  {
    // Both windows are open when doClick returns, so they do not block the click.
    frame.performanceItem.doClick();
    assertNotNull(showing(PerformanceAnalysis.class));
    frame.viewLogItem.doClick();
    assertNotNull(showing(ViewLogDialog.class));
    whenShown("About", this::record);
    frame.aboutItem.doClick();
    // The count is read straight after doClick, so this passes only if the About dialog blocks
    // until record closes it.
    assertEquals(1, messages.size());
    frame.legendItem.doClick();
    MapLegend legend = showing(MapLegend.class);
    assertFalse(legend.isModal());
    assertEquals(2 * 15, legend.legendPanel.getComponentCount());
    // closeButton disposes the legend window instead of only hiding it.
    legend.closeButton.doClick();
    assertFalse(legend.isDisplayable());
  }

  @Test
  public void customizeMapShowsTheToolThenRedrawsTheOpenMapsWithTheSavedStyle() throws Exception
  {
    frame.addMap("mapA");
    frame.addL2Map("[L2]mapB");
    // The link style file is shared with other runs, so its bytes are saved first and written back
    // in the finally block.
    File links = new File("./Data/linkDetails.DAT");
    byte[] saved = Files.readAllBytes(links.toPath());
    try
    {
      // what the tool's Save & Apply leaves behind, then the tool is closed
      whenShown("Map Customization Tool", w -> {
        // Runs in the tool's modal loop, before the tool is closed, writing the style file that
        // the open maps then read.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(links)))
        {
          out.writeObject(new LinkClass(new float[] { 20, 0, 0, 0 }, 2f, Color.magenta, new float[] { 20, 5, 10, 5 }, 2f, Color.red));
        }
        catch (Exception e)
        {
          throw new AssertionError(e);
        }
        w.dispose();
      });
      frame.customizeMapItem.doClick();
      // Both map kinds take linkColor1 from the first colour in the saved LinkClass, here magenta.
      assertEquals(Color.magenta, ((MapContainer) frame.mapTabs.getComponentAt(0)).mapPane.linkColor1);
      assertEquals(Color.magenta, ((L2MapContainer) frame.mapTabs.getComponentAt(1)).mapPane.linkColor1);
    }
    finally
    {
      Files.write(links.toPath(), saved);
    }
  }

  @Test
  public void exitAndTheCloseBoxAskBeforeShuttingDown()
  {
    // Cancel keeps the frame displayable for both the Exit menu item and the window's close box.
    whenShown("Shut Down?", w -> click(w, "Cancel"));
    frame.exitItem.doClick();
    assertTrue(frame.isDisplayable());
    whenShown("Shut Down?", w -> click(w, "Cancel"));
    // The close box is simulated by sending WINDOW_CLOSING directly to the frame.
    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    assertTrue(frame.isDisplayable());
  }

  // ---- rules ------------------------------------------------------------------------------------

  @Test
  public void newMapDialogRefusesShortOddAndTakenNames()
  {
    // An open map named "taken" makes that name a duplicate.
    frame.addMap("taken");
    // In order: empty, three characters, 31 characters, a space, and the name already in use; each
    // is expected to produce one Error dialog.
    String[] names = { "", "abc", "a_very_long_map_name_of_31_char", "my map", "taken" };
    for (String name : names)
    {
      // The Error handler is armed from inside the New Profile dialog, before OK is clicked,
      // because that click blocks in the modal Error dialog. Cancel then closes New Profile so the
      // next name starts fresh.
      whenShown("Add New Profile", w -> {
        whenShown("Error", this::record);
        fillNewMap((NewMapDialog) w, 0, name);
        ((NewMapDialog) w).cancelButton.doClick();
      });
      frame.createMapItem.doClick();
    }
    // No name was accepted, so only the map added above is open.
    assertEquals(1, frame.mapTabs.getTabCount());
    assertEquals(names.length, messages.size());
    assertTrue(messages.get(1).startsWith("Name too short"));
    assertTrue(messages.get(2).startsWith("Name too long"));
    assertTrue(messages.get(3).startsWith("No special character"));
    assertTrue(messages.get(4).contains("has been loaded"));
  }

  @Test
  public void everyMibOperationNeedsATargetHost()
  {
    // meshRebootNow is a scalar node and meshTrapDestTable a table node; each set of buttons is
    // tried with the matching node selected.
    clickMibNode("meshRebootNow");
    runMibOperations(frame.snmpGetButton, frame.snmpSetButton, frame.snmpWalkButton);
    clickMibNode("meshTrapDestTable");
    runMibOperations(frame.loadTableButton, frame.refreshTableButton, frame.addTableRowButton, frame.deleteTableRowButton);
  }

  /**
   * Each button is clicked with no host typed. The resulting Error dialog is answered OK, and the
   * output area must then show the no-host text.
   */
  void runMibOperations(AbstractButton... buttons)
  {
    for (AbstractButton button : buttons)
    {
      // Clearing the output makes the wait depend on this button's message, not the previous one.
      frame.mibPanel.outputArea.setText("");
      whenShown("Error", w -> click(w, "OK"));
      button.doClick();
      waitFor(() -> frame.mibPanel.outputArea.getText().equals("(No Target Host IP Address found)"));
    }
  }

  @Test
  public void aMapFileThatFailsToLoadOpensNothing() throws Exception
  {
    // a blank line is read as a node line with too few fields
    write(map, "Profile\nScannerName$Broken\n\nverSIon$1\n");
    whenShown("Open", w -> choose(w, map));
    frame.openMapItem.doClick();
    // A failed load adds neither a map tab nor a log tab; only the starting log tab remains.
    assertEquals(0, frame.mapTabs.getTabCount());
    assertEquals(1, frame.eventLogTabs.getTabCount());
  }

  @Test
  public void aSavedMapReopensWithItsPasswordsWhateverTheLengthOfItsText() throws Exception
  {
    // the saved text is one serialized String; at 266 characters its length bytes hold a line break
    String name = ".map";
    // Each pass adds one "x" to the name and saves again. A serialized string starts with a
    // four-byte stream header, a one-byte string tag and a two-byte length, so index 6 is the low
    // byte of that length. That byte equals '\n' (10) when the encoded text is 256 + 10 = 266
    // bytes.
    do
    {
      name = "x" + name;
      // The password has a non-ASCII character, which takes two bytes in the serialized text and
      // must come back unchanged as index 5 of loadProfile's result.
      frame.profileLog.saveProfile(name, "./img/default.gif", new StringBuffer(), new Vector(), "127.0.0.2",
          "public", "user", "p\u00e4sswort", "phrase", 3, map.getPath());
    }
    while (Files.readAllBytes(map.toPath())[6] != '\n');
    whenShown("Open", w -> choose(w, map));
    frame.openMapItem.doClick();
    // The map reopens under the name passed to saveProfile, including the ".map" that name ends
    // with.
    assertEquals(name, frame.mapTabs.getTitleAt(0));
    assertEquals("p\u00e4sswort", frame.profileLog.loadProfile(map.getPath())[5]);
  }

  @Test
  public void statusMessagesAreGreenRedOrCyanByLevel() throws Exception
  {
    // Levels 0, 1 and 2 go to the general log as green, red and cyan text.
    frame.setStatusMsg("Event Log", "Scan Started", 0);
    frame.setStatusMsg("Event Log", "is down!", 1);
    frame.setStatusMsg("Event Log", "Name changed", 2);
    StyledDocument log = frame.eventLogPane.logArea.getStyledDocument();
    String text = log.getText(0, log.getLength());
    assertEquals(Color.green, colourAt(log, text.indexOf("Scan Started")));
    assertEquals(Color.red, colourAt(log, text.indexOf("is down!")));
    assertEquals(Color.cyan, colourAt(log, text.indexOf("Name changed")));
  }

  // ---- helpers ----------------------------------------------------------------------------------

  /**
   * Runs the action on the event thread once a window with this title shows (e.g. a modal one);
   * the window must be seen on two ticks in a row, so a modal one has entered its event loop.
   */
  static void whenShown(String title, Consumer<Window> action)
  {
    // A one-element array lets the timer's lambda remember the window it matched on an earlier
    // tick.
    Window[] seen = new Window[1];
    // Swing Timer ticks run on the event thread, so the action also runs there, including while a
    // modal dialog's loop is active.
    Timer timer = new Timer(50, null);
    timer.addActionListener(e -> {
      for (Window w : Window.getWindows())
      {
        // Only Dialog and Frame carry a title; any other window gets null and never matches.
        String t = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
        if (w.isShowing() && title.equals(t))
        {
          // The action runs only on the second match of the same window; the first match only
          // records it.
          if (seen[0] == w)
          {
            // The timer is stopped before the action so the action runs once, even if it opens
            // another window with the same title.
            timer.stop();
            action.accept(w);
          }
          // Only the first showing window with the title is checked on each tick.
          seen[0] = w;
          return;
        }
      }
    });
    timer.start();
  }

  /** Keeps the message (or title) of the window and closes it. */
  void record(Window w)
  {
    // The text comes from the first JOptionPane found in the window; a dialog without one is
    // recorded by its title.
    JOptionPane pane = find(w, JOptionPane.class);
    messages.add(pane != null ? String.valueOf(pane.getMessage()) : ((Dialog) w).getTitle());
    // Disposing closes the dialog without choosing any of its options.
    w.dispose();
  }

  static void fillNewMap(NewMapDialog dialog, int type, String name)
  {
    // The type index selects the map kind before OK is clicked, which opens the map or shows an
    // error.
    dialog.profileTypeCombo.setSelectedIndex(type);
    dialog.profileNameField.setText(name);
    dialog.okButton.doClick();
  }

  static void choose(Window w, File file)
  {
    // Uses the first JFileChooser in the window; the absolute path does not depend on the
    // chooser's current folder.
    JFileChooser chooser = find(w, JFileChooser.class);
    chooser.setSelectedFile(file.getAbsoluteFile());
    chooser.approveSelection();
  }

  static void click(Window w, String text)
  {
    // Buttons are searched depth-first; the first one whose text matches exactly is clicked, and
    // if none matches the test fails.
    for (AbstractButton button : findAll(w, AbstractButton.class))
    {
      if (text.equals(button.getText()))
      {
        button.doClick();
        return;
      }
    }
    throw new AssertionError("no button " + text);
  }

  static void clickOn(Component c)
  {
    // Sends only MOUSE_CLICKED at (5,5) with a click count of 1, without the press and release
    // events, straight to the component.
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
  }

  void typeMibTarget(String host, String community)
  {
    frame.mibPanel.hostField.setText(host);
    frame.mibPanel.communityField.setText(community);
  }

  /** Selects the node with this label in the MIB tree and clicks the tree, as a user would. */
  void clickMibNode(String label)
  {
    javax.swing.JTree tree = frame.mibTree.getTree();
    // depthFirstEnumeration visits every node, and the first node whose user object prints as the
    // label is used.
    java.util.Enumeration<?> nodes = ((javax.swing.tree.DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
    while (nodes.hasMoreElements())
    {
      javax.swing.tree.DefaultMutableTreeNode node = (javax.swing.tree.DefaultMutableTreeNode) nodes.nextElement();
      if (label.equals(node.getUserObject().toString()))
      {
        tree.setSelectionPath(new javax.swing.tree.TreePath(node.getPath()));
        // The tree view is clicked after the selection changes so its mouse handler acts on the
        // new node.
        clickOn(frame.mibTreeView);
        return;
      }
    }
    throw new AssertionError("no " + label + " in the MIB tree");
  }

  /**
   * Returns the first showing window of the given type, or null if none is showing.
   */
  static <T> T showing(Class<T> type)
  {
    for (Window w : Window.getWindows())
    {
      if (type.isInstance(w) && w.isShowing())
      {
        return type.cast(w);
      }
    }
    return null;
  }

  static <T> T find(Container c, Class<T> type)
  {
    List<T> all = findAll(c, type);
    return all.isEmpty() ? null : all.get(0);
  }

  /**
   * Walks the tree in pre-order: a matching child is added before its descendants, which gives
   * find and click their order.
   */
  static <T> List<T> findAll(Container c, Class<T> type)
  {
    List<T> found = new ArrayList<>();
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child))
      {
        found.add(type.cast(child));
      }
      if (child instanceof Container)
      {
        found.addAll(findAll((Container) child, type));
      }
    }
    return found;
  }

  static Color colourAt(StyledDocument doc, int offset)
  {
    // Reads the foreground colour of the character run at the offset; offset is -1 if the text was
    // not found.
    return StyleConstants.getForeground(doc.getCharacterElement(offset).getAttributes());
  }

  static void write(File file, String text) throws Exception
  {
    // FileWriter uses the platform default charset and replaces any earlier content.
    try (FileWriter out = new FileWriter(file))
    {
      out.write(text);
    }
  }

  static boolean taken(int port)
  {
    // If the bind succeeds the port was free, and the socket is closed again at once; a
    // SocketException is read as the port being in use.
    try (DatagramSocket socket = new DatagramSocket(port))
    {
      return false;
    }
    catch (java.net.SocketException e)
    {
      return true;
    }
  }

  static void flush() throws Exception
  {
    // invokeAndWait with an empty task returns only after every event queued earlier has run;
    // calling it on the event thread throws an Error.
    SwingUtilities.invokeAndWait(() -> { });
  }

  static void waitFor(BooleanSupplier condition)
  {
    // Checks up to 100 times, 100 ms apart (about 10 s). An interrupt ends the wait early, and the
    // final assert fails the test if the condition still does not hold.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
    {
      try
      {
        Thread.sleep(100);
      }
      catch (InterruptedException e)
      {
        return;
      }
    }
    assertTrue(condition.getAsBoolean());
  }
}
