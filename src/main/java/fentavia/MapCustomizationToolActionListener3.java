package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapCustomizationToolActionListener3 implements ActionListener
{
    MapCustomizationTool mapCustomizationTool;
    
    MapCustomizationToolActionListener3 ( MapCustomizationTool mapCustomizationTool )
    {

        this.mapCustomizationTool = mapCustomizationTool;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapCustomizationTool.applySelectedIcon();
    
    }

}
