/*
 * Forwards mouse clicks, not presses, to startDownloadButton_mousePressed on the held frame,
 * passing the event along.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MainFrameStartDownloadListener extends MouseAdapter {
	MeshMainFrame frame;
	
	MainFrameStartDownloadListener(MeshMainFrame frame) {
		this.frame = frame;
	}
	public final void mouseClicked(MouseEvent e) {
		frame.startDownloadButton_mousePressed(e);
	}
}
