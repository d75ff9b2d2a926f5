/*
 * Forwards every action event it receives to the map customization tool given at construction,
 * which is asked to choose the solid link color.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapToolSolidLinkColorListener implements ActionListener {
    MapCustomizationTool tool;

    MapToolSolidLinkColorListener(MapCustomizationTool mapcustomizationtool) {
        tool = mapcustomizationtool;
    }
    public final void actionPerformed(ActionEvent actionevent) {
        tool.chooseSolidLinkColor();
    }
}
