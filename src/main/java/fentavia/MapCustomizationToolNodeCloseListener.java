package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the node page's Close action to the map customization tool, which then closes.
 */
final class MapCustomizationToolNodeCloseListener implements ActionListener

{


	MapCustomizationTool mapCustomizationTool;



	MapCustomizationToolNodeCloseListener(MapCustomizationTool mapCustomizationTool)

	{


		this.mapCustomizationTool = mapCustomizationTool;


	}



	/**
	 * The node page closes through cancel(), while the link page's close listener calls dismiss()
	 * instead.
	 */
	public final void actionPerformed(ActionEvent actionEvent)

	{


		mapCustomizationTool.cancel();


	}



}
