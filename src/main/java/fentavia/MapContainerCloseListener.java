/*
 * Action listener that calls closeWindow on the MapContainer given at construction for every
 * action; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerCloseListener implements ActionListener

{


	MapContainer mapContainer;



	MapContainerCloseListener(MapContainer mapContainer)

	{


		this.mapContainer = mapContainer;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		mapContainer.closeWindow();


	}



}
