package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Copies all the text of the text pane container whenever the bound button or menu item fires.
 */
final class TextPaneContainerCopyListener implements ActionListener

{


	TextPaneContainer textPaneContainer;



	TextPaneContainerCopyListener(TextPaneContainer textPaneContainer)

	{


		this.textPaneContainer = textPaneContainer;


	}



	/**
	 * The event is not read, so a button and a menu item can share this one instance.
	 */
	public final void actionPerformed(ActionEvent actionEvent)

	{


		textPaneContainer.copyAll();


	}



}
