package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the main frame so that it opens the view-log dialog.
 */
final class MainFrameSwitchListener implements ActionListener

{


	MeshMainFrame meshMainFrame;



	MainFrameSwitchListener(MeshMainFrame meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		meshMainFrame.viewLogItem_actionPerformed();


	}



}
