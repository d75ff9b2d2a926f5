package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Referenced classes of package fentavia:
//            MapCustomizationTool

final class MapToolActionListener2 implements ActionListener
{

    MapCustomizationTool mapTool;

    MapToolActionListener2(MapCustomizationTool adaptee)
    {
        mapTool = adaptee;
    }

    public final void actionPerformed(ActionEvent e)
    {
        mapTool.chooseIpColor();
    }
}
