/*
 * Builds a Swing dialog for restyling map nodes and links, and stores the result as two serialized
 * objects, nodeDetails.DAT and linkDetails.DAT, under ./Data. A CardLayout holds two pages
 * switched by a pair of radio buttons. The node page edits thirteen icon paths plus whether the IP
 * label is shown and its colour. The link page edits colour, thickness and a four-value dash
 * pattern for a solid and a weak link, previewed in two DashedLineLabel components. The
 * constructor builds and lays out the widgets, then loadSavedData copies the files into them or
 * falls back to built-in defaults; the widgets hold the working state until a save method rebuilds
 * ApUnitClass or LinkClass from them and overwrites its file. The static loadSettings and
 * saveDefaultData prepare ./Data without needing a dialog.
 */
package fentavia;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Besides being the window, the class keeps the styles being edited in its widgets: swatch
 * foregrounds carry link colours, text fields carry thickness and dash numbers, and each icon
 * label's icon carries a file path that is read back through toString when saving.
 */
public class MapCustomizationTool extends JDialog
{
	BorderLayout linkPageLayout, ctrlBorderLayout,
		solidLinkLayout, weakPanelLayout, colorPanelLayout,
		weakSwatchLayout;

	ButtonGroup radioGroup;
    /**
     * Becomes pagePanel's layout; showNodePage and showLinkPage fetch it again through getLayout
     * and switch by the card names NodePage and LinkPage given when the pages are added.
     */
    CardLayout pageLayout;
    FlowLayout itemLayout;
	GridBagLayout previewLayout, mainLayout, nodeFormLayout, nodeCtrlLayout,
	solidPanelLayout, solidBottomLayout, weakFormLayout, weakBottomLayout,
		iconPanelLayout;
	GridLayout linkGridLayout;

	JButton nodeDefaultButton, linkCloseButton, nodeCloseButton, solidUpdateButton,
		weakUpdateButton, linkSaveButton, nodeSaveButton, iconUpdateButton,
		ipColorButton, importButton, linkDefaultButton, solidColorButton,
		weakColorButton;
	JCheckBox ipCheckBox;
	JColorChooser colorChooser;
	/**
	 * Most of these are captions. solidSwatch and weakSwatch hold state: each shows a fixed X
	 * whose foreground colour is the current colour of its link style.
	 */
	JLabel itemLabel, offLabel, apBridgeLabel, srcLabel, apRouterLabel,
		weakPatternLabel, nodeIndicationLabel, previewLabel2, solidLine2Label,
		weakLine2Label, iconTitleLabel, solidLine1Label, solidSpace1Label,
		solidSpace2Label, weakSpace1Label, weakLine1Label, weakSpace2Label,
    	layer2GwLabel, layer2Label, colorLabel, clientRelayLabel,
		relayLabel, previewLabel, dashLabel, thicknessLabel, weakColorLabel,
		weakThicknessLabel, gatewayLabel, labelForegroundLabel, showIpLabel,
		weakSwatch, solidSwatch;
	JPanel ctrlPanel, weakPanel, solidPanel, solidBottomPanel, weakFormPanel,
		nodeFormPanel, weakBottomPanel, iconPanel, previewPanel,
		pagePanel, itemPanel, nodePagePanel, linkPagePanel, linkPanel, nodeButtonPanel,
		linkButtonPanel, solidLinkPanel, solidSwatchPanel, weakSwatchPanel;
	JRadioButton linkRadio, nodeRadio;
	JTextField solidThicknessField, weakThicknessField, solidDash1, solidDash2,
		solidDash3, solidDash4, weakDash1, weakDash2, weakDash3, weakDash4,
		iconPathField;

	/**
	 * The icon box last clicked on the node page, or null when none is picked; applySelectedIcon
	 * writes the path field's image into it and then sets this back to null.
	 */
	JLabel selectedIconLabel = null;
	/**
	 * Assigned only in loadSavedData when linkDetails.DAT is read; saving builds a new LinkClass
	 * from the previews instead, so this keeps the values read at construction.
	 */
	LinkClass linkData;
	/**
	 * Thirteen node icon boxes. Index map: 0–1 gateway, 2–3 relay, 4–5 client relay, 6–7 layer-2
	 * gateway, 8–9 layer-2, 10 AP bridge, 11 AP router, 12 off. saveNodeData reorders them into
	 * the ApUnitClass argument order.
	 */
	JLabel[] iconLabels;
	/**
	 * Assigned only when nodeDetails.DAT is read; saveDefaultData and saveNodeData declare a local
	 * of the same name, so this field keeps the loaded object.
	 */
	ApUnitClass nodeUnit;
	/**
	 * Root of the content pane, given 460 by 400 as both minimum and preferred size, so pack sizes
	 * the dialog around that.
	 */
	JPanel mainPanel = new JPanel();
	/**
	 * Sample text whose foreground is the IP label colour being edited; saveNodeData reads the
	 * colour from here and chooseIpColor and loadDefaultIcons write it.
	 */
	JLabel ipLabel;
	/**
	 * Line previews. After a successful parseSolidStyle or parseWeakStyle they hold the accepted
	 * stroke, which saveLinkData reads back through getDashes, getLineWidth and getColor.
	 */
	DashedLineLabel solidPreview, weakPreview;

	/**
	 * Creates the components first so that initComponents, which configures and nests them and
	 * ends by loading saved data, finds its fields set.
	 */
	public MapCustomizationTool(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);

