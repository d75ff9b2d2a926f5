/*
 * Action listener that calls onLockMenu on the L2MapContainer given at construction for every
 * action; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerLockMenuListener implements ActionListener

{


	L2MapContainer l2MapContainer;



	L2MapContainerLockMenuListener(L2MapContainer l2MapContainer)

	{


		this.l2MapContainer = l2MapContainer;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		l2MapContainer.onLockMenu();


	}



}
