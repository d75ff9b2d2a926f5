package fentavia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Dialog with two single-selection lists; items move between available and blocked, and only OK
 * pushes both lists to the map container.
 */
public class BlockList extends JDialog {

  //DefaultListModel
  DefaultListModel availableModel;
  DefaultListModel blockedModel;

  //Layouts
  FlowLayout bottomLayout;
  GridBagLayout listPanelLayout;
  GridBagLayout contentLayout;
  GridBagLayout buttonPanelLayout;

  //Buttons
  JButton addButton;
  JButton addAllButton;
  JButton cancelButton;
  JButton okButton;
  JButton removeButton;
  JButton removeAllButton;

  //Labels
  JLabel titleLabel;
  JLabel availableLabel;
  JLabel blockedLabel;

  //Lists
  final JList availableList = new JList();

  final JList blockedList = new JList();

  //Panels
  JPanel listPanel;
  JPanel bottomPanel;
  JPanel buttonPanel;
  JPanel contentPanel;

  //Map containers
  InterfaceMapContainer mapContainer = null;
  InterfaceL2MapContainer l2MapContainer = null;

  //Scrollpanes
  JScrollPane availableScroll;
  JScrollPane blockedScroll;

  public BlockList() {
    this(null, "", false);
  }

  public BlockList(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    //content panel to contain everything
    contentPanel = new JPanel();
    //panel contains lists and selection buttons
    listPanel = new JPanel();
    //panel contains selection buttons in gridbaglayout
    buttonPanel = new JPanel();
    //panel contains ok and cancel buttons
    bottomPanel = new JPanel();

    //label identifying the available list
    availableLabel = new JLabel();
    //scrollpane for the available list
    availableScroll = new JScrollPane(availableList);
    //label identifying the blocked list
    blockedLabel = new JLabel();
    //scrollpane for the blocked list
    blockedScroll = new JScrollPane(blockedList);

    //add selection from left to right
    addButton = new JButton();
    //add all from left to right
    addAllButton = new JButton();
    //remove selection from right to left
    removeButton = new JButton();
    //remove all from right to left
    removeAllButton = new JButton();



    //Title label
    titleLabel = new JLabel();
    //OK
    okButton = new JButton();
    //Cancel
    cancelButton = new JButton();

    // This layout object is created and discarded; the dialog keeps the content pane's default
    // layout.
    new BorderLayout();
    //layout other panels which use GridbagLayout
    this.listPanelLayout = new GridBagLayout();
    this.buttonPanelLayout = new GridBagLayout();
    this.contentLayout = new GridBagLayout();
    this.bottomLayout = new FlowLayout();


    //models for lists
    this.availableModel = new DefaultListModel();
    this.blockedModel = new DefaultListModel();

    // Any setup failure is only printed, so the dialog can still open partly built.
    try {
      //initialize all components' properties
      initComponents();
      pack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //block all nodes
  final void blockAll() {
    // The size is read once before copying, so adding to the other model during the loop does not
    // change the bound.
    int length = availableModel.getSize();

    for (int i = 0; i < length; i++)
      blockedModel.addElement(availableModel.elementAt(i));

    //clear the list
    availableModel.removeAllElements();

    // Resetting the same model is harmless; the lists already show model changes.
    availableList.setModel(availableModel);
    blockedList.setModel(blockedModel);
  }

  //add selection to right listbox
  final void blockSelected() {
    // Without a selection getSelectedValue would return null, which would then be added to the
    // blocked list.
    if (availableList.isSelectionEmpty()) {
      return;
    }
    //get selected item
    Object objSelected = availableList.getSelectedValue();

    //remove from left listbox
    availableModel.removeElement(objSelected);
    //add selected item to right listbox
    blockedModel.addElement(objSelected);

    availableList.setModel(availableModel);
    blockedList.setModel(blockedModel);
  }

  //cancel
  final void closeDialog() {
    dispose();
  }

  //OK
  final void applyAndClose() {
    //Acquire all elements in the right listbox
    Object[] arrayForBlocked = blockedModel.toArray();
    //Transfer them into a Vector object
    Vector vecForBlocked = new Vector();
    for (int i = 0; i < arrayForBlocked.length; i++) {
      vecForBlocked.add(arrayForBlocked[i]);
    }

    Object[] arrayForAvailable = availableModel.toArray();
    Vector vecForAvailable = new Vector();
    for (int i = 0; i < arrayForAvailable.length; i++) {
      vecForAvailable.add(arrayForAvailable[i]);
    }
    // The dialog is disposed before the container is updated, so the update runs even though the
    // window is gone.
    dispose();

    //store into map container
    if (mapContainer != null)
      //MapContainer set Two Lists
      mapContainer.setList(vecForAvailable, vecForBlocked);
    else
      //MapContainer set Only one List
      l2MapContainer.setList(vecForBlocked);
  }

  //unblock all nodes
  final void unblockAll() {
    // Mirrors blockAll in the opposite direction; items are appended, so earlier order in the
    // available list is kept and returned items go to the end.
    int length = blockedModel.getSize();

    for (int i = 0; i < length; i++) {
      availableModel.addElement(blockedModel.elementAt(i));
    }

    blockedModel.removeAllElements();

    availableList.setModel(availableModel);
    blockedList.setModel(blockedModel);
  }

  //remove selection in right side from the list
  final void unblockSelected() {
    if (blockedList.isSelectionEmpty())
      return;

    //get selected item
    Object objSelected = blockedList.getSelectedValue();
    //remove from listbox
    blockedModel.removeElement(objSelected);
    //add to listbox
    availableModel.addElement(objSelected);

    availableList.setModel(availableModel);
    blockedList.setModel(blockedModel);
  }

  //disable Unblock button, enable block button
  final void selectAvailable() {
    // Selecting in one list clears the other so only one move button is active at a time.
    if (!availableList.isSelectionEmpty()) {
      addButton.setEnabled(true);
      removeButton.setEnabled(false);
      blockedList.clearSelection();
    }
  }

  //disable block button, enable Unblock button
  final void selectBlocked() {
    if (!blockedList.isSelectionEmpty()) {
      removeButton.setEnabled(true);
      addButton.setEnabled(false);
      availableList.clearSelection();
    }
  }

  //Initialize GUI
  private void initComponents() throws Exception {
    //OK button
    okButton.setText("OK");
    // OK, Add, Add All, Remove, Remove All and Cancel each go through their own small listener
    // class that calls back into this dialog.
    okButton.addActionListener(new BlockListApplyListener(this));

    //Right side list with items to block
    blockedList.setBackground(Color.white);
    blockedList.setBorder(BorderFactory.createEtchedBorder());

    //Left side list with available items
    availableList.setBackground(Color.white);
    availableList.setBorder(BorderFactory.createEtchedBorder());
    //only one item can be selected at a time, not multiple
    availableList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    //add a mouselistener ie if a item is selected enable the
    //add to blocked listbox button
    availableList.addMouseListener(new BlockListAvailableClickListener(this));

    blockedList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    blockedList.addMouseListener(new BlockListBlockedClickListener(this));

    //blocked label
    blockedLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
    blockedLabel.setText("Nodes to Block:");

    //insets panel to house some buttons
    buttonPanel.setLayout(buttonPanelLayout);
    //Content panel's layout
    contentPanel.setLayout(contentLayout);
    //available Label
    availableLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
    availableLabel.setText("Available Nodes:");
    //block button
    addButton.setText("Add >>");
    addButton.addActionListener(new BlockListBlockListener(this));
    //bottom layout
    bottomPanel.setLayout(bottomLayout);

    cancelButton.setEnabled(true);
    cancelButton.setText("Cancel");
    //cancel button
    cancelButton.addActionListener(new BlockListCancelListener(this));
    //title label
    titleLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
    titleLabel.setText("Please select nodes to block:");
    //block all
    addAllButton.setText("Add All >>");
    addAllButton.addActionListener(new BlockListBlockAllListener(this));
    //disabled until an item in the blocked listbox is selected
    removeButton.setEnabled(false);
    removeButton.setSelected(false);
    removeButton.setText("<< Remove");
    removeButton.addActionListener(new BlockListUnblockListener(this));
    //holder for both listboxes and buttons in between
    listPanel.setLayout(listPanelLayout);
    //unblock all
    removeAllButton.setText("<< Remove All");
    removeAllButton.addActionListener(new BlockListUnblockAllListener(this));
    //alignment in flowlayout to center
    bottomLayout.setAlignment(FlowLayout.CENTER);
    //add contentPanel to frame of BlockList
    this.getContentPane().add(contentPanel);

    //content panel
    //title label
    contentPanel.add(titleLabel,
        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                               , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 15, 0, 10), 212, 0));
    //panel that house listboxes and in between buttons
    contentPanel.add(listPanel,
        new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                               , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 15, 5, 10), 10, 68));
    //left side listbox
    listPanel.add(availableScroll,
        new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                               , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 0), 130, 57));

    //right side listbox
    listPanel.add(blockedScroll,
        new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0
                               , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 10), 130, 57));

    //left side label and  right side label, disposed in GridBagLayout
    listPanel.add(availableLabel,
        new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                               , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
    listPanel.add(blockedLabel,
        new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0
                               , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    //insets panel cuz some extra space between two listboxes
    listPanel.add(buttonPanel,
        new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                               , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 2, 0, 2), 20, 0));
    //block
    buttonPanel.add(addButton,
        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                               , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 40, 0));
    //unblock all
    buttonPanel.add(removeAllButton,
        new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                               , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 7, 0));
    //block all
    buttonPanel.add(addAllButton,
        new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0
                               , GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 24, 0));
    //unblock
    buttonPanel.add(removeButton,
        new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                               , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 0));

    //ok and cancel
    contentPanel.add(bottomPanel,
        new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                               , GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 313, 0));
    bottomPanel.add(okButton, null);
    bottomPanel.add(cancelButton, null);

  }

  //block and unblock lists
  final void setLists(Vector vecAvail, Vector vecBlock) {
    // Blocked items are loaded first so the contains check below can skip available items that are
    // already blocked; models are appended to, so calling this twice duplicates blocked entries.
    Object[] arrayB = vecBlock.toArray();
    Object[] arrayA = vecAvail.toArray();

    //fetch for blocking listbox
    for (int i = 0; i < arrayB.length; i++)
      blockedModel.addElement(arrayB[i]);

    //fetch for unblocking listbox
    for (int i = 0; i < arrayA.length; i++) {
      //only add available nodes which are not already blocked
      if (!blockedModel.contains(arrayA[i])) {
        // contains uses equals, so two distinct objects with equal values count as the same node.
        availableModel.addElement(arrayA[i]);
      }
    }

    availableList.setModel(availableModel);
    blockedList.setModel(blockedModel);
  }

}