	    pagePanel = new JPanel();
		ctrlPanel = new JPanel();
		itemLabel= new JLabel();
		itemPanel= new JPanel();
		linkRadio = new JRadioButton();
		nodeRadio = new JRadioButton();
		radioGroup = new ButtonGroup();
		nodePagePanel = new JPanel();
		linkPagePanel = new JPanel();
	    pageLayout = new CardLayout();
	    ctrlBorderLayout = new BorderLayout();
		mainLayout = new GridBagLayout();
		nodeButtonPanel = new JPanel();
		nodeDefaultButton = new JButton();
		nodeSaveButton = new JButton();
		nodeFormPanel = new JPanel();
		iconPathField = new JTextField();
		importButton = new JButton();
		srcLabel = new JLabel();
		nodeFormLayout = new GridBagLayout();
		iconTitleLabel = new JLabel();
		nodeIndicationLabel = new JLabel();
		showIpLabel = new JLabel();
		labelForegroundLabel = new JLabel();
		nodeCtrlLayout = new GridBagLayout();
		ipCheckBox= new JCheckBox();
		ipLabel = new JLabel();
		ipColorButton = new JButton();
		linkPageLayout = new BorderLayout();
		linkPanel = new JPanel();
		linkButtonPanel = new JPanel();
		linkDefaultButton = new JButton();
		linkSaveButton = new JButton();
		linkCloseButton = new JButton();
		nodeCloseButton = new JButton();
		solidPreview =  new DashedLineLabel();
		weakPreview = new DashedLineLabel();
		solidLinkPanel = new JPanel();
		linkGridLayout = new GridLayout();
		weakPanel = new JPanel();
		solidLinkLayout = new BorderLayout();
		weakPanelLayout = new BorderLayout();
		solidPanel = new JPanel();
		colorLabel = new JLabel();
		previewLabel = new JLabel();
		solidColorButton = new JButton();
		thicknessLabel = new JLabel();
		solidThicknessField = new JTextField();
		solidDash1 = new JTextField();
		solidDash2 = new JTextField();
		solidDash4 = new JTextField();
		solidDash3 = new JTextField();
		dashLabel = new JLabel();
		solidBottomPanel = new JPanel();
		solidBottomLayout = new GridBagLayout();
		previewLabel2 = new JLabel();
		weakBottomLayout =  new GridBagLayout();
		weakBottomPanel = new JPanel();
		solidSwatch = new JLabel();
		solidSwatchPanel = new JPanel();
		colorPanelLayout = new BorderLayout();
		solidLine2Label = new JLabel();
		solidLine1Label = new JLabel();
		solidSpace1Label = new JLabel();
		solidSpace2Label = new JLabel();
		solidPanelLayout =  new GridBagLayout();
		solidUpdateButton = new JButton();
		weakUpdateButton = new JButton();
		weakSpace1Label = new JLabel();
		weakDash2 = new JTextField();
		weakLine1Label = new JLabel();
		weakColorLabel = new JLabel();
		weakLine2Label = new JLabel();
		weakThicknessField = new JTextField();
		weakDash1 = new JTextField();
		weakSwatch = new JLabel();
		weakDash3 = new JTextField();
		weakSwatchLayout = new BorderLayout();
		weakThicknessLabel = new JLabel();
		weakSpace2Label =  new JLabel();
		weakFormLayout =  new GridBagLayout();
		weakSwatchPanel = new JPanel();
		weakFormPanel = new JPanel();
		weakColorButton = new JButton();
		weakDash4 = new JTextField();
		weakPatternLabel = new JLabel();
	    itemLayout = new FlowLayout();
		iconPanel =  new JPanel();
		gatewayLabel = new JLabel();
		// Only the array is made here; initComponents fills its thirteen slots before
		// loadSavedData gives them icons.
		iconLabels = new JLabel[13];
		offLabel =  new JLabel();
		apBridgeLabel = new JLabel();
		apRouterLabel = new JLabel();
		layer2GwLabel = new JLabel();
		layer2Label = new JLabel();
		clientRelayLabel = new JLabel();
		relayLabel = new JLabel();
		previewPanel = new JPanel();
		previewLayout =  new GridBagLayout();
		iconPanelLayout = new GridBagLayout();
		iconUpdateButton = new JButton();

		// If initComponents throws, the trace is printed and pack is skipped, so the dialog is
		// constructed without being sized.
		try
		{
			initComponents();
			pack();
		}

		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Save the default values in the respective
	 * objects(for node and for link) and then store the
	 * objects to files using object output streams.
	 */
	static void saveDefaultData()
	{
		// Default icon paths in ApUnitClass argument order: gateway pair, relay pair, client relay
		// pair, off, layer-2 pair, layer-2 gateway pair, AP bridge, AP router, then black IP text
		// and IP display on. loadDefaultIcons sets the widgets to these same paths and flags, so
		// writing defaults and resetting the dialog agree.
		ApUnitClass nodeUnit = new ApUnitClass("img/gateway_ok.gif",
											"img/gateway_nok.gif",
											"img/relay_ok.gif",
											"img/relay_nok.gif",
											"img/cr_ok.gif",
											"img/cr_nok.gif",
											"img/node_off.gif",
											"img/l2_ok.gif",
											"img/l2_nok.gif",
											"img/l2gw_ok.gif",
											"img/l2gw_nok.gif",
											"img/apbridge.gif",
											"img/aprouter.gif",
											Color.black, true);

		// The same two stream variables serve both files; each write opens a new pair over its own
		// path.
		ObjectOutputStream out = null;
		FileOutputStream fOut = null;

		try
		{
			// Relative to the working directory, so ./Data must exist; when called from
			// loadSettings the folder has just been made. A failure here is printed and the link
			// file is still attempted.
			fOut = new FileOutputStream("./Data/nodeDetails.DAT");
			out = new ObjectOutputStream(fOut);
			out.writeObject(nodeUnit);
			out.flush();
			fOut.close();
			out.close();
		}

		catch (Exception se)
		{
			se.printStackTrace();
		}

		// Solid default: pattern {20,0,0,0}, width 1.6, blue; weak default: pattern {20,5,10,5},
		// width 1.6, red. loadDefaultLinkStyle puts the same numbers into the fields.
		LinkClass link =  new LinkClass(new float [] {20,0,0,0},
										1.6f, Color.BLUE,
										new float [] {20,5,10,5},
										1.6f, Color.RED);
		try
		{
			// Opening a FileOutputStream truncates an existing file, so calling this method
			// outside loadSettings' check replaces the user's saved link styles too.
			fOut = new FileOutputStream("./Data/linkDetails.DAT");
			out = new ObjectOutputStream(fOut);
			out.writeObject(link);
			out.flush();
			fOut.close();
			out.close();
		}
		catch(Exception se)
		{
			se.printStackTrace();
		}
	}

	/**
	 * Makes ./Data and, when neither style file is there yet, writes the default
	 * node and link styles; a user's saved customisation is never overwritten.
	 */
	static void loadSettings()
	{
		// mkdir's result is ignored; it returns false when the folder already exists, which is the
		// usual case after the first run.
		new File("./Data/").mkdir();
		// When only one of the two files exists, neither is written; loadSavedData then warns
		// about the missing one and fills its widgets with defaults, and the file stays missing
		// until a save writes it.
		if (!new File("./Data/nodeDetails.DAT").exists() && !new File("./Data/linkDetails.DAT").exists())
			saveDefaultData();
	}

