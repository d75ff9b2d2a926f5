package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this action to the map customization tool's image import.
 */
final class MapCustomizationToolActionListener6 implements ActionListener {

    MapCustomizationTool mapCustomizationTool;

    MapCustomizationToolActionListener6(MapCustomizationTool mapCustomizationTool2) {
        mapCustomizationTool = mapCustomizationTool2;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        mapCustomizationTool.importImage();
    }
}
