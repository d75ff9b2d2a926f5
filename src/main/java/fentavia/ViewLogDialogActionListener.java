package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The browse button handler lets the log dialog pick a file.
 */
final class ViewLogDialogActionListener implements ActionListener {

    ViewLogDialog viewLogDialog;

    ViewLogDialogActionListener(ViewLogDialog viewLogDialog2) {
        viewLogDialog = viewLogDialog2;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        viewLogDialog.browseFile();
    }
}