	/**
	 * Show the current information (node icons, label color and IP
	 * display) to the components for node tab.
	 */
	final void showNodeSettings()
	{
		// Needs nodeUnit set and all thirteen iconLabels created; loadSavedData calls it inside
		// its try, so an exception here leads to the default icons.
		ipCheckBox.setSelected(nodeUnit.getState());
		ipLabel.setForeground(nodeUnit.getFontColor());
		// Each stored icon is turned into a path with toString and loaded as a new ImageIcon,
		// whose description is that path, so saveNodeData can read the same string back. The
		// indexes follow the map on iconLabels, which is why the calls after index 5 are out of
		// order.
		iconLabels[0].setIcon(new ImageIcon(nodeUnit.getGwIcon().toString()));
		iconLabels[1].setIcon(new ImageIcon(nodeUnit.getGwuIcon().toString()));
		iconLabels[2].setIcon(new ImageIcon(nodeUnit.getRelayIcon().toString()));
		iconLabels[3].setIcon(new ImageIcon(nodeUnit.getRelayuIcon().toString()));
		iconLabels[4].setIcon(new ImageIcon(nodeUnit.getClientIcon().toString()));
		iconLabels[5].setIcon(new ImageIcon(nodeUnit.getClientuIcon().toString()));
		iconLabels[12].setIcon(new ImageIcon(nodeUnit.getOffIcon().toString()));
		iconLabels[10].setIcon(new ImageIcon(nodeUnit.getBridgeIcon().toString()));
		iconLabels[11].setIcon(new ImageIcon(nodeUnit.getRouterIcon().toString()));
		iconLabels[8].setIcon(new ImageIcon(nodeUnit.getL2Icon().toString()));
		iconLabels[9].setIcon(new ImageIcon(nodeUnit.getL2uIcon().toString()));
		iconLabels[6].setIcon(new ImageIcon(nodeUnit.getL2gwIcon().toString()));
		iconLabels[7].setIcon(new ImageIcon(nodeUnit.getL2gwuIcon().toString()));
	}

	/**
	 * Show the current information [default link style] to the components
	 * for link tab.
	 */
	final void showLinkSettings()
	{
		 // Colours go to the swatches first because the preview strokes below take their colour
		 // from the swatch foreground, the same place parseSolidStyle and parseWeakStyle read it.
		 solidSwatch.setForeground( linkData.getLinkColor1());
		 weakSwatch.setForeground( linkData.getLinkColor2());
		 // String.valueOf on a float gives text such as 1.6, which the parse methods accept again.
		 solidThicknessField.setText( String.valueOf(linkData.getThickness1()));
		 weakThicknessField.setText( String.valueOf(linkData.getThickness2() ));

		// Both patterns need at least four elements; a shorter or null array throws while the
		// fields are filled, and loadSavedData's catch then loads the default link style.
		float[] pattern1 = linkData.getPattern1();
		float[] pattern2 = linkData.getPattern2();

		// Set the dash components for solid link
		solidDash1.setText(String.valueOf(pattern1[0] ));
		solidDash2.setText(String.valueOf( pattern1[1]));
		solidDash3.setText(String.valueOf( pattern1[2]));
		solidDash4.setText(String.valueOf( pattern1[3]));

		// Set the dash components for weak link
		weakDash1.setText(String.valueOf( pattern2[0]));
		weakDash2.setText(String.valueOf( pattern2[1]) );
		weakDash3.setText(String.valueOf( pattern2[2] ));
		weakDash4.setText(String.valueOf(pattern2[3] ));

		// Draw the line on the respective panel with the above mentioned style
		solidPreview.setStroke(linkData.getThickness1(), linkData.getPattern1(),
			solidSwatch.getForeground());
		weakPreview.setStroke(linkData.getThickness2(), linkData.getPattern2(),
			weakSwatch.getForeground());

		// Asks Swing to redraw both previews with the strokes just set.
		solidPreview.repaint();
		weakPreview.repaint();
	}

        /**
         * Disposes the dialog without saving anything.
         */
        final void dismiss ()
            {
                this.dispose ();
            }

        /**
         * Same effect as dismiss.
         */
        final void cancel ()
            {
                this.dispose ();
            }

	/**
	 *	Restore the default node icons and label settings.
     */
    final void restoreDefaults()
	{
		// Only the widgets change; nodeDetails.DAT is rewritten only by a later saveNodeData. The
		// icon selection and path field are left as they are.
		loadDefaultIcons();
    }

	/**
	 * Read the content [line style with related parameters] of respective
	 * components for the solid line and save the values to line creator
	 * component.
	 */
	final void parseSolidStyle()
	{
		// Thickness is parsed first; if it fails, the dash fields are not read at all.
		float fPattern[] =  new float [4];
		float fThickness;

		try
		{
			// The appended f is a float type suffix that Float.parseFloat accepts, so text 2
			// becomes 2f and parses to 2.0. Empty text becomes just f and throws, taking the error
			// path.
			fThickness = Float.parseFloat(solidThicknessField.getText() + "f");
		}

		catch (NumberFormatException nfe)
		{
			// On bad input the preview is hidden and the method returns without calling setStroke.
			JOptionPane.showMessageDialog(this, "Thickness should be integer!", "Error",
				JOptionPane.ERROR_MESSAGE);

			solidPreview.hideLine();
			solidPreview.repaint();
			return;
		}

		try
		{
			// Example: fields 20, 5, 10, 5 give pattern {20,5,10,5}. The first field that does not
			// parse stops the reads, and this local array is dropped with the error.
			fPattern[0] = Float.parseFloat(solidDash1.getText());
			fPattern[1] = Float.parseFloat(solidDash2.getText());
			fPattern[2] = Float.parseFloat(solidDash3.getText());
			fPattern[3] = Float.parseFloat(solidDash4.getText());
		}

		catch(NumberFormatException nfe)
		{
			JOptionPane.showMessageDialog(this, "Pattern should be integer!", "Error",
				JOptionPane.ERROR_MESSAGE);

			solidPreview.hideLine();
			solidPreview.repaint();
			return;
		}

		// showLine undoes an earlier hideLine, so a corrected entry brings the preview back. The
		// colour comes from the swatch, which chooseSolidLinkColor sets.
		solidPreview.showLine();
		solidPreview.setStroke(fThickness, fPattern , solidSwatch.getForeground( ));
		solidPreview.repaint();
	}

	/**
	 * Read the content [line style with related parameters] of respective
	 * components for the weak line and send the values to line creator
	 * component.
	 */
	final void parseWeakStyle()
	{
		// Same steps as parseSolidStyle, applied to the weak link fields, swatch and preview.
		float fPattern[] =  new float [4];
		float fThickness;

		try
		{
			fThickness = Float.parseFloat(weakThicknessField.getText() + "f");
		}

		catch(NumberFormatException nfe)
		{
			JOptionPane.showMessageDialog(this, "Thickness should be integer!", "Error",
				JOptionPane.ERROR_MESSAGE);

			weakPreview.hideLine();
			weakPreview.repaint();
			return;
		}

		try
		{
			fPattern[0] = Float.parseFloat( weakDash1.getText());
			fPattern[1] = Float.parseFloat( weakDash2.getText());
			fPattern[2] = Float.parseFloat( weakDash3.getText());
			fPattern[3] = Float.parseFloat( weakDash4.getText());
		}

		catch(NumberFormatException nfe)
		{
			JOptionPane.showMessageDialog(this, "Pattern should be integer!", "Error",
				JOptionPane.ERROR_MESSAGE );

			weakPreview.hideLine();
			weakPreview.repaint();
			return;
		}

		weakPreview.showLine();
		weakPreview.setStroke(fThickness, fPattern , weakSwatch.getForeground( ) );
		weakPreview.repaint();
	}

