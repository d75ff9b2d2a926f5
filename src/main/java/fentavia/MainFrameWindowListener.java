package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the main frame so that it stops trap listening.
 */
final class MainFrameWindowListener implements ActionListener

{


	MeshMainFrame meshMainFrame;



	MainFrameWindowListener(MeshMainFrame  meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		meshMainFrame.endTrapItem_actionPerformed();


	}



}
