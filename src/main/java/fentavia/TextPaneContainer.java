/*
 * Builds a titled log panel around a LogTextPane in a scroll pane, with Copy All and Clear All
 * buttons and a Log to File check box that starts hidden. The constructor creates the parts, and
 * initComponents styles and lays them out and attaches listeners built with this panel. setTitle
 * names both the label and the pane's log and is what makes the check box visible; toggleLogToFile
 * passes the check box state on to the pane.
 */
package fentavia;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TextPaneContainer extends JPanel{
	
	FlowLayout layout;

	GridBagLayout gridBagLayout = new GridBagLayout();
	
	JButton clearButton;
	JButton copyButton;
	LogTextPane logArea;
	JScrollPane scrollPane = new JScrollPane();
	JLabel titleLabel;
	JCheckBox logToFileCheckBox;
	JPanel buttonPanel;

	public TextPaneContainer()
	{	
		logArea = new LogTextPane();
		titleLabel = new JLabel();
		buttonPanel = new JPanel();
		layout = new FlowLayout();
		clearButton = new JButton();
		copyButton = new JButton();
		logToFileCheckBox = new JCheckBox();
		
		// initComponents uses every field created above, so it must run after them; an exception
		// is only printed and leaves a partly built panel.
		try{
			initComponents();
		}
		catch(Exception e){
			e.printStackTrace();
		}	

	}
	
	public String getTitle(){
		return titleLabel.getText();
	}	
	
	final void clearLog(){
		logArea.clearText();
	}
		
	final void copyAll(){
		logArea.requestFocus();
		// Selecting everything first is what makes getSelectedText return the whole log; the
		// StringSelection is then given to the system clipboard as both contents and owner.
		logArea.selectAll();
		StringSelection selectionContent;
		selectionContent = new StringSelection(logArea.getSelectedText());
		
		Clipboard clip;
		
		clip=
			Toolkit.getDefaultToolkit().
				getSystemClipboard();
		
		clip.setContents(selectionContent, selectionContent);
	}

	final void initComponents()throws Exception
	{						
		//titleLabel
		titleLabel.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
		titleLabel.setText("Event Log");
		
		//logArea
		logArea.setBackground(Color.black);
		logArea.setFont(new java.awt.Font("Monospaced", Font.PLAIN, 11));
		logArea.setForeground(Color.green);
		logArea.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());
		logArea.setCaretColor(Color.green);
		logArea.setEditable(false);
		logArea.setSelectedTextColor(Color.blue);
		logArea.setAutoscrolls(true);						
		scrollPane.setAutoscrolls(true);
		
		buttonPanel.setLayout(layout);				
		layout.setAlignment(FlowLayout.LEFT);
		layout.setHgap(0);
		layout.setVgap(0);
		
		//clearButton			
		clearButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
		clearButton.setMargin(new Insets(0, 7, 0, 7));
		clearButton.setText("Clear All");
		clearButton.addActionListener(new TextPaneContainerClearListener(this));
		
		//copyButton			
		copyButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
		copyButton.setMargin(new Insets(0, 7, 0, 7));
		copyButton.setText("Copy All");
		copyButton.addActionListener(new TextPaneContainerCopyListener(this));
		
		logToFileCheckBox.setText("Log to File");
		scrollPane.getViewport().add(logArea, null);
		setLayout(gridBagLayout);		
		// The scroll pane sits in row 2 across both columns and takes all extra space (weights 1
		// and 1, plus 816 pixels of width padding). The title spans rows 0–1 in column 0, the
		// buttons sit at column 1, row 0, and the check box at column 1, row 3, below the log with
		// 2 pixels less height.
		this.add(scrollPane, new GridBagConstraints(0,2,2,1,1,1,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(0,5,3,5),816,0));
		this.add(titleLabel, new GridBagConstraints(0,0,1,2,1,0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0,5,0,5),0,0));
		this.add(buttonPanel, new GridBagConstraints(1,0,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(2,5,2,5),0,0));
		this.add(logToFileCheckBox, new GridBagConstraints(1,3,1,1,0,0,GridBagConstraints.EAST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,-2));
			
		buttonPanel.add(copyButton, null);
		buttonPanel.add(clearButton, null);
		// The check box starts ticked and hidden, and its item listener is added only afterwards,
		// so this first selection does not notify it.
		logToFileCheckBox.setSelected(true);
		logToFileCheckBox.setVisible(false);
		logToFileCheckBox.addItemListener(new TextPaneContainerLogToFileListener(this));						
	}

	final void toggleLogToFile(){
		logArea.setFileLogging(logToFileCheckBox.isSelected());
	}
	
	/**
	 * Until this is called, the check box stays hidden and the log pane has no name.
	 */
	public void setTitle(String title){		
		titleLabel.setText(title);
		logArea.setLogName(title);
		logToFileCheckBox.setVisible(true);
	}
}
