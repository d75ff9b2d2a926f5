/*
 * Calls the block list's selectAvailable on every mouse click, whatever the button or click count,
 * since the event is not read.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class BlockListAvailableClickListener extends MouseAdapter
{
    BlockList blockList;

    BlockListAvailableClickListener ( BlockList blockList )
    {

        this.blockList = blockList;
    
    }

    public final void mouseClicked ( MouseEvent mouseEvent )
    {

        blockList.selectAvailable();
    
    }

}
