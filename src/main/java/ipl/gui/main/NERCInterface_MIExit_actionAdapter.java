/*
 * Forwards action events from the File menu's close item to AnnotationForm.MIExit_actionPerformed,
 * which disposes the annotation window.
 */
package ipl.gui.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NERCInterface_MIExit_actionAdapter implements ActionListener {
	AnnotationForm adaptee;
	NERCInterface_MIExit_actionAdapter(AnnotationForm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.MIExit_actionPerformed(e);
	}
}
