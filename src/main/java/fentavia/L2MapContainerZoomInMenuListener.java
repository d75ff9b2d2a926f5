/*
 * Action listener that calls onZoomInMenu on the L2MapContainer given at construction for every
 * action; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerZoomInMenuListener implements ActionListener

{


	L2MapContainer l2MapContainer;



	L2MapContainerZoomInMenuListener(L2MapContainer l2MapContainer)

	{


		this.l2MapContainer = l2MapContainer;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		l2MapContainer.onZoomInMenu();


	}



}
