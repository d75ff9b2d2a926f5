/*
 * Calls the text pane container's clearLog on each action event; the container is fixed at
 * construction and the event is unused.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TextPaneContainerClearListener implements ActionListener {

    TextPaneContainer textPaneContainer;

    TextPaneContainerClearListener(TextPaneContainer textPaneContainer) {
        this.textPaneContainer = textPaneContainer;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        textPaneContainer.clearLog();
    }
}
