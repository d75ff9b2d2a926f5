package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Calls the container's toggleLogToFile on every selection change, ignoring which item changed.
 */
final class TextPaneContainerLogToFileListener implements ItemListener {
   TextPaneContainer container;

   TextPaneContainerLogToFileListener(TextPaneContainer container) {
      this.container = container;
   }

   /**
    * This runs on both select and deselect, so toggleLogToFile is called once per change in either
    * direction.
    */
   public final void itemStateChanged(ItemEvent event) {
      this.container.toggleLogToFile();
   }
}
