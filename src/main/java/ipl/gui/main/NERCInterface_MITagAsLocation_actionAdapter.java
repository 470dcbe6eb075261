/*
 * Routes action events from the Edit menu's Tag As Location item to
 * MITagAsLocation_actionPerformed, which adds a LOCATION ENAMEX tag around the selection.
 */
package ipl.gui.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NERCInterface_MITagAsLocation_actionAdapter implements ActionListener {
	AnnotationForm adaptee;
	NERCInterface_MITagAsLocation_actionAdapter(AnnotationForm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.MITagAsLocation_actionPerformed(e);
	}
}
