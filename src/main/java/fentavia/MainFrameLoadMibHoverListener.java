/*
 * Mouse adapter that reports pointer entry and exit to the MeshMainFrame's
 * loadMibButton_mouseEntered and loadMibButton_mouseExited; clicks and other mouse events are
 * ignored.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MainFrameLoadMibHoverListener extends MouseAdapter

{


	MeshMainFrame meshMainFrame;



	MainFrameLoadMibHoverListener(MeshMainFrame meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void mouseEntered(MouseEvent mouseEvent)

	{


		meshMainFrame.loadMibButton_mouseEntered();


	}



	public final void mouseExited(MouseEvent mouseEvent)

	{


		meshMainFrame.loadMibButton_mouseExited();


	}



}