	/*
	 * Save the link style information
     */
     final void saveLinkData()
     {
           // Both parse calls run first so the previews hold the current field values when the
           // text is valid; on invalid text an error dialog is shown and the save still goes on
           // with whatever the preview then holds.
           parseSolidStyle();
           parseWeakStyle();

           // Built from the previews' getters, not from the text fields, so the file receives the
           // stroke the previews hold after the two parse calls.
           LinkClass linkInfo = new LinkClass(solidPreview.getDashes(),
                        									solidPreview.getLineWidth(),
                        									solidPreview.getColor(),
                        									weakPreview.getDashes(),
                        									weakPreview.getLineWidth(),
                        									weakPreview.getColor());

		FileOutputStream fOut = null;
		ObjectOutputStream out = null;

		try
		{
			// Rewrites the whole file; on failure the trace is printed and an error dialog is
			// shown, while the widgets keep their values.
			fOut = new FileOutputStream("./Data/linkDetails.DAT");
			out = new ObjectOutputStream(fOut);
			out.writeObject(linkInfo);
			out.flush();
			fOut.close();
			out.close();
      	}
		catch(Exception se)
		{
			se.printStackTrace();
			JOptionPane.showMessageDialog(this, "The link data cannot be saved!", "Error",
				JOptionPane.ERROR_MESSAGE);
		}
     }

