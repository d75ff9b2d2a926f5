/*
 * Passes each mouse click event to the map customization tool, which uses it to select an icon
 * label.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MapToolMouseListener extends MouseAdapter
{

    MapCustomizationTool mapTool;

    MapToolMouseListener(MapCustomizationTool o)
    {
        mapTool = o;
    }

    public final void mouseClicked(MouseEvent e)
    {
        mapTool.selectIconLabel(e);
    }
}
