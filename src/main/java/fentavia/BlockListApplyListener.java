/*
 * Action listener that calls applyAndClose on the BlockList given at construction for every
 * action; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BlockListApplyListener implements ActionListener

{


	BlockList blockList;



	BlockListApplyListener(BlockList list)

	{


		this.blockList = list;


	}



	public final void actionPerformed(ActionEvent actionEvent)

	{


		blockList.applyAndClose();


	}



}
