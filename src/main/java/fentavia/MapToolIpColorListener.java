/*
 * Sends each action event, such as a button press, on to the map customization tool so it opens
 * its IP color choice.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapToolIpColorListener implements ActionListener
{

    MapCustomizationTool mapTool;

    MapToolIpColorListener(MapCustomizationTool adaptee)
    {
        mapTool = adaptee;
    }

    public final void actionPerformed(ActionEvent e)
    {
        mapTool.chooseIpColor();
    }
}
