/*
 * Forwards action events from the popup's Date item to AnnotationForm.MIDate_actionPerformed,
 * which wraps the selection in a DATE tag.
 */
package ipl.gui.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NERCInterface_MIDate_actionAdapter implements ActionListener {
	AnnotationForm adaptee;
	NERCInterface_MIDate_actionAdapter(AnnotationForm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.MIDate_actionPerformed(e);
	}
}
