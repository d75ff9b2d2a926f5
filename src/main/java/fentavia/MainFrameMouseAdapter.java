package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MainFrameMouseAdapter extends MouseAdapter {
	MeshMainFrame frame;
	
	MainFrameMouseAdapter(MeshMainFrame frame) {
		this.frame = frame;
	}
	public final void mouseClicked(MouseEvent e) {
		frame.startDownloadButton_mousePressed(e);
	}
}
