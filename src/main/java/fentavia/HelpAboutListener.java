/*
 * Forwards each action event unchanged to jMenuHelpAbout_actionPerformed on the frame given to the
 * constructor.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HelpAboutListener implements ActionListener {
	
	MeshMainFrame frame;	
	HelpAboutListener(MeshMainFrame frame) {
		this.frame = frame;
	}
	public final void actionPerformed(ActionEvent e) {
		frame.jMenuHelpAbout_actionPerformed(e);
	}
}
