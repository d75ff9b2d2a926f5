/*
 * Calls the map customization tool's saveLinkData for every action event received; the tool is
 * fixed at construction and the event is ignored.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapCustomizationToolLinkSaveListener implements ActionListener {

    MapCustomizationTool mapCustomizationTool;

    MapCustomizationToolLinkSaveListener(MapCustomizationTool mapCustomizationTool) {
        this.mapCustomizationTool = mapCustomizationTool;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        mapCustomizationTool.saveLinkData();
    }
}
