/*
 * Panel built in one of two forms, chosen by the constructor argument. The bar form is one row of
 * item label, signalBar and value label, filled through setItem, setBarValue, setValue and
 * setValueForeground. The tree form is a bold title over a vertical stack of group trees, filled
 * through createNode or createFailedFrame. Expanding or collapsing a group tree calls back through
 * BarTreeExpansionListener into onTreeExpanded or onTreeCollapsed, which change the panel height
 * by 33 pixels.
 */
package fentavia;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

public class barContainer extends JPanel



{



	BorderLayout mainLayout;



	BorderLayout bottomLayout;



	GridBagLayout gridPanelLayout;



	GridBagLayout barLayout;



	JLabel itemLabel;



	JPanel gridPanel;


    JPanel wrapperPanel;



	JPanel treePanel;



	JLabel valueLabel;



	signalBar signalBar;


    TransparentTreeCellRenderer treeRenderer;



	DefaultMutableTreeNode rootNode;



	JLabel titleLabel;



	VerticalFlowLayout treeLayout;


   /**
    *
    * graph type: 0 for the signal bar layout; any other value for the client tree layout.
    */

	public barContainer( int graph_type )

	{

		itemLabel = new JLabel();

		treePanel = new JPanel();

		gridPanelLayout = new GridBagLayout();

		wrapperPanel = new JPanel();

		bottomLayout = new BorderLayout();

		valueLabel = new JLabel();

		signalBar = new signalBar();

		barLayout = new GridBagLayout();

		treeLayout = new VerticalFlowLayout();

		titleLabel = new JLabel();

		mainLayout = new BorderLayout();

		gridPanel = new JPanel();

        try
        {
          if( graph_type == 0 )
          {
            initBarLayout();
          }
          else
          {
            initTreeLayout();
          }
        }
		catch(Exception exception)
        {
			// A failure is printed, and the panel keeps whatever layout steps finished before it.
			exception.printStackTrace();
        }

	}

	/**
	 * Replaces everything in the tree panel with one status label: red Failed to read when failed
	 * is true, black No Client Found otherwise. It also switches the tree panel from the vertical
	 * flow layout to a FlowLayout, which stays in force for any trees added later.
	 */
	public void createFailedFrame( String tempName, boolean failed )

	{



		setTitle(tempName);

		JLabel flagLabel = new JLabel();

        if( failed )
        {
		  flagLabel.setText("- Failed to read - ");

		  flagLabel.setForeground(Color.RED);
        }
        else
        {
          flagLabel.setText(" - No Client Found -");

          flagLabel.setForeground(Color.BLACK);

        }
        treePanel.setLayout(new FlowLayout());

		treePanel.removeAll();

		treePanel.add(flagLabel);



	}



	/**
	 * Each row is a Vector read at index 0 for the group, 1 for the client, 2 for the channel, 3
	 * for the data rate and 5 for the idle time. Only consecutive rows with the same group share a
	 * tree: groups A, A, B give two trees, A with two clients, while A, B, A gives three.
	 */
	public void createNode(Vector rows)

	{



		String currentGroup = "";

		int groupCount = 0;

		DefaultMutableTreeNode clientNode = null;

		for(int i = 0; i < rows.size(); i++)

		{

			Object group = ((Vector)rows.get(i)).get(0);

			Object client = ((Vector)rows.get(i)).get(1);

			Object channel = ((Vector)rows.get(i)).get(2);

			Object dataRate = ((Vector)rows.get(i)).get(3);

			Object idleTime = ((Vector)rows.get(i)).get(5);

			// String.equals against the saved group text matches only a String group, so a group
			// of any other type starts a new tree on every row.
			if(!currentGroup.equals(group))

			{

				if(rootNode != null && rootNode.getChildCount() == 0)

				{

					DefaultMutableTreeNode noClientNode = new DefaultMutableTreeNode("No Client");

					rootNode.add(noClientNode);

				}

				currentGroup = group.toString();

				// buildTree reads the rootNode field, so the new root has to be assigned before
				// the call.
				rootNode = new DefaultMutableTreeNode("");

				buildTree(new JTree());

				rootNode.setUserObject(group);

				groupCount++;

			}

			clientNode = new DefaultMutableTreeNode(client);

			rootNode.add(clientNode);

			// Child labels carry fixed prefixes and units: channel 6 and rate 54 give Channel:   6
			// and Datarate:   54 Mbps.
			DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode((new StringBuffer()).append("Channel:   ").append(channel).toString());

			DefaultMutableTreeNode dataRateNode = new DefaultMutableTreeNode((new StringBuffer()).append("Datarate:   ").append(dataRate).append(" Mbps").toString());

			DefaultMutableTreeNode idleTimeNode = new DefaultMutableTreeNode((new StringBuffer()).append("Idle Time: ").append(idleTime).append(" s").toString());

			clientNode.add(channelNode);

			clientNode.add(dataRateNode);

			clientNode.add(idleTimeNode);

		}



		// Minimum height is 14 pixels plus 24 for each group tree made in this call, so three
		// groups give 86.
		setMinimumSize(new Dimension(30, 14 + 24 * groupCount));



	}



