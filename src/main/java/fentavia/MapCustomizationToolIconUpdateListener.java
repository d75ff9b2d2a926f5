/*
 * Calls applySelectedIcon on the map customization tool for every action event; no argument is
 * passed, so the listener does not say which icon is selected.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapCustomizationToolIconUpdateListener implements ActionListener
{
    MapCustomizationTool mapCustomizationTool;
    
    MapCustomizationToolIconUpdateListener ( MapCustomizationTool mapCustomizationTool )
    {

        this.mapCustomizationTool = mapCustomizationTool;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapCustomizationTool.applySelectedIcon();
    
    }

}
