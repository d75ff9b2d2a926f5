/*
 * Calls chooseWeakLinkColor on the map customization tool for each action event, with the event
 * discarded and nothing returned to the caller.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapCustomizationToolWeakColorListener implements ActionListener
{
    MapCustomizationTool mapCustomizationTool;
    
    MapCustomizationToolWeakColorListener ( MapCustomizationTool mapCustomizationTool )
    {

        this.mapCustomizationTool = mapCustomizationTool;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapCustomizationTool.chooseWeakLinkColor();
    
    }

}
