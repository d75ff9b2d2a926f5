/*
 * Action listener that calls startScanAction on the MapContainer given at construction for every
 * action; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerStartButtonListener implements ActionListener

{


	MapContainer mapContainer;



	MapContainerStartButtonListener(MapContainer mapContainer)

	{


		this.mapContainer = mapContainer;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		mapContainer.startScanAction();


	}



}
