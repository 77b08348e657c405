/*
 * Extends a text field to fire a bound "text" property change only when the installed document's
 * text really differs from the last recorded value. setText gathers the document events it causes,
 * so a single change fires with the text from before and after.
 */
package com.ibm.easyswing;

import javax.swing.JTextField;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class BoundJTextField extends JTextField implements DocumentListener
{
/**
 * Last recorded text, which becomes the old value of the next change.
 */
private String currentText = getText();

private String oldLast = "";
private boolean setText = false;
private boolean b = false;

//---------------------------------------------------------------------------------------------------
public BoundJTextField() 
{
	super();
}
public BoundJTextField(int columns) 
{
	super(columns);
}
public BoundJTextField(String text) 
{
	super(text);
}
public BoundJTextField(String text, int columns) 
{
	super(text, columns);
}
public BoundJTextField(Document doc, String text, int columns) 
{
	super(doc, text, columns);
}
public void changedUpdate(javax.swing.event.DocumentEvent e) {
    checkTextChanges();
}
private void checkTextChanges() {	
	
	String temp = super.getText();
	
	String oldString = currentText;
	
	// Inside setText a document replace can cause more than one event; b records a change so setText fires once with the final text.
	if ((currentText == null && temp != null)||(currentText != null && !currentText.equals(temp))) {
		currentText = temp;	
		
		if (!setText) {		
			firePropertyChange("text", oldString, currentText);
			return;
		}
			
		// Inside setText this only marks the change; setText then fires once after the update.
		b = true;
	}
	
}
public String getAboutThisBean() {
	return getClass().getName()+"^BoundJTextField^2.0^/easyswing/docs/index.html";
}
/**
 * Called when insert occurs
 ***/
public void insertUpdate(javax.swing.event.DocumentEvent e) {
  checkTextChanges();
}
public void removeUpdate(javax.swing.event.DocumentEvent e) {
  checkTextChanges();
}
public void setAboutThisBean(String about) {
}
public void setDocument(Document doc){
  // A null document is replaced by a fresh default one.
  if (doc == null) doc = createDefaultModel();
  if (getDocument()!=null) getDocument().removeDocumentListener(this);
  super.setDocument(doc);
  doc.addDocumentListener(this);
}
//SETTEXT
//**********************************************************************************************************
public void setText(String str){
  oldLast = getText();
  
  // Equal text returns without any event; replacing abc with abd can raise a remove and an insert
  // event, yet only one change, abc to abd, fires.
  if (oldLast.equals(str)) return;
  
  setText = true;  

  super.setText(str);
  if (b) firePropertyChange("text", oldLast, currentText);
  b = false;
  setText = false;

}
}
