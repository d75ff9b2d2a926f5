package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to restore the default node icons and label settings.
 */
final class MapCustomizationToolNodeDefaultListener implements ActionListener
{
    MapCustomizationTool mapCustomizationTool;
    
    MapCustomizationToolNodeDefaultListener ( MapCustomizationTool mapCustomizationTool )
    {

        this.mapCustomizationTool = mapCustomizationTool;
    
    }

    /**
     * Covers node settings only; link style defaults are restored by
     * MapCustomizationToolLinkDefaultListener through resetLinkStyle().
     */
    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapCustomizationTool.restoreDefaults();
    
    }

}
