/*
 * Item listener that calls ViewLogDialog.onViewTypeChanged on every item state change, both
 * selection and deselection, without passing the event on.
 */
package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ViewLogDialogViewTypeListener implements ItemListener {

    ViewLogDialog viewLogDialog;

    ViewLogDialogViewTypeListener(ViewLogDialog viewLogDialog) {
        this.viewLogDialog = viewLogDialog;
    }

    public final void itemStateChanged(ItemEvent e) {
        viewLogDialog.onViewTypeChanged();
    }
}
