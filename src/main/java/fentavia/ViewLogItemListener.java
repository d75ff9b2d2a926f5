package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item changes to the log dialog's view-type handler.
 */
final class ViewLogItemListener implements ItemListener {

    ViewLogDialog viewLogDialog;

    ViewLogItemListener(ViewLogDialog viewLogDialog) {
        this.viewLogDialog = viewLogDialog;
    }

    public final void itemStateChanged(ItemEvent e) {
        viewLogDialog.onViewTypeChanged();
    }
}
