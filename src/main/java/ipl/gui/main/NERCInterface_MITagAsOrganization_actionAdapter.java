/*
 * Routes Tag As Organization events from the Edit menu to MITagAsOrganization_actionPerformed,
 * which wraps the selection in an ORGANIZATION ENAMEX tag.
 */
package ipl.gui.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NERCInterface_MITagAsOrganization_actionAdapter implements ActionListener {
	AnnotationForm adaptee;
	NERCInterface_MITagAsOrganization_actionAdapter(AnnotationForm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.MITagAsOrganization_actionPerformed(e);
	}
}