	/*
	 * Save the node data [icon and label]
     */
	final void saveNodeData()
	{
		// Arguments follow the ApUnitClass constructor order, not label order: index 12 (off)
		// comes seventh, and 8–9 (layer-2) come before 6–7 (layer-2 gateway). Each path is the
		// icon's toString, which for an ImageIcon made from a filename is that filename. getIcon
		// must not be null; both loading paths give all thirteen labels an icon.
		ApUnitClass nodeUnit = new ApUnitClass( iconLabels[0].getIcon().toString(),
												iconLabels[1].getIcon().toString(),
												iconLabels[2].getIcon().toString(),
												iconLabels[3].getIcon().toString(),
												iconLabels[4].getIcon().toString(),
												iconLabels[5].getIcon().toString(),
												iconLabels[12].getIcon().toString(),
												iconLabels[8].getIcon().toString(),
												iconLabels[9].getIcon().toString(),
												iconLabels[6].getIcon().toString(),
												iconLabels[7].getIcon().toString(),
												iconLabels[10].getIcon().toString(),
												iconLabels[11].getIcon().toString(),
												ipLabel.getForeground(),
												ipCheckBox.isSelected());

		FileOutputStream fOut = null;
		ObjectOutputStream out = null;

		try
		{
			// Truncates and rewrites the node file; the next dialog built reads this file through
			// loadSavedData.
			fOut = new FileOutputStream("./Data/nodeDetails.DAT");
			out = new ObjectOutputStream(fOut);
			out.writeObject(nodeUnit);
			out.flush();
			fOut.close();
			out.close();
		}

		catch(Exception se)
		{
			se.printStackTrace();
			JOptionPane.showMessageDialog(this, "The node data cannot be saved!", "Error",
				JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Apply the image from the path field to the selected icon box.
	 */
	final void applySelectedIcon()
	{
		// With no icon box picked the method returns and the path field keeps its text.
		if (selectedIconLabel == null)
			return;

		// The new ImageIcon takes the typed text as both its file and its description, so this
		// path is what saveNodeData later stores.
		selectedIconLabel.setIcon(new ImageIcon(iconPathField.getText()));
        	iconPathField.setText("");
        	// clearIconSelection reads selectedIconLabel to remove its border, so it must run
        	// before the field is set to null.
        	clearIconSelection();
        	selectedIconLabel = null;
	}

	/**
	 * Let the user choose the foreground color of the IP label
	 * in a Java Color Chooser Dialog.
	 */
	final void chooseIpColor()
	{
		// The chooser opens on black rather than on the current label colour.
		colorChooser = new JColorChooser();

		Color selectedFontColor = colorChooser.showDialog(this,
			"Choose IP Foreground", Color.BLACK);

		// A cancelled chooser gives null, which keeps the colour as it was.
		if (selectedFontColor != null)
			ipLabel.setForeground(selectedFontColor);
		ipLabel.revalidate();
	}

	/**
	 * Let the user pick an image file and put its path
	 * into the path field.
	 */
	final void importImage()
	{
    		// Browsing starts in img relative to the working directory, where the default icons
    		// are also looked up.
    		JFileChooser chooser = new JFileChooser("img/");
    		// With the accept-all filter turned off, FileExtFilter alone decides which files are
    		// listed.
    		chooser.setAcceptAllFileFilterUsed(false);
    		chooser.addChoosableFileFilter(new FileExtFilter(0));
    		chooser.setDialogTitle("Import Image");

    		int returnVal = chooser.showOpenDialog(this);

    		if (returnVal == JFileChooser.APPROVE_OPTION)
        	{
			// Only the path field is filled; no icon changes until applySelectedIcon applies this
			// path to a picked icon box. A cancelled dialog leaves the field as it was.
			String selectedPath = chooser.getSelectedFile().getPath();
			iconPathField.setText(selectedPath);
		}
	}

	/**
	 * Reset the link style .i.e. color,thickness and pattern to the default
	 * values.
	 */
	final void resetLinkStyle()
	{
		// Widgets and previews go back to the defaults; linkDetails.DAT changes only when
		// saveLinkData runs later.
		loadDefaultLinkStyle();
	}

	/**
	 * Enable the label color button only while the IP label is shown.
     */
	final void updateIpColorEnabled()
	{
	    ipColorButton.setEnabled( ipCheckBox.isSelected());
	}

	/**
	 * Show the link data components on the dialog screen.
	 */
	final void showLinkPage()
	{
		((CardLayout) pagePanel.getLayout()).show(pagePanel, "LinkPage");
	    // The card name must match the one given when linkPagePanel was added to pagePanel, since
	    // CardLayout.show ignores unknown names. The repaint and revalidate that follow get the
	    // newly shown page drawn and laid out.
	    pagePanel.repaint();
	    pagePanel.revalidate();
	}

	/**
	 * Show the node data components on the dialog screen.
	 */
	final void showNodePage()
	{
		((CardLayout) pagePanel.getLayout()).show(pagePanel, "NodePage");
	    // Same as showLinkPage, for the card named NodePage.
	    pagePanel.repaint();
        pagePanel.revalidate();
	}

	/**
	 * Wires listeners, sets texts and fonts, nests the panels with their grid constraints, and
	 * ends by loading saved data. That load has to come last because it writes into iconLabels,
	 * the swatches, fields and previews that are created or placed above.
	 */
	private void initComponents() throws Exception
	{
        	// Each listener object is given this dialog as its only argument.
        	nodeRadio.addActionListener(new MapCustomizationToolNodePageListener(this));

        	linkRadio.addActionListener(new MapCustomizationToolLinkPageListener(this));

		nodeFormPanel.setLayout(nodeFormLayout);

		iconPathField.setBorder(BorderFactory.createEtchedBorder());

		importButton.setActionCommand("Import7");
		importButton.setMargin(new Insets(2, 7, 2, 7));
		importButton.setText("...");
		importButton.addActionListener(new MapCustomizationToolImportListener(this));

		srcLabel.setText("src: ");

		nodeDefaultButton.addActionListener(new MapCustomizationToolNodeDefaultListener(this));

		iconTitleLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		iconTitleLabel.setText("Icon");

		nodeIndicationLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		nodeIndicationLabel.setText("Node Indication");

		showIpLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		showIpLabel.setText("Show IP/MAC Address?");

		labelForegroundLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		labelForegroundLabel.setText("Label Foreground");

		// The item listener is added before loadSavedData sets the box from the saved flag; the
		// box starts unchecked, so a saved true changes its state and fires this listener during
		// construction.
		ipCheckBox.setText("");
		ipCheckBox.addItemListener( new MapCustomizationToolShowIpListener(this));

		ipColorButton.setMargin(new Insets(2, 7, 2, 7));
		ipColorButton.setText("...");
		ipColorButton.addActionListener( new MapToolIpColorListener(this));

		ipLabel.setFont(new Font("Monospaced", Font.PLAIN, 12));
		ipLabel.setBorder(BorderFactory.createEtchedBorder());
		// Placeholder text; what matters is its foreground, which is the IP label colour that gets
		// saved.
		ipLabel.setText("xxx.xxx.xxx.xxx");

		mainPanel.setMinimumSize(new Dimension(460, 400));
		mainPanel.setPreferredSize(new Dimension(460, 400));

		// Node is selected and nodePagePanel is the first card added to pagePanel, so the node
		// page shows first and matches the radio state.
		nodeRadio.setSelected(true);

		nodeSaveButton.addActionListener( new MapCustomizationToolNodeSaveListener(this));

	    linkPagePanel.setBorder(null);
		linkPagePanel.setLayout(linkPageLayout);
		linkDefaultButton.setText("Use Default");
		linkDefaultButton.addActionListener(new MapCustomizationToolLinkDefaultListener(this));

		linkSaveButton.setText("Save & Apply Changes");
		linkSaveButton.addActionListener(new MapCustomizationToolLinkSaveListener(this));

		linkCloseButton.setText("Close");
		linkCloseButton.addActionListener(new MapCustomizationToolLinkCloseListener(this));

		nodeCloseButton.setText("Close");
		nodeCloseButton.addActionListener(new MapCustomizationToolNodeCloseListener(this));

	    linkPanel.setLayout(linkGridLayout);

		solidPreview.setBorder(BorderFactory.createRaisedBevelBorder());
		weakPreview.setBorder(BorderFactory.createRaisedBevelBorder());

		solidLinkPanel.setLayout(solidLinkLayout);
		// One row, two columns: the solid link panel goes on the left and the weak link panel on
		// the right, in the order they are added to linkPanel.
		linkGridLayout.setColumns(2);
		linkGridLayout.setRows(1);

		weakPanel.setLayout(weakPanelLayout);
		solidPanel.setLayout(solidPanelLayout);

		colorLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		colorLabel.setText("Color");

		previewLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		previewLabel.setText("Preview:  ");

		solidColorButton.setMargin(new Insets(2, 7, 2, 7));
		solidColorButton.setText("...");

		solidColorButton.addActionListener(new MapToolSolidLinkColorListener( this));

		thicknessLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		thicknessLabel.setText("Thickness");
	    solidThicknessField.setBorder(BorderFactory.createEtchedBorder());

		solidDash1.setBorder(BorderFactory.createEtchedBorder());
		solidDash2.setBorder(BorderFactory.createEtchedBorder());
		solidDash4.setBorder(BorderFactory.createEtchedBorder());
		solidDash3.setBorder(BorderFactory.createEtchedBorder());

		dashLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		dashLabel.setText("Dashing Pattern");

		solidBottomPanel.setLayout(solidBottomLayout);
		previewLabel2.setText("Preview:  ");
		previewLabel2.setFont(new Font("Dialog", Font.PLAIN, 12));

		weakBottomPanel.setLayout(weakBottomLayout);

		// The text is a fixed X; its foreground is the value read and written as the solid link
		// colour.
		solidSwatch.setFont(new Font("Dialog", Font.BOLD, 11));
		solidSwatch.setText(" X ");

		solidSwatchPanel.setLayout(colorPanelLayout);

		solidLine2Label.setText("Line 2");
		solidLine1Label.setText("Line 1");
		solidSpace1Label.setText("Space 1");
		solidSpace2Label.setText("Space 2");

		solidUpdateButton.setText("Update");
		solidUpdateButton.addActionListener(new MapCustomizationToolSolidUpdateListener(this));

		weakUpdateButton.setText("Update");
        	weakUpdateButton.addActionListener(new MapCustomizationToolWeakUpdateListener(this));

		weakSpace1Label.setText("Space 1");

		weakDash2.setBorder(BorderFactory.createEtchedBorder());

		weakLine1Label.setText("Line 1");

		weakColorLabel.setText("Color");
		weakColorLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

		weakLine2Label.setText("Line 2");

		weakThicknessField.setText("");
		weakThicknessField.setBorder(BorderFactory.createEtchedBorder());

		weakDash1.setBorder(BorderFactory.createEtchedBorder());

		weakSwatch.setText(" X ");
		weakSwatch.setFont(new Font("Dialog", Font.BOLD, 11));

		weakDash3.setBorder(BorderFactory.createEtchedBorder());

		weakThicknessLabel.setText("Thickness");
		weakThicknessLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

		weakSpace2Label.setText("Space 2");

		weakSwatchPanel.setLayout(weakSwatchLayout);
		weakFormPanel.setLayout(weakFormLayout);

		weakColorButton.setMargin(new Insets(2, 7, 2, 7));
		weakColorButton.setText("...");
		weakColorButton.addActionListener(new MapCustomizationToolWeakColorListener(this));

		weakDash4.setBorder(BorderFactory.createEtchedBorder());

		weakPatternLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		weakPatternLabel.setText("Dashing Pattern");

		itemLayout.setAlignment(FlowLayout.LEFT);

		pagePanel.setBorder( BorderFactory.createEtchedBorder());

		iconPanel.setLayout(iconPanelLayout);

		gatewayLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		gatewayLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		gatewayLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
		gatewayLabel.setText("Gateway :");

		offLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		offLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		offLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
		offLabel.setText("Off :");

		apBridgeLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		apBridgeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		apBridgeLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
		apBridgeLabel.setText("AP Bridge :");

		apRouterLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		apRouterLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		apRouterLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
		apRouterLabel.setText("AP Router :");

		layer2GwLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		layer2GwLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		layer2GwLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
		layer2GwLabel.setText("Layer-2 Gateway :");

		layer2Label.setFont(new Font("Dialog", Font.PLAIN, 12));
		layer2Label.setHorizontalAlignment(SwingConstants.TRAILING);
		layer2Label.setHorizontalTextPosition(SwingConstants.TRAILING);
		layer2Label.setText("Layer-2 :");

		clientRelayLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		clientRelayLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		clientRelayLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
		clientRelayLabel.setText("Client Relay :");

		relayLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		relayLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		relayLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
		relayLabel.setText("Relay :");

		// The thirteen icon boxes are created here, centred, each with a mouse listener given this
		// dialog; selectIconLabel casts the event source back to JLabel.
		for (int i=0; i < 13 ; i++)
		{
			iconLabels[i] = new JLabel();
			iconLabels[i].setHorizontalAlignment(SwingConstants.CENTER);
			iconLabels[i].addMouseListener(new MapToolMouseListener( this));
		}

		previewPanel.setLayout(previewLayout);
		iconUpdateButton.setText("Update");

		iconUpdateButton.addActionListener(new MapCustomizationToolIconUpdateListener(this));

		// One ButtonGroup for both radios keeps at most one selected.
		radioGroup.add(linkRadio);
		radioGroup.add(nodeRadio);

		mainPanel.setLayout(mainLayout);
		ctrlPanel.setLayout(ctrlBorderLayout);
		itemLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		itemLabel.setText("Item to customize:");
		itemPanel.setLayout(itemLayout);
		linkRadio.setFont(new Font("Dialog", Font.PLAIN, 12));
		linkRadio.setText("Link");
		nodeRadio.setFont(new Font("Dialog", Font.PLAIN, 12));
		nodeRadio.setText("Node");
	 	pagePanel.setLayout(pageLayout);
		nodePagePanel.setLayout(nodeCtrlLayout);
		nodeDefaultButton.setText("Use Default");
		nodeSaveButton.setText("Save & Apply Changes");

		getContentPane().add(mainPanel);

		// GridBagConstraints arguments are gridx, gridy, gridwidth, gridheight, weightx, weighty,
		// anchor, fill, insets, ipadx, ipady. The page panel sits in row 1 with both weights 1, so
		// it takes the spare space, and ipadx 390 and ipady 100 enlarge its minimum size.
		mainPanel.add(pagePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 5, 10), 390, 100));

		// The selector row sits above it with weighty 0, so it keeps its height and only stretches
		// sideways.
		mainPanel.add(ctrlPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 10), 0, 0));

