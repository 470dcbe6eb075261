/*
 * Relays action events from the popup's Percent item to MIPercent_actionPerformed, which wraps the
 * selection in a PERCENT NUMEX tag.
 */
package ipl.gui.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NERCInterface_MIPercent_actionAdapter implements ActionListener {
	AnnotationForm adaptee;
	NERCInterface_MIPercent_actionAdapter(AnnotationForm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.MIPercent_actionPerformed(e);
	}
}