	/**
	 * Wraps the current rootNode in a new JTree with 10-point blue Dialog text, 13-pixel rows,
	 * angled lines and the renderer made in initTreeLayout. It registers a
	 * BarTreeExpansionListener on the tree and appends it to the tree panel.
	 */
	final void buildTree(JTree tree)

	{



		JTree groupTree = new JTree(rootNode);

		Font font = new Font("Dialog", Font.PLAIN, 10);

		groupTree.setFont(font);

		groupTree.setForeground(Color.blue);

		groupTree.setRowHeight(13);

		groupTree.addTreeExpansionListener(new BarTreeExpansionListener(this));

		groupTree.setShowsRootHandles(true);

		groupTree.setOpaque(false);

		groupTree.getSelectionModel().setSelectionMode(TreeSelectionModel.CONTIGUOUS_TREE_SELECTION);

		groupTree.putClientProperty("JTree.lineStyle", "Angled");

		groupTree.setCellRenderer(treeRenderer);

		treePanel.add(groupTree, null);



	}



	final void onTreeCollapsed(TreeExpansionEvent event)

    {



		// Width is pinned at 30, and the height drops by the same 33 pixels that onTreeExpanded
		// adds. The event source is cast to JTree, so only trees may reach this method.
		setSize(new Dimension(30, getSize().height - 33));

		((JTree)event.getSource()).setSelectionRow(-1);

		revalidate();



	}



	final void onTreeExpanded(TreeExpansionEvent event)

	{



		setSize(new Dimension(30, getSize().height + 33));

		((JTree)event.getSource()).setSelectionRow(-1);

		revalidate();



	}



	/**
	 * Item label goes in grid column 0 with no horizontal weight, and a wrapper goes in column 1
	 * and takes all spare width. Inside the wrapper the signal bar, padded 68 pixels wider, fills
	 * the center and the value label sits at the east edge.
	 */
	private void initBarLayout() throws Exception

	{



		setLayout(barLayout);

		itemLabel.setFont(new Font("Dialog", Font.PLAIN, 10));

		valueLabel.setFont(new Font("Dialog", Font.PLAIN, 10));

		setMinimumSize(new Dimension(30, 10));

		setOpaque(false);

		setPreferredSize(new Dimension(0, 10));

		itemLabel.setSize(new Dimension(20, 10));

		gridPanel.setLayout(gridPanelLayout);

		wrapperPanel.setLayout(bottomLayout);

		valueLabel.setMaximumSize(new Dimension(30, 15));

		valueLabel.setMinimumSize(new Dimension(30, 15));

		itemLabel.setMaximumSize(new Dimension(87, 15));

		itemLabel.setMinimumSize(new Dimension(87, 15));

		wrapperPanel.setOpaque(false);

		gridPanel.setOpaque(false);

		add(itemLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 3, 0, 3), 0, 0));

		add(wrapperPanel, new GridBagConstraints(1, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 0, 3), 0, 0));

		wrapperPanel.add(gridPanel, "Center");

		gridPanel.add(signalBar, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 0, 3), 68, 0));

		wrapperPanel.add(valueLabel, "East");



	}



	/**
	 * Leaf nodes get ./img/leaf.gif and the open and closed icons are cleared, so group and client
	 * rows show text only.
	 */
	private void initTreeLayout() throws Exception

	{



		setLayout(mainLayout);

		mainLayout.setHgap(10);

        treeRenderer = new TransparentTreeCellRenderer();

		treeRenderer.setLeafIcon(new ImageIcon("./img/leaf.gif"));

		treeRenderer.setOpenIcon(null);

		treeRenderer.setClosedIcon(null);

		setOpaque(false);

		titleLabel.setFont(new Font("Dialog", Font.BOLD, 11));

		add(titleLabel, "North");

		add(treePanel, "Center");

		treePanel.setLayout(treeLayout);

		treePanel.setOpaque(false);



	}



	public void setBarValue(int value, int maximum)

	{



		signalBar.setMaximum(maximum);

		signalBar.setValue(value);



	}

	public void setItem(String text)

    {



		itemLabel.setText(text);



	}



	public void setTitle(String title)

	{



		titleLabel.setText(title);



	}



	public void setValue(String text)

	{



		valueLabel.setText(text);

		// Only the exact text Failed turns the item label red; nothing here resets that color, so
		// it stays red until setValueForeground changes it.
		if(text.equals("Failed"))

			itemLabel.setForeground(Color.red);



	}

	public void setValueForeground(Color color)

	{



		valueLabel.setForeground(color);

		itemLabel.setForeground(color);



	}



}
