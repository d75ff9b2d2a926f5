/*
 * Action listener that calls viewLogItem_actionPerformed on the MeshMainFrame given at
 * construction for every action; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameViewLogListener implements ActionListener

{


	MeshMainFrame meshMainFrame;



	MainFrameViewLogListener(MeshMainFrame meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		meshMainFrame.viewLogItem_actionPerformed();


	}



}
