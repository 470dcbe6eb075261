/*
 * Forwards action events from the Edit menu's Tag As Date item to MITagAsDate_actionPerformed,
 * which adds a DATE TIMEX tag.
 */
package ipl.gui.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NERCInterface_MITagAsDate_actionAdapter implements ActionListener {
	AnnotationForm adaptee;
	NERCInterface_MITagAsDate_actionAdapter(AnnotationForm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.MITagAsDate_actionPerformed(e);
	}
}
