/*
 * Action listener that calls loadMibButton_actionPerformed on the MeshMainFrame given at
 * construction for every action; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameLoadMibListener implements ActionListener

{


	MeshMainFrame meshMainFrame;



	MainFrameLoadMibListener(MeshMainFrame meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		meshMainFrame.loadMibButton_actionPerformed();


	}



}
