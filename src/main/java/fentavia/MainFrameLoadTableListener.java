/*
 * Action listener that calls loadTableButton_actionPerformed on the MeshMainFrame given at
 * construction for every action; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameLoadTableListener implements ActionListener

{


	MeshMainFrame meshMainFrame;



	MainFrameLoadTableListener(MeshMainFrame meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		meshMainFrame.loadTableButton_actionPerformed();


	}



}
