package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This action closes the map customization dialog through its dismiss() method.
 */
final class MapCustomizationToolLinkCloseListener implements ActionListener {

    MapCustomizationTool mapCustomizationTool;

    MapCustomizationToolLinkCloseListener(MapCustomizationTool mapCustomizationTool) {
        this.mapCustomizationTool = mapCustomizationTool;
    }

    /**
     * The link page closes through dismiss(), while the node page's close listener calls cancel()
     * instead.
     */
    public final void actionPerformed(ActionEvent actionEvent) {
        mapCustomizationTool.dismiss();
    }
}
