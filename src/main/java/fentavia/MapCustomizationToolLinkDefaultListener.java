package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the map customization tool so that it restores the default link style.
 */
final class MapCustomizationToolLinkDefaultListener implements ActionListener

{


	MapCustomizationTool mapCustomizationTool;



	MapCustomizationToolLinkDefaultListener(MapCustomizationTool mapCustomizationTool)

	{


		this.mapCustomizationTool = mapCustomizationTool;


	}



	/**
	 * The event is ignored; node defaults are restored separately, through
	 * MapCustomizationToolNodeDefaultListener and restoreDefaults().
	 */
	public final void actionPerformed(ActionEvent actionEvent)

	{


		mapCustomizationTool.resetLinkStyle();


	}



}
