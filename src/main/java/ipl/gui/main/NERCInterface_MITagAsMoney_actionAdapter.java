/*
 * Routes action events from the Edit menu's Tag As Money item to MITagAsMoney_actionPerformed,
 * which wraps the selection in a MONEY NUMEX tag.
 */
package ipl.gui.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NERCInterface_MITagAsMoney_actionAdapter implements ActionListener {
	AnnotationForm adaptee;
	NERCInterface_MITagAsMoney_actionAdapter(AnnotationForm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.MITagAsMoney_actionPerformed(e);
	}
}
