package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the main frame to show the MIB describe tab.
 */
final class MainFrameResetListener implements ActionListener

{


	MeshMainFrame meshMainFrame;



	MainFrameResetListener(MeshMainFrame meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		meshMainFrame.addTableRowButton_actionPerformed();


	}



}
