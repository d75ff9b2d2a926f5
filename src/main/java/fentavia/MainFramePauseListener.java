/*
 * Action listener that calls pauseButton_actionPerformed on the MeshMainFrame given at
 * construction for every action; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFramePauseListener implements ActionListener

{


	MeshMainFrame meshMainFrame;



	MainFramePauseListener(MeshMainFrame meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		meshMainFrame.pauseButton_actionPerformed();


	}



}
