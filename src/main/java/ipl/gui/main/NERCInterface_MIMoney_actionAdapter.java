/*
 * Passes action events from the popup's Money item on to MIMoney_actionPerformed, which wraps the
 * selection in a MONEY NUMEX tag.
 */
package ipl.gui.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NERCInterface_MIMoney_actionAdapter implements ActionListener {
	AnnotationForm adaptee;
	NERCInterface_MIMoney_actionAdapter(AnnotationForm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.MIMoney_actionPerformed(e);
	}
}
