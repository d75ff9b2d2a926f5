package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the map legend so that it performs its legend action.
 */
final class MapLegendListener implements ActionListener

{


	MapLegend mapLegend;



	MapLegendListener(MapLegend mapLegend)

	{


		this.mapLegend = mapLegend;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		mapLegend.performLegendAction();


	}



}
