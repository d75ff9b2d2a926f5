package fentavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The MIB browser as MeshMainFrame builds it: the mesh MIB loaded into its tree at start, and what
 * a click on a node of that tree hands to the MIB panel and the toolbar.
 */
public class MibBrowserTest
{
  MeshMainFrame frame;

  @Before
  public void buildFrame()
  {
    // A fresh frame per test starts the tree with nothing selected and both SNMP buttons in their
    // initial state; the @After dispose releases its window.
    frame = new MeshMainFrame();
  }

  @After
  public void disposeFrame()
  {
    frame.dispose();
  }

  @Test
  public void clickOnAScalarShowsItsSyntaxAndAllowsSetOnlyWhenWritable()
  {
    clickNode("meshDeviceRole");
    assertEquals(".1.3.6.1.4.1.14125.1.2.1.8", frame.mibPanel.oidField.getText());
    assertEquals("INTEGER { gateway(1), relay(2), clientRelay(3) }", frame.mibPanel.syntaxField.getText());
    assertTrue(frame.mibPanel.descriptionArea.getText().contains("role"));
    assertTrue(frame.snmpGetButton.isEnabled());
    // meshDeviceRole is read-only in the MIB, so Set stays disabled; meshRebootNow below is
    // writable and enables it.
    assertFalse(frame.snmpSetButton.isEnabled());
    clickNode("meshRebootNow");
    assertTrue(frame.snmpSetButton.isEnabled());
    // Clicking a scalar disables Load Table, whatever a table click enabled before.
    assertFalse(frame.loadTableButton.isEnabled());
  }

  @Test
  public void clickOnATableGivesTheMibPanelItsReadableColumns()
  {
    clickNode("meshTrapDestTable");
    assertTrue(frame.loadTableButton.isEnabled());
    assertFalse(frame.snmpGetButton.isEnabled());
    // no agent answers on this address; the columns come from the MIB, the not-accessible index
    // column left out
    frame.mibPanel.hostField.setText("127.0.0.1");
    frame.loadTableButton.doClick();
    assertEquals(9, frame.mibPanel.table.getColumnCount());
    assertEquals("meshTrapDestAddress", frame.mibPanel.table.getColumnName(0));
    assertEquals("meshTrapDestStatus", frame.mibPanel.table.getColumnName(8));
  }

  /** Selects the node with this label in the MIB tree and clicks the tree, as a user would. */
  void clickNode(String label)
  {
    JTree tree = frame.mibTree.getTree();
    // A depth-first walk where the first matching label wins, so the labels searched for must be
    // unique in the tree.
    Enumeration<?> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
    while (nodes.hasMoreElements())
    {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
      if (label.equals(node.getUserObject().toString()))
      {
        tree.setSelectionPath(new TreePath(node.getPath()));
        // The selection is set before the click so the click finds the node already selected; the
        // event is sent to the view with the tree as its source, at (5,5), with one click.
        frame.mibTreeView.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        return;
      }
    }
    // A missing label fails the test rather than silently clicking nothing.
    throw new AssertionError("no " + label + " in the MIB tree");
  }
}
