package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the apply action to the map customization tool, which then applies the pending changes.
 */
final class MapCustomizationApplyListener implements ActionListener

{


	MapCustomizationTool mapCustomizationTool;



	MapCustomizationApplyListener(MapCustomizationTool mapCustomizationTool)

	{


		this.mapCustomizationTool = mapCustomizationTool;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		mapCustomizationTool.applyChanges();


	}



}
