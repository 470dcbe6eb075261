/*
 * Forwards action events from the File menu's Save item to MISave_actionPerformed, which writes
 * the pane text to the opened file.
 */
package ipl.gui.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NERCInterface_MISave_actionAdapter implements ActionListener {
	AnnotationForm adaptee;
	NERCInterface_MISave_actionAdapter(AnnotationForm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.MISave_actionPerformed(e);
	}
}
