package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes this action so the map customization tool applies its current changes.
 */
final class MapCustomizationToolApplyListener implements ActionListener {

    MapCustomizationTool mapCustomizationTool;

    MapCustomizationToolApplyListener(MapCustomizationTool mapCustomizationTool2) {
        mapCustomizationTool = mapCustomizationTool2;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        mapCustomizationTool.saveLinkData();
    }
}