		ctrlPanel.add(itemLabel, BorderLayout.NORTH);
		ctrlPanel.add(itemPanel, BorderLayout.CENTER);

		itemPanel.add(nodeRadio, null);
		itemPanel.add(linkRadio, null);

		// These names are the card keys that showNodePage and showLinkPage pass to
		// CardLayout.show.
		pagePanel.add(nodePagePanel,"NodePage");
		pagePanel.add(linkPagePanel,"LinkPage");

		linkPagePanel.add(linkPanel, BorderLayout.CENTER);
		linkPanel.add(solidLinkPanel, null);

		solidLinkPanel.add(solidPanel, BorderLayout.NORTH);
		solidPanel.add(colorLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));

		solidPanel.add(solidSwatchPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 73, 0));

		solidSwatchPanel.add(solidSwatch, BorderLayout.CENTER);
		solidSwatchPanel.add(solidColorButton, BorderLayout.EAST);
		solidPanel.add(thicknessLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));

		solidPanel.add(solidThicknessField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 109, 2));

		solidPanel.add(dashLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));

		solidPanel.add(solidLine1Label, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 20, 2));

		solidPanel.add(solidDash1,  new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 109, 0));

		solidPanel.add(solidSpace1Label,  new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 20, 2));

		solidPanel.add(solidDash2,  new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 109, 0));

		solidPanel.add(solidLine2Label,  new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 20, 2));

		solidPanel.add(solidDash3,  new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 109, 0));

		solidPanel.add(solidSpace2Label,  new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 2, 0), 20, 2));

		solidPanel.add(solidDash4,  new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 109, 0));

		solidPanel.add(solidUpdateButton,  new GridBagConstraints(0, 7, 2, 1, 1.0, 0.0
			,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));

		solidLinkPanel.add(solidBottomPanel, BorderLayout.SOUTH);
		solidBottomPanel.add(previewLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		// The preview fills its cell and gets 50 by 40 pixels of extra padding, giving the line
		// room to show.
		solidBottomPanel.add(solidPreview, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 0, 3, 0), 50, 40));

		// Added second, so the weak panel takes the right-hand cell of the two-column grid.
		linkPanel.add(weakPanel, null);
		weakPanel.add(weakBottomPanel, BorderLayout.SOUTH);

		weakBottomPanel.add(previewLabel2, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		weakBottomPanel.add(weakPreview, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 0, 3, 0), 50, 40));

		weakPanel.add(weakFormPanel, BorderLayout.NORTH);
		// The weak form follows the solid form's row plan, with weakDash1 to weakDash4 in rows 3
		// to 6.
		weakFormPanel.add(weakColorLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));

		weakFormPanel.add(weakSwatchPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 73, 0));

		weakSwatchPanel.add(weakSwatch, java.awt.BorderLayout.CENTER);
		weakSwatchPanel.add(weakColorButton, java.awt.BorderLayout.EAST);
		weakFormPanel.add(weakThicknessLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));

		weakFormPanel.add(weakThicknessField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 109, 2));

		weakFormPanel.add(weakPatternLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));

		weakFormPanel.add(weakLine1Label, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 20 , 2));

		weakFormPanel.add(weakDash1, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 109, 0));

		weakFormPanel.add(weakSpace1Label, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 20, 2));

		weakFormPanel.add(weakDash2, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 109, 0));

		weakFormPanel.add(weakLine2Label, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 20, 2));

		weakFormPanel.add(weakDash3, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 109, 0));

		weakFormPanel.add(weakSpace2Label, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 2, 0), 20, 2));

		weakFormPanel.add(weakDash4, new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 109, 0));

		weakFormPanel.add(weakUpdateButton, new GridBagConstraints(0, 7, 2, 1, 1.0, 0.0
			,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));

		solidLinkPanel.setBorder(new TitledBorder(new EtchedBorder(), "Solid Link",
			TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 12)));

		weakPanel.setBorder(new TitledBorder(new EtchedBorder(), "Weak Link",
			TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 12)));

		linkPagePanel.add(linkButtonPanel, BorderLayout.SOUTH);
		linkButtonPanel.add(linkSaveButton, null);
		linkButtonPanel.add(linkDefaultButton, null);
		linkButtonPanel.add(linkCloseButton, null);

		// Node page column: row 0 the Icon title, row 1 the form, row 2 the buttons; only the
		// button row has weighty 1, so it absorbs spare height.
		nodePagePanel.add(nodeButtonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 304, 0));

		nodeButtonPanel.add(nodeSaveButton, null);
		nodeButtonPanel.add(nodeDefaultButton, null);
		nodeButtonPanel.add(nodeCloseButton, null);

		nodePagePanel.add(nodeFormPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 10, 0));

		nodePagePanel.add(iconTitleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));

		// Form rows: 0 the icon grid, 1 the path field with import and update buttons, 2 the Node
		// Indication heading, 3 the show-IP checkbox, 4 the IP label with its colour button in
		// column 2.
		nodeFormPanel.add(nodeIndicationLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 4, 10), 10, 0));

		nodeFormPanel.add(showIpLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 4, 10), 10, 0));

		nodeFormPanel.add(labelForegroundLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 4, 10), 10, 0));

		nodeFormPanel.add(ipCheckBox, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		nodeFormPanel.add(ipLabel, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		nodeFormPanel.add(ipColorButton, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		nodeFormPanel.add(iconPanel, new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));

		// Icon grid: column 0 holds the caption and columns 1 and 2 the two boxes of that node
		// type; rows 0 to 4 are gateway, relay, client relay, layer-2 gateway and layer-2.
		iconPanel.add(gatewayLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 10, 0));

		iconPanel.add(iconLabels[0], new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));

		iconPanel.add(iconLabels[1], new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 1), 10, 0));

		iconPanel.add(relayLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 10, 0));

		iconPanel.add(iconLabels[2], new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));

		iconPanel.add(iconLabels[3], new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 1), 10, 0));

		iconPanel.add(clientRelayLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 10, 0));

		iconPanel.add(iconLabels[4], new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));

		iconPanel.add(iconLabels[5], new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 1), 10, 0));

		// Layer-2 (indexes 8–9) is added before layer-2 gateway but placed in row 4, below it in
		// row 3.
		iconPanel.add(layer2Label, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 10, 0));

		iconPanel.add(iconLabels[8], new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));

		iconPanel.add(iconLabels[9], new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 1), 10, 0));

		iconPanel.add(layer2GwLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 10, 0));

		iconPanel.add(iconLabels[6], new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));

		iconPanel.add(iconLabels[7], new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 1), 10, 0));

		iconPanel.add(apBridgeLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 10, 0));

		// Single-icon types span both box columns so their box is centred under the pairs: AP
		// bridge in row 5, AP router in row 6, off in row 7.
		iconPanel.add(iconLabels[10], new GridBagConstraints(1, 5, 2, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));

		iconPanel.add(apRouterLabel, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 10, 0));

		iconPanel.add(iconLabels[11], new GridBagConstraints(1, 6, 2, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));

		iconPanel.add(offLabel, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 10, 0));

		iconPanel.add(iconLabels[12], new GridBagConstraints(1, 7, 2, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));

		// The path row spans all three form columns; ipadx 100 widens it.
		nodeFormPanel.add(previewPanel, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 100, 0));

		previewPanel.add(srcLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 8));

		// Only the path field has weightx 1, so it takes the row's spare width.
		previewPanel.add(iconPathField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 4));

		previewPanel.add(importButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));

		previewPanel.add(iconUpdateButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

		// Must stay at the end: it gives icons to the labels created in the loop above and fills
		// the link widgets and previews set up here.
		loadSavedData();

	}

	/**
	 * Launches a Java Color Chooser Dialog for the solid link color.
	 */
	final void chooseSolidLinkColor()
	{
		// The chosen colour reaches the preview only when parseSolidStyle runs next; until then
		// the preview keeps its old colour.
		colorChooser = new JColorChooser();
		Color selectedLinkColor = colorChooser.showDialog(this, "Choose Link Color",
			Color.BLACK);
		// The swatch's foreground colour is the stored link colour; parseSolidStyle reads it back
		// from here. A cancelled chooser gives null, which keeps the colour as it was.
		if (selectedLinkColor != null)
			solidSwatch.setForeground(selectedLinkColor);
		solidSwatch.revalidate();
	}
