/*
 * Container listener that calls repaintTileDesktop on the MeshMainFrame when a component is added
 * to the watched container, and relayoutTileDesktop when one is removed.
 */
package fentavia;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

final class MainFrameTileDesktopListener extends ContainerAdapter

{


	MeshMainFrame meshMainFrame;



	MainFrameTileDesktopListener(MeshMainFrame meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void componentAdded(ContainerEvent containerEvent)

	{


		meshMainFrame.repaintTileDesktop();


	}



	public final void componentRemoved(ContainerEvent containerEvent)

	{


		meshMainFrame.relayoutTileDesktop();


	}



}
