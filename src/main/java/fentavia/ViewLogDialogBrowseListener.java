/*
 * Calls the view log dialog's browseFile for each action event it receives, without passing the
 * event itself on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewLogDialogBrowseListener implements ActionListener {

    ViewLogDialog viewLogDialog;

    ViewLogDialogBrowseListener(ViewLogDialog viewLogDialog) {
        this.viewLogDialog = viewLogDialog;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        viewLogDialog.browseFile();
    }
}