/**
 * Launches a Java Color Chooser Dialog for the weak link color.
 */
	 final void chooseWeakLinkColor()
		{
		// As with the solid colour, the weak preview keeps its old colour until parseWeakStyle
		// runs.
		colorChooser = new JColorChooser();
		Color selectedLinkColor = colorChooser.showDialog(this, "Choose Link Color",
			Color.BLACK);
			// The weak link colour is kept in this swatch, and parseWeakStyle reads it from there.
			// A cancelled chooser gives null, which keeps the colour as it was.
			if (selectedLinkColor != null)
				weakSwatch.setForeground(selectedLinkColor);
			weakSwatch.revalidate();
		}

/**
 * Load the node data and link data from various files
 * as saved before.
 */
	final void loadSavedData()
	{
		// A missing file falls back to the defaults. Any other failure, such as a bad or
		// incompatible stream, is shown and falls back to the defaults too.
		FileInputStream fin = null;
		try
		{
			// Relative to the working directory, like the other paths in this class.
			fin = new FileInputStream("./Data/nodeDetails.DAT");
			ObjectInputStream ois = new ObjectInputStream(fin);
			// The cast assumes the file holds an ApUnitClass. Any other object raises
			// ClassCastException, which the general catch below handles.
			nodeUnit = ( ApUnitClass) ois.readObject();
			fin.close();
			ois.close();
			// Runs inside the try, so an exception while applying the loaded object also falls
			// back to the default icons.
			showNodeSettings();
		}

		catch(FileNotFoundException fe)
		{
			// The fallback changes only the widgets; the file is created when the node page is
			// saved.
			JOptionPane.showMessageDialog(this, "The node data file is not found!\nDefault values will be loaded.", "Warning",
				JOptionPane.WARNING_MESSAGE);

			loadDefaultIcons();
		}

		catch(Exception e)
		{
			// The stream is closed quietly here because the exception may have left it open; in
			// the not-found case no stream was ever created, so that branch has nothing to close.
			try { if (fin != null) fin.close(); } catch (Exception ce) { }
			JOptionPane.showMessageDialog(this, "The node data file cannot be read!\nDefault values will be loaded.", "Warning",
				JOptionPane.WARNING_MESSAGE);

			loadDefaultIcons();
		}

		// The same rule applies here: a missing or unreadable file loads the default style.
		fin = null;
		// The link file is tried even when the node file failed, so each half falls back on its
		// own.
		try
		{
			fin = new FileInputStream("./Data/linkDetails.DAT");
			ObjectInputStream ois = new ObjectInputStream(fin);
			linkData = (LinkClass) ois.readObject();
			fin.close();
			ois.close();
			// linkData is assigned before this call, so if it throws, linkData still holds the
			// object read while the widgets show the defaults.
			showLinkSettings();
		}

		catch(FileNotFoundException fe)
		{
			JOptionPane.showMessageDialog(this, "The link data file is not found!\nDefault values will be loaded.", "Warning",
				JOptionPane.WARNING_MESSAGE);

			loadDefaultLinkStyle();
		}

		catch(Exception e)
		{
			try { if (fin != null) fin.close(); } catch (Exception ce) { }
			JOptionPane.showMessageDialog(this, "The link data file cannot be read!\nDefault values will be loaded.", "Warning",
				JOptionPane.WARNING_MESSAGE);

			loadDefaultLinkStyle();
		}

	}


	/**
	 * Set the border of the clicked icon label and
	 * de-select the previously selected icon.
	 */
	final void selectIconLabel(MouseEvent event)
	{
		// The previous box loses its border first, so only one box looks selected.
		clearIconSelection();

		// The event source is taken to be a JLabel with an icon; the icon's toString, the path it
		// was made from, goes into the path field for editing.
		JLabel label = (JLabel)event.getSource();
		selectedIconLabel = label;
		label.setBorder(BorderFactory.createLoweredBevelBorder());

		iconPathField.setText(label.getIcon().toString());
	}


	/**
     * This method is used to make the previously selected
     * icon to deselect.
     */
	private void clearIconSelection()
     {
     	// Only the border is cleared; selectedIconLabel keeps pointing at the label, and the
     	// callers either replace it or set it to null.
     	if (selectedIconLabel != null)
        	selectedIconLabel.setBorder(null);
	}


	/**
	 * Load the default icons to the respective icon boxes
	 */
	final void loadDefaultIcons()
	{
		// Paths are relative to the working directory; for a missing file ImageIcon gives an icon
		// with no image instead of throwing, and its description is still the path.
		iconLabels[0].setIcon(new ImageIcon("img/gateway_ok.gif"));
		iconLabels[1].setIcon(new ImageIcon("img/gateway_nok.gif"));
		iconLabels[2].setIcon(new ImageIcon("img/relay_ok.gif"));
		iconLabels[3].setIcon(new ImageIcon("img/relay_nok.gif"));
		iconLabels[4].setIcon(new ImageIcon("img/cr_ok.gif"));
		iconLabels[5].setIcon(new ImageIcon("img/cr_nok.gif"));
		// Indexes 6–7 take the layer-2 gateway images and 8–9 the layer-2 images, matching
		// showNodeSettings and saveNodeData.
		iconLabels[6].setIcon(new ImageIcon("img/l2gw_ok.gif"));
		iconLabels[7].setIcon(new ImageIcon("img/l2gw_nok.gif"));
		iconLabels[8].setIcon(new ImageIcon("img/l2_ok.gif"));
		iconLabels[9].setIcon(new ImageIcon("img/l2_nok.gif"));
		iconLabels[10].setIcon(new ImageIcon("img/apbridge.gif"));
		iconLabels[11].setIcon(new ImageIcon("img/aprouter.gif"));
		iconLabels[12].setIcon(new ImageIcon("img/node_off.gif"));
		// Default IP display: shown, with black text, as in saveDefaultData.
		ipCheckBox.setSelected(true);
		ipLabel.setForeground(Color.black);
	}

	/**
	 * Method responsible for loading default link style [color, thickness and
	 * pattern] on both solid and weak link panel
	 */
	final void loadDefaultLinkStyle()
	{
		// Separate arrays, so the solid and weak previews each get their own pattern object.
		float fPattern[] =  new float[4];
		float wPattern[] =  new float[4];

		// The defaults are written as text first and then parsed back, so the fields and previews
		// carry the same numbers: solid blue 1.6 {20,0,0,0}, weak red 1.6 {20,5,10,5}.
		solidSwatch.setForeground(Color.blue);
		solidThicknessField.setText("1.6");

		solidDash1.setText("20");
		solidDash2.setText("0");
		solidDash3.setText("0");
		solidDash4.setText("0");

		fPattern[0] = Float.parseFloat(solidDash1.getText());
		fPattern[1] = Float.parseFloat(solidDash2.getText());
		fPattern[2] = Float.parseFloat(solidDash3.getText());
		fPattern[3] = Float.parseFloat(solidDash4.getText());

		weakSwatch.setForeground(Color.red);
		weakThicknessField.setText("1.6");

		weakDash1.setText("20");
		weakDash2.setText("5");
		weakDash3.setText("10");
		weakDash4.setText("5");

		wPattern[0] = Float.parseFloat(weakDash1.getText());
		wPattern[1] = Float.parseFloat(weakDash2.getText());
		wPattern[2] = Float.parseFloat(weakDash3.getText());
		wPattern[3] = Float.parseFloat(weakDash4.getText());

		// Text 1.6 plus the f suffix parses to 1.6f, the same route the parse methods take.
		solidPreview.setStroke(Float.parseFloat(solidThicknessField.getText() + "f") , fPattern ,
			solidSwatch.getForeground( ));

		weakPreview.setStroke(Float.parseFloat(weakThicknessField.getText() + "f") , wPattern,
			weakSwatch.getForeground() );

		solidPreview.repaint();
		weakPreview.repaint();
	}
}
