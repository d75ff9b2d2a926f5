package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Copies all the text of the text pane container whenever the bound button or menu item fires.
 */
final class TextPaneClearListener implements ActionListener

{


	TextPaneContainer textPaneContainer;



	TextPaneClearListener(TextPaneContainer textPaneContainer)

	{


		this.textPaneContainer = textPaneContainer;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		textPaneContainer.copyAll();


	}



}
