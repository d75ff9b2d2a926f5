/*
 * Container listener that calls repaintMapTabs on the MeshMainFrame when a component is added to
 * the watched container, and revalidateTabs when one is removed.
 */
package fentavia;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

final class MainFrameMapTabsListener extends ContainerAdapter

{


	MeshMainFrame meshMainFrame;



	MainFrameMapTabsListener(MeshMainFrame meshMainFrame)

	{


		this.meshMainFrame = meshMainFrame;


	}



	public final void componentAdded(ContainerEvent containerEvent)

	{


		meshMainFrame.repaintMapTabs();


	}



	public final void componentRemoved(ContainerEvent containerEvent)

	{


		meshMainFrame.revalidateTabs();


	}



}
