/*
 * Action listener that calls showScanIpPrompt on the MapContainer given at construction for every
 * action; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerScanIpListener implements ActionListener

{


	MapContainer mapContainer;



	MapContainerScanIpListener(MapContainer mapContainer)

	{


		this.mapContainer = mapContainer;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		mapContainer.showScanIpPrompt();


	}



}
