/*
 * Calls the map customization tool's importImage for each action event received; the tool is fixed
 * at construction and the event is not examined.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapCustomizationToolImportListener implements ActionListener {

    MapCustomizationTool mapCustomizationTool;

    MapCustomizationToolImportListener(MapCustomizationTool mapCustomizationTool) {
        this.mapCustomizationTool = mapCustomizationTool;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        mapCustomizationTool.importImage();
    }
}
