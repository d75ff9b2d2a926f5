package fentavia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Help > Legend: a non-modal window over the main frame that shows the node icons and link styles
 * the maps draw with (./Data/nodeDetails.DAT and ./Data/linkDetails.DAT), closed by its button.
 */
public class MapLegend extends JDialog
{
  /**
   * Zero rows lets the grid grow and two columns pair a sample with its text. Thirteen node rows
   * plus two link rows give fifteen rows.
   */
  JPanel legendPanel = new JPanel(new GridLayout(0, 2, 10, 2));
  JButton closeButton = new JButton("Close");

  public MapLegend(Frame frame)
  {
    // Non-modal: the caller shows the legend before it centres it.
    super(frame, "Legend", false);
    legendPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
    // Any read failure skips every node row, but the link rows below are still added.
    try
    {
      ObjectInputStream in = new ObjectInputStream(new FileInputStream("./Data/nodeDetails.DAT"));
      // A first object of another type throws ClassCastException, which the catch below also
      // takes.
      ApUnitClass node = (ApUnitClass) in.readObject();
      in.close();
      addItem("Gateway", node.getGwIcon());
      addItem("Gateway (not OK)", node.getGwuIcon());
      addItem("Relay", node.getRelayIcon());
      addItem("Relay (not OK)", node.getRelayuIcon());
      addItem("Client Relay", node.getClientIcon());
      addItem("Client Relay (not OK)", node.getClientuIcon());
      addItem("Layer-2 Gateway", node.getL2gwIcon());
      addItem("Layer-2 Gateway (not OK)", node.getL2gwuIcon());
      addItem("Layer-2", node.getL2Icon());
      addItem("Layer-2 (not OK)", node.getL2uIcon());
      addItem("AP Bridge", node.getBridgeIcon());
      addItem("AP Router", node.getRouterIcon());
      addItem("Off", node.getOffIcon());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // A map pane reads the link styles, falling back to the defaults when the file is missing.
    MapPane map = new MapPane();
    addLink("Solid link", map.thickness1, map.pattern1, map.linkColor1);
    addLink("Weak link", map.thickness2, map.pattern2, map.linkColor2);
    closeButton.addActionListener(new MapLegendCloseListener(this));
    getContentPane().add(legendPanel, "Center");
    getContentPane().add(closeButton, "South");
  }

  private void addItem(String text, Icon icon)
  {
    legendPanel.add(new JLabel(icon));
    legendPanel.add(new JLabel(text));
  }

  private void addLink(String text, float thickness, float[] pattern, Color color)
  {
    DashedLineLabel line = new DashedLineLabel();
    line.setStroke(thickness, pattern, color);
    // GridLayout sizes every cell to the largest preferred size, so this widens all cells to at
    // least 60 pixels.
    line.setPreferredSize(new Dimension(60, 20));
    legendPanel.add(line);
    legendPanel.add(new JLabel(text));
  }

  /**
   * Called from MapLegendCloseListener; dispose frees the window rather than just hiding it.
   */
  final void closeLegend()
  {
    dispose();
  }
}
