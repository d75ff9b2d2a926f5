/*
 * Action listener that calls setButton_actionPerformed on the MeshMainFrame given at construction
 * for every action; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameTrapSettingsListener implements ActionListener

{


	MeshMainFrame meshMainFrame;



	MainFrameTrapSettingsListener(MeshMainFrame meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		meshMainFrame.setButton_actionPerformed();


	}



}
