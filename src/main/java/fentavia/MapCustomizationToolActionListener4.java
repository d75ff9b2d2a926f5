package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapCustomizationToolActionListener4 implements ActionListener
{
    MapCustomizationTool mapCustomizationTool;
    
    MapCustomizationToolActionListener4 ( MapCustomizationTool mapCustomizationTool )
    {

        this.mapCustomizationTool = mapCustomizationTool;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapCustomizationTool.showNodePage();
    
    }

}
