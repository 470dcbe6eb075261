/*
 * Forwards each action event it receives to the AnnotationForm given at construction, calling that
 * form's MITagAsTime_actionPerformed handler.
 */
package ipl.gui.main;

import java.awt.event.ActionEvent;

class NERCInterface_MITagAsTime_actionAdapter implements java.awt.event.ActionListener 
{  
  AnnotationForm adaptee;
  
  NERCInterface_MITagAsTime_actionAdapter(AnnotationForm adaptee) 
  {
	this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
	adaptee.MITagAsTime_actionPerformed(e);
  }
}
