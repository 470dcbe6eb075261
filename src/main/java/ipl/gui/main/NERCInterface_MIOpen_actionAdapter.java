/*
 * Forwards action events from the File menu's Open item to MIOpen_actionPerformed, which loads a
 * chosen file into the editor.
 */
package ipl.gui.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NERCInterface_MIOpen_actionAdapter implements ActionListener {
	AnnotationForm adaptee;
	NERCInterface_MIOpen_actionAdapter(AnnotationForm adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.MIOpen_actionPerformed(e);
	}
}
