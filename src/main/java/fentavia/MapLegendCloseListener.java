package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the map legend so that it closes.
 */
final class MapLegendCloseListener implements ActionListener

{


	MapLegend mapLegend;



	MapLegendCloseListener(MapLegend mapLegend)

	{


		this.mapLegend = mapLegend;


	}



	/**
	 * Any action closes the legend; the event is ignored, and closing disposes the dialog.
	 */
	public final void actionPerformed(ActionEvent actionEvent)

	{


		mapLegend.closeLegend();


	}



}
