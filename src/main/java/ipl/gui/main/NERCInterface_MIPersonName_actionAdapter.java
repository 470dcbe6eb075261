/*
 * Relays action events from the popup's Person Name item to MIPersonName_actionPerformed, which
 * wraps the selection in a PERSON ENAMEX tag.
 */
package ipl.gui.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NERCInterface_MIPersonName_actionAdapter implements ActionListener {
	AnnotationForm adaptee;
	NERCInterface_MIPersonName_actionAdapter(AnnotationForm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.MIPersonName_actionPerformed(e);
	}
}
