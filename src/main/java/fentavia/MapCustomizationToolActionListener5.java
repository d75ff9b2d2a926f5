package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapCustomizationToolActionListener5 implements ActionListener
{
    MapCustomizationTool mapCustomizationTool;
    
    MapCustomizationToolActionListener5 ( MapCustomizationTool mapCustomizationTool )
    {

        this.mapCustomizationTool = mapCustomizationTool;
    
    }

    public final void actionPerformed ( ActionEvent actionEvent )
    {

        mapCustomizationTool.saveNodeData();
    
    }

}
