/*
 * Stand-in for AdventNet's com.adventnet.snmp.ui.MibTree, which no package registry serves.
 * Written for this project over jsmiparser (through MibOperations): a panel showing the loaded
 * MIB files as a tree, one branch per file with its objects by OID.
 */
package com.adventnet.snmp.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;

public class MibTree extends JPanel
{
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("MIBs");
    private final DefaultTreeModel model = new DefaultTreeModel(root);
    private final JTree tree = new JTree(model);

    public MibTree()
    {
        super(new BorderLayout());
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }

    public JTree getTree()
    {
        return tree;
    }

    /** Loads the file and adds it as a branch; throws if it is missing or does not parse. */
    public void addMib(String path) throws Exception
    {
        MibModule module = MibOperations.load(path);
        DefaultMutableTreeNode branch = new DefaultMutableTreeNode(module);
        for (MibNode node : module.getRoots())
        {
            branch.add(branch(node));
        }
        model.insertNodeInto(branch, root, root.getChildCount());
        tree.expandPath(new TreePath(branch.getPath()));
    }

    private static DefaultMutableTreeNode branch(MibNode node)
    {
        DefaultMutableTreeNode branch = new DefaultMutableTreeNode(node);
        for (MibNode child : node.getChildren())
        {
            branch.add(branch(child));
        }
        return branch;
    }

    /** Removes the branch of the file with this name (MibModule.getName()) from the tree. */
    public void deleteMib(String name)
    {
        for (int i = 0; i < root.getChildCount(); i++)
        {
            DefaultMutableTreeNode branch = (DefaultMutableTreeNode) root.getChildAt(i);
            if (((MibModule) branch.getUserObject()).getName().equals(name))
            {
                model.removeNodeFromParent(branch);
                return;
            }
        }
    }

    /** The selected object, or null when nothing or a file's branch is selected. */
    public MibNode getSelectedMibNode()
    {
        TreePath path = tree.getSelectionPath();
        if (path == null)
        {
            return null;
        }
        Object selected = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        return selected instanceof MibNode ? (MibNode) selected : null;
    }

    /** The file the selection lies in, or null when nothing is selected. */
    public MibModule getSelectedMibModule()
    {
        TreePath path = tree.getSelectionPath();
        if (path == null || path.getPathCount() < 2)
        {
            return null;
        }
        return (MibModule) ((DefaultMutableTreeNode) path.getPathComponent(1)).getUserObject();
    }
}
