/*
 * Action listener that calls addTableRowButton_actionPerformed on the MeshMainFrame given at
 * construction for every action; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameAddTableRowListener implements ActionListener

{


	MeshMainFrame meshMainFrame;



	MainFrameAddTableRowListener(MeshMainFrame meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		meshMainFrame.addTableRowButton_actionPerformed();


	}



}
