/*
 * Extends a check box so that each real change of its selection, as reported by item events from
 * its current button model, becomes a bound "selected" property change followed by an additional
 * event sent to either changedToSelected or changedToUnselected. setModel moves the item listener
 * from the old model to the new one. The _selected field remembers the last reported state, so
 * repeated events for the same state are dropped. The additional listener class is looked up once
 * by name and cached in a static field shared by all instances.
 */
package com.ibm.easyswing;

import com.ibm.easyswing.event.AdditionalItemStateChangedEvent;
import com.ibm.easyswing.event.AdditionalItemStateChangedListener;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;

public class BoundJCheckBox extends JCheckBox
	implements java.awt.event.ItemListener
{

	/**
	 * Last selection state passed on to listeners; it starts false and changes only in
	 * itemStateChanged, and then always to the model's current value.
	 */
	private boolean _selected;

//---------------------------------------------------------------------------------------------------

public BoundJCheckBox() 
{
    super();
}

public BoundJCheckBox(String text) 
{
    super(text);
}

public BoundJCheckBox(String text, boolean selected) 
{
    super(text, selected);
}

public BoundJCheckBox(Icon icon) 
{
    super(icon);
}

public BoundJCheckBox(Icon icon, boolean selected) 
{
    super(icon, selected);
}


public BoundJCheckBox(String text, Icon icon, boolean b) 
{
    super(text, icon, b);
}
public BoundJCheckBox(String s, Icon icon) {
    super(s, icon);
}
public void addAdditionalItemStateChangedListener(AdditionalItemStateChangedListener listener) 
{
	// Listeners are stored under the cached class key, the same key that
	// fireAdditionalItemStateChanged and removeAdditionalItemStateChangedListener use, so lookup
	// and removal match it.
	listenerList.add(additionalItemStateChangedListenerClass == null ?
					 (additionalItemStateChangedListenerClass = loadClass("com.ibm.easyswing.event.AdditionalItemStateChangedListener")):
					 additionalItemStateChangedListenerClass,
					 listener);
}
protected void fireAdditionalItemStateChanged(AdditionalItemStateChangedEvent evt) {
	// The listener list holds class and listener in pairs, so the loop steps by two with the class
	// at i and the listener at i+1.
	Object[] listeners = listenerList.getListenerList();
	// Process the listeners last to first, notifying
	// those that are interested in this event
	for (int i = listeners.length - 2; i >= 0; i -= 2) {
		if ((additionalItemStateChangedListenerClass == null ?
			(additionalItemStateChangedListenerClass = loadClass("com.ibm.easyswing.event.AdditionalItemStateChangedListener")):
			additionalItemStateChangedListenerClass) == listeners[i]) {
			if (evt.getState())((AdditionalItemStateChangedListener) listeners[i+1]).changedToSelected(evt);
			else ((AdditionalItemStateChangedListener) listeners[i+1]).changedToUnselected(evt);
		}
	}
}

public String getAboutThisBean() {
	return getClass().getName()+"^BoundJCheckBox^2.0^/easyswing/docs/index.html";
}

//*******************************************************************************************

public void itemStateChanged(java.awt.event.ItemEvent evt) {

	// Only events from the model that is currently installed count, since setModel keeps this
	// listener on that one model.
	if (getModel() != evt.getSource()) return;
		
	// Drops events that would report the state already passed on.
	if (_selected == getModel().isSelected())
		return;

	_selected = !_selected;
	
	// The old value is the opposite of the new one: going from unselected to selected fires
	// selected false to true, then an additional event with state true, which reaches
	// changedToSelected.
	firePropertyChange("selected", new Boolean(!_selected), new Boolean(_selected));
	fireAdditionalItemStateChanged(new AdditionalItemStateChangedEvent(this, _selected));
}
public void removeAdditionalItemStateChangedListener(AdditionalItemStateChangedListener listener) 
{
	listenerList.remove(additionalItemStateChangedListenerClass == null ?
						(additionalItemStateChangedListenerClass = loadClass("com.ibm.easyswing.event.AdditionalItemStateChangedListener")):
						additionalItemStateChangedListenerClass,
						listener);
}

public void setAboutThisBean(String about) {
}

public void setModel(ButtonModel model) throws java.lang.IllegalArgumentException {
	// Null is rejected before anything changes, so the current model and its listener stay in
	// place.
	if (model == null) throw new java.lang.IllegalArgumentException("null model");
	
	//Remove the current ItemListener, if it exists.
	if (getModel() != null)
	   getModel().removeItemListener(this);
	   
	super.setModel(model);
	
	//Attach this BoundJCheckBox as an ItemListener of the new model.
	model.addItemListener(this);
}
/*--------------------------------------------------------------
   $Variables
 --------------------------------------------------------------*/
private static java.lang.Class additionalItemStateChangedListenerClass;
/*--------------------------------------------------------------
   $Methods
 --------------------------------------------------------------*/
// Looks up a class by name, failing with NoClassDefFoundError when it is missing.
static java.lang.Class loadClass(java.lang.String class_name)
{
	try
		{
			return java.lang.Class.forName(class_name);
		}
	catch(java.lang.ClassNotFoundException e)
		{
			throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
		}
}


}
