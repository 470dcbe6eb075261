/*
 * Passes resize notifications to the AnnotationForm's this_componentResized; move, show and hide
 * events use ComponentAdapter's empty defaults and are ignored.
 */
package ipl.gui.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class NERCInterface_this_componentAdapter extends ComponentAdapter
{
	AnnotationForm adaptee;

	NERCInterface_this_componentAdapter(AnnotationForm adaptee)
	{
		this.adaptee = adaptee;
	}

	public void componentResized(ComponentEvent e)
	{
		adaptee.this_componentResized(e);
	}
}
