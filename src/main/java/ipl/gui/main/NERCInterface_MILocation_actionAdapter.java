/*
 * Passes each action event from the popup's Location item to MILocation_actionPerformed, which
 * tags the selection as a LOCATION ENAMEX.
 */
package ipl.gui.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NERCInterface_MILocation_actionAdapter implements ActionListener {
	AnnotationForm adaptee;
	NERCInterface_MILocation_actionAdapter(AnnotationForm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.MILocation_actionPerformed(e);
	}
}
