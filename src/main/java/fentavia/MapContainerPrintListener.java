package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the map container so that it prints the map.
 */
final class MapContainerPrintListener implements ActionListener

{


	MapContainer mapContainer;



	MapContainerPrintListener(MapContainer mapContainer)

	{


		this.mapContainer = mapContainer;


	}



	/**
	 * Any action prints the map; the event is not used, so its source and modifiers are ignored.
	 */
	public final void actionPerformed(ActionEvent actionEvent)

	{


		mapContainer.printMap();


	}



}
