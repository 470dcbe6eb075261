/*
 * Relays every action event unchanged to the stored AnnotationForm's MITime_actionPerformed
 * method, so the form itself handles the event.
 */
package ipl.gui.main;

import java.awt.event.ActionEvent;

class NERCInterface_MITime_actionAdapter implements java.awt.event.ActionListener 
{  
  AnnotationForm adaptee;
  
  NERCInterface_MITime_actionAdapter(AnnotationForm adaptee) 
  {
	this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
	adaptee.MITime_actionPerformed(e);
  }
}
