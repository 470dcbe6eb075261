/*
 * Routes Tag As Person Name events from the Edit menu to MITagAsPersonName_actionPerformed, which
 * wraps the selection in a PERSON ENAMEX tag.
 */
package ipl.gui.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NERCInterface_MITagAsPersonName_actionAdapter implements ActionListener {
	AnnotationForm adaptee;
	NERCInterface_MITagAsPersonName_actionAdapter(AnnotationForm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.MITagAsPersonName_actionPerformed(e);
	}
}
