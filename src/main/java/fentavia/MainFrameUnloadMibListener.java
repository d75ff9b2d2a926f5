/*
 * Action listener that calls unloadMibButton_actionPerformed on the MeshMainFrame given at
 * construction for every action; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameUnloadMibListener implements ActionListener

{


	MeshMainFrame meshMainFrame;



	MainFrameUnloadMibListener(MeshMainFrame meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		meshMainFrame.unloadMibButton_actionPerformed();


	}



}
