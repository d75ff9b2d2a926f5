/*
 * Action listener that calls performanceItem_actionPerformed on the MeshMainFrame given at
 * construction for every action; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFramePerformanceListener implements ActionListener

{


	MeshMainFrame meshMainFrame;



	MainFramePerformanceListener(MeshMainFrame meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		meshMainFrame.performanceItem_actionPerformed();


	}



}
