/*
 * Invokes saveNodeData on the map customization tool each time an action event arrives, taking no
 * data from the event and keeping no state itself.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapCustomizationToolNodeSaveListener implements ActionListener
{
    MapCustomizationTool mapCustomizationTool;
    
    MapCustomizationToolNodeSaveListener ( MapCustomizationTool mapCustomizationTool )
    {

        this.mapCustomizationTool = mapCustomizationTool;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapCustomizationTool.saveNodeData();
    
    }

}
