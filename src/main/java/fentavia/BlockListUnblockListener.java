/*
 * Action listener that calls unblockSelected on the BlockList given at construction for every
 * action; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BlockListUnblockListener implements ActionListener

{


	BlockList blockList;



	BlockListUnblockListener(BlockList blockList)

	{


		this.blockList = blockList;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		blockList.unblockSelected();


	}



}
