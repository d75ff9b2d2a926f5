package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to restore the default node icons and label settings.
 */
final class MapCustomizationToolActionListener2 implements ActionListener
{
    MapCustomizationTool mapCustomizationTool;
    
    MapCustomizationToolActionListener2 ( MapCustomizationTool mapCustomizationTool )
    {

        this.mapCustomizationTool = mapCustomizationTool;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapCustomizationTool.restoreDefaults();
    
    }

}
