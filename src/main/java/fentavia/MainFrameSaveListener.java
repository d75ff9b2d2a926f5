package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the save action to the main frame, which applies the trap settings.
 */
final class MainFrameSaveListener implements ActionListener

{


	MeshMainFrame meshMainFrame;



	MainFrameSaveListener(MeshMainFrame meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		meshMainFrame.setButton_actionPerformed();


	}



}
