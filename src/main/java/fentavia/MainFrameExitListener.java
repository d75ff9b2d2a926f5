/*
 * Action listener that hands every action event, unchanged, to jMenuFileExit_actionPerformed on
 * the MeshMainFrame given at construction.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameExitListener implements ActionListener

{


	MeshMainFrame meshMainFrame;



	MainFrameExitListener(MeshMainFrame meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		meshMainFrame.jMenuFileExit_actionPerformed(actionEvent);


	}



}
