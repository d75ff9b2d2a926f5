/*
 * Action listener that calls the static MeshMainFrame.discoveryItem_actionPerformed for every
 * action it receives; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameDiscoveryListener implements ActionListener

{


	MeshMainFrame meshMainFrame;



	MainFrameDiscoveryListener(MeshMainFrame meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		MeshMainFrame.discoveryItem_actionPerformed();


	}



}
