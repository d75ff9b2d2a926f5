/*
 * Calls createProfile on the dialog given at construction whenever an action event arrives,
 * ignoring the event.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewMapDialogOkListener implements ActionListener {
    NewMapDialog dialog;

    NewMapDialogOkListener(NewMapDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e)
    {
        dialog.createProfile();
    }
}
