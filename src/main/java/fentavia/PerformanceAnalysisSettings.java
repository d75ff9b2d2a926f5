/*
 * Runs a modal settings dialog for a performance analysis: four check boxes pick the graph kinds
 * to view, and the user builds a list of filter strings from a node, a graph type and an item.
 * setCheckBox, setNodeList and setFilterList preset it; setFilterList also hands over the Vector
 * that OK later refills, so it has to be called before OK is pressed. Button listeners built in
 * jbInit are given this dialog. OK copies the list model into that Vector, passes the choices to
 * the analysis interface, asks it to generate output and closes, while Cancel only closes.
 */
package fentavia;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class PerformanceAnalysisSettings extends JDialog {
    BorderLayout filterListLayout;
    BorderLayout filterListButtonLayout;
    GridBagLayout filterInputLayout;
    GridBagLayout viewGraphLayout;
    GridBagLayout mainLayout;
    /**
     * Receives the filter settings and the generate request when OK is pressed; fixed at
     * construction.
     */
    final InterfacePerformanceAnalysis analysisInterface;
    JCheckBox neighbourNodesCheckBox;
    JCheckBox clientsSignalCheckBox;
    JCheckBox dataInCheckBox;
    JCheckBox dataOutCheckBox;
    JButton addButton;
    JButton cancelButton;
    JButton okButton;
    JButton removeButton;
    JLabel itemLabel;
    JLabel graphTypeLabel;
    JLabel nodeListLabel;
    JList filterJList;
    JPanel filterPanel;
        JPanel viewGraphPanel;
        JPanel buttonPanel;
    JPanel filterListPanel;
        JPanel filterInputPanel;
        JPanel filterListButtonPanel;
            JScrollPane filterListScrollPane;
    JTextField itemTextField;
    JComboBox graphTypeCombo;
    JComboBox nodeCombo;
    /**
     * Set by setFilterList to the caller's own Vector, not a copy, so refilling it on OK changes
     * what the caller holds.
     */
    Vector filterList;
    /**
     * Model behind filterJList; each entry is a "node -> graph type -> item" string, and it is the
     * only record of edits until OK copies it out.
     */
    DefaultListModel filterListModel;
    JPanel mainPanel=new JPanel();
    VerticalFlowLayout filterPanelLayout;

    /**
     * The third super argument makes the dialog modal, so showing it blocks the caller until
     * dispose runs. All components are created before jbInit, which only configures and arranges
     * them; if jbInit throws, the trace is printed and the dialog is still built, but pack is
     * never reached.
     */
    public PerformanceAnalysisSettings(PerformanceAnalysis newPerformanceAnalysis, InterfacePerformanceAnalysis newAnalysisInterface) {
        super(newPerformanceAnalysis, "Settings", true);
        filterPanel=new JPanel();
            viewGraphPanel=new JPanel();
                dataOutCheckBox=new JCheckBox();
                dataInCheckBox=new JCheckBox();
                clientsSignalCheckBox=new JCheckBox();
                neighbourNodesCheckBox=new JCheckBox();
            buttonPanel=new JPanel();
                okButton=new JButton();
                cancelButton=new JButton();
        filterPanelLayout=new VerticalFlowLayout();
            filterListPanel=new JPanel();
                filterInputPanel=new JPanel();
                    nodeListLabel=new JLabel();
                    itemTextField=new JTextField();
                    addButton=new JButton();
                    itemLabel=new JLabel();
                    graphTypeLabel=new JLabel();
                    nodeCombo=new JComboBox();
                    graphTypeCombo=new JComboBox();
                    filterInputLayout=new GridBagLayout();
        viewGraphLayout=new GridBagLayout();
        filterListLayout=new BorderLayout();
            filterListScrollPane=new JScrollPane();
            filterListModel=new DefaultListModel();
            filterJList=new JList(filterListModel);
            filterListButtonPanel=new JPanel();
                removeButton=new JButton();
        filterListButtonLayout=new BorderLayout();
        mainLayout=new GridBagLayout();
        analysisInterface=newAnalysisInterface;
        try {
            jbInit();
            pack();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
  
    }

    /**
     * Builds a filter string from the two combo selections and the item text, e.g. node AP1, graph
     * type Client and item 42 give "AP1 -> Client -> 42", and appends it unless an identical
     * string is already listed.
     */
    void addButton_actionPerformed() {
        Object objNode=nodeCombo.getSelectedItem();
        Object objGraphType=graphTypeCombo.getSelectedItem();
        String strItem;
        // Only an exactly empty item is refused; spaces alone count as text and are added.
        if ((strItem=itemTextField.getText()).equals("")) {
            return;
        } else {
            //check if filter is in the list, return if found
            int i, j=filterListModel.getSize();
            // Linear scan over the model; matching is on the whole string, so the same item under
            // another node or graph type is a separate filter.
            for (i=0;i<j;i++) {
                if (filterListModel.get(i).equals(objNode+" -> "+objGraphType+" -> "+strItem)) return;
            }
            //add filter into list
            filterListModel.addElement(objNode+" -> "+objGraphType+" -> "+strItem);
            filterJList.revalidate();
            return;
        }
    }

    /**
     * Closes without touching the interface or the filter Vector, so edits made in the list model
     * are dropped.
     */
    void cancelButton_actionPerformed() {
        this.dispose();
        return;
    }

    void okButton_actionPerformed() {
        // Counts ticked boxes, 0 to 4; e.g. only Data In and Data Out ticked gives 2.
        int proCounter=0;
        if (neighbourNodesCheckBox.isSelected()) proCounter++;
        if (clientsSignalCheckBox.isSelected()) proCounter++;
        if (dataInCheckBox.isSelected()) proCounter++;
        if (dataOutCheckBox.isSelected()) proCounter++;
        
        //call analysisInterface to update variables
        renewFilterList();
        // renewFilterList has just run, so the Vector passed here holds the model's current
        // entries; setFilter precedes generateAction so generation sees the new settings.
        analysisInterface.setFilter(
            neighbourNodesCheckBox.isSelected(),
            clientsSignalCheckBox.isSelected(),
            dataInCheckBox.isSelected(),
            dataOutCheckBox.isSelected(),
            proCounter,
            filterList);
        //call to generate graph/tables
        analysisInterface.generateAction();
        // Runs only after generateAction returns, so the dialog stays open while generation is
        // called.
        this.dispose();
        return;
    }

    void removeButton_actionPerformed() {
        // getSelectedIndex gives -1 when nothing is selected, in which case nothing is removed.
        int selectedFilterNumber=filterJList.getSelectedIndex();
        if (selectedFilterNumber!=-1) filterListModel.removeElementAt(selectedFilterNumber);
    }
    
    
    
    /**
     * Arranges mainPanel in three rows of one column: the View Graph check boxes, the Filter
     * panel, and the OK and Cancel buttons. The Filter panel stacks an input grid (node, graph
     * type, then item field with Add) over the Filter List, with Remove at its lower right.
     */
    private void jbInit() throws Exception {
        mainPanel.setLayout(mainLayout);
        viewGraphPanel.setLayout(viewGraphLayout);
        dataOutCheckBox.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        dataOutCheckBox.setText("Data Out");
        dataInCheckBox.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        dataInCheckBox.setText("Data In");
        clientsSignalCheckBox.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        clientsSignalCheckBox.setText("Clients Signal Strength");
        neighbourNodesCheckBox.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        neighbourNodesCheckBox.setText("Neighbour Nodes Signal Strength");
        okButton.setText("OK");
        okButton.addActionListener(new PerformanceSettingsOkListener(this));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new PerformanceSettingsCancelListener(this));
        filterPanel.setLayout(filterPanelLayout);
        filterPanelLayout.setVerticalFill(true);
            nodeListLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
            nodeListLabel.setText("Node List");
            filterInputPanel.setLayout(filterInputLayout);
            itemTextField.setBorder(BorderFactory.createLoweredBevelBorder());
            itemTextField.setText("");
            addButton.setText("Add");
            addButton.addActionListener(new PerformanceSettingsAddListener(this));
            itemLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
            itemLabel.setText("Item");
            graphTypeLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
            graphTypeLabel.setText("Graph Type");
            // These four labels become the middle part of each filter string, and their order
            // matches the four check boxes.
            graphTypeCombo.addItem("Neighbour");
            graphTypeCombo.addItem("Client");
            graphTypeCombo.addItem("Data In");
            graphTypeCombo.addItem("Data Out");
            nodeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
            graphTypeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        this.setSize(new Dimension(300, 462));
        filterListPanel.setLayout(filterListLayout);
        filterJList.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        filterJList.setForeground(Color.blue);
        // Remove relies on single selection because it deletes only one index.
        filterJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        filterListScrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
        // Gives the list area a preferred 260 by 100 pixels, which pack uses when sizing the
        // dialog.
        filterListScrollPane.setPreferredSize(new Dimension(260, 100));
        removeButton.setMargin(new Insets(2, 10, 2, 10));
        removeButton.setText("Remove");
        removeButton.addActionListener(new PerformanceSettingsRemoveListener(this));
        filterListButtonPanel.setLayout(filterListButtonLayout);
        // Check boxes go in column 0, rows 0 to 3, left-aligned.
        viewGraphPanel.add(neighbourNodesCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
        this.getContentPane().add(mainPanel);
        mainPanel.add(viewGraphPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0));
        viewGraphPanel.add(clientsSignalCheckBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
        viewGraphPanel.add(dataInCheckBox, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
        viewGraphPanel.add(dataOutCheckBox, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
        viewGraphPanel.setBorder(new TitledBorder(new EtchedBorder(), "View Graph",
				TitledBorder.LEFT, TitledBorder.TOP, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12)));
				
				
		filterPanel.setBorder(new TitledBorder(new EtchedBorder(), "Filter",
				TitledBorder.LEFT, TitledBorder.TOP, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12)));
        // Weight 1.0 on y makes the Filter row alone take any extra height; the other two rows
        // have 0.
        mainPanel.add(filterPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 6, 0));
         filterPanel.add(filterInputPanel, null);
            filterInputPanel.add(nodeListLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
            // Both combos span columns 1 and 2, while row 2 splits those columns between the item
            // field and the Add button.
            filterInputPanel.add(nodeCombo, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            filterInputPanel.add(itemTextField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 71, 0));


            filterInputPanel.add(graphTypeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
            filterInputPanel.add(graphTypeCombo, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 102, 0));
            filterInputPanel.add(addButton, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            filterInputPanel.add(itemLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
            filterPanel.add(filterListPanel, null);
				filterListPanel.setBorder(new TitledBorder(new EtchedBorder(), "Filter List",
				TitledBorder.LEFT, TitledBorder.TOP, new java.awt.Font("Dialog", java.awt.Font.BOLD, 11)));
            filterListPanel.add(filterListScrollPane, BorderLayout.CENTER);
            filterListPanel.add(filterListButtonPanel, BorderLayout.SOUTH);
            filterListButtonPanel.add(removeButton, BorderLayout.EAST);
            // The list is the scroll pane's viewport view, so long filter lists scroll inside the
            // preferred area.
            filterListScrollPane.getViewport().add(filterJList, null);
        mainPanel.add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            buttonPanel.add(okButton, null);
            buttonPanel.add(cancelButton, null);
		//end jbInit
    }
    
    /**
     * Replaces the Vector's contents in place with the model entries in list order, keeping the
     * same object the caller supplied.
     */
    public void renewFilterList() {
        filterList.removeAllElements();
        for (int i=0;i<filterListModel.size();i++) {
            filterList.addElement(filterListModel.get(i));
        }
    }

    /**
     * Arguments map in order to neighbour nodes, clients signal, data in and data out.
     */
    public void setCheckBox(boolean nn_boolean, boolean cs_boolean,
                            boolean rd_boolean, boolean td_boolean) {
        neighbourNodesCheckBox.setSelected(nn_boolean);
        clientsSignalCheckBox.setSelected(cs_boolean);
        dataInCheckBox.setSelected(rd_boolean);
        dataOutCheckBox.setSelected(td_boolean);
    }
    
    /**
     * Keeps the given Vector and appends each element's text to the model without clearing it, so
     * the list shows the existing filters.
     */
    public void setFilterList(Vector nodeFilterList) {
        filterList=nodeFilterList;
        for (int i=0;i<nodeFilterList.size();i++) {
            filterListModel.addElement(nodeFilterList.get(i).toString());
        }
    }
    /**
     * Replaces all combo items; the items are stored as given, and their string form becomes the
     * node part of new filters.
     */
    public void setNodeList(Vector nodeList) {
        nodeCombo.removeAllItems();
        for (int i=0;i<nodeList.size();i++) {
            nodeCombo.addItem(nodeList.get(i));
        }
    }
}
