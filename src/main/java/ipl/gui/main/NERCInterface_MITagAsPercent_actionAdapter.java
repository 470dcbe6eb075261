/*
 * Routes Tag As Percent events from the Edit menu to MITagAsPercent_actionPerformed, which wraps
 * the current selection in a PERCENT NUMEX tag.
 */
package ipl.gui.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NERCInterface_MITagAsPercent_actionAdapter implements ActionListener {
	AnnotationForm adaptee;
	NERCInterface_MITagAsPercent_actionAdapter(AnnotationForm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.MITagAsPercent_actionPerformed(e);
	}
}
