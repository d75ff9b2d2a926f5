package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the block list so that it applies the changes and closes.
 */
final class BlockListDeleteListener implements ActionListener

{


	BlockList blockList;



	BlockListDeleteListener(BlockList list)

	{


		this.blockList = list;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		blockList.applyAndClose();


	}



}
