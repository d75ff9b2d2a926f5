/*
 * Relays each tree expand and collapse event to the barContainer given at construction;
 * barContainer.buildTree registers one on every group tree so that panel can resize itself.
 */
package fentavia;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

final class BarTreeExpansionListener implements TreeExpansionListener

{


	barContainer barContainer;



	BarTreeExpansionListener(barContainer barContainer)

	{


		this.barContainer = barContainer;


	}



	public final void treeCollapsed(TreeExpansionEvent treeExpansionEvent)

	{


		barContainer.onTreeCollapsed(treeExpansionEvent);


	}



	public final void treeExpanded(TreeExpansionEvent treeExpansionEvent)

	{


		barContainer.onTreeExpanded(treeExpansionEvent);


	}



}
