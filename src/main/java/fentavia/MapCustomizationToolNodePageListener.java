/*
 * Calls the map customization tool's showNodePage on each action event; the event is unused, so
 * every registered source makes the same call.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapCustomizationToolNodePageListener implements ActionListener
{
    MapCustomizationTool mapCustomizationTool;
    
    MapCustomizationToolNodePageListener ( MapCustomizationTool mapCustomizationTool )
    {

        this.mapCustomizationTool = mapCustomizationTool;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapCustomizationTool.showNodePage();
    
    }

}
