/*
 * Action listener that calls endTrapItem_actionPerformed on the MeshMainFrame given at
 * construction for every action; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameEndTrapListener implements ActionListener

{


	MeshMainFrame meshMainFrame;



	MainFrameEndTrapListener(MeshMainFrame  meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		meshMainFrame.endTrapItem_actionPerformed();


	}



}
