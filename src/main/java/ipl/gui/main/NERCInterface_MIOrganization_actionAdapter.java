/*
 * Relays action events from the popup's Organization item to MIOrganization_actionPerformed, which
 * wraps the selected text in an ORGANIZATION ENAMEX tag.
 */
package ipl.gui.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NERCInterface_MIOrganization_actionAdapter implements ActionListener {
	AnnotationForm adaptee;
	NERCInterface_MIOrganization_actionAdapter(AnnotationForm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.MIOrganization_actionPerformed(e);
	}
}
