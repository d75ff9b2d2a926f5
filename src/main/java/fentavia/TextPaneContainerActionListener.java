package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The clear button handler empties the log shown by the text pane container.
 */
final class TextPaneContainerActionListener implements ActionListener {

    TextPaneContainer textPaneContainer;

    TextPaneContainerActionListener(TextPaneContainer textPaneContainer2) {
        textPaneContainer = textPaneContainer2;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        textPaneContainer.clearLog();
    }
}
