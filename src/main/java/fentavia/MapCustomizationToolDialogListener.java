package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This action closes the map customization dialog through its dismiss() method.
 */
final class MapCustomizationToolDialogListener implements ActionListener {

    MapCustomizationTool mapCustomizationTool;

    MapCustomizationToolDialogListener(MapCustomizationTool mapCustomizationTool2) {
        mapCustomizationTool = mapCustomizationTool2;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        mapCustomizationTool.dismiss();
    }
}
