/*
 * Extends a combo box to keep a snapshot of its model's items, both as a Vector and as an array.
 * After each model data event it compares that snapshot with the model and, on a difference, fires
 * the bound properties itemCount, listDataAsVector, listDataAsEnumeration and listDataAsArray.
 * Model data events are also passed on to this box's own ListDataListeners with the box as source.
 * Selection moves fire selectedItem and selectedIndex changes. setListData installs a new
 * DefaultComboBoxModel built from the data and keeps the old selection only if that same object is
 * among the new items.
 */
package com.ibm.easyswing;

import java.beans.Beans;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class BoundJComboBox extends JComboBox
{
/**
 * Snapshot of the model's items from the last check; it is null until the first check, which only
 * records it and fires nothing.
 */
private Vector _currentDataAsVector;
private Object[] _currentDataAsArray;
/**
 * Set while checkDataChanges runs, so a call that comes back in through listeners or model events
 * during the check returns at once.
 */
private boolean _checkLock = false;
//---------------------------------------------------------------------------------------------------
public BoundJComboBox() 
{
	super();
}
public BoundJComboBox(ComboBoxModel dataModel) 
{
	super(dataModel);
}
public BoundJComboBox(Object items[]) 
{
	super(items);
}
public BoundJComboBox(Vector items) 
{
	super(items);
}
public void addListDataListener(ListDataListener listener)
{
	listenerList.add(listDataListenerClass == null ?
	                 (listDataListenerClass = loadClass("javax.swing.event.ListDataListener")):
	                 listDataListenerClass,
	                 listener);
}
private synchronized void checkDataChanges() 
{
            
	if (_checkLock) return;
	
	_checkLock = true;
	
	ComboBoxModel model = getModel();
	// The first check takes the current model as its baseline without firing anything.
	if (_currentDataAsVector == null) 
		{	
			fillDataVariables();
			
			_checkLock = false;
			
			return;
		}

	boolean changed = false;
	//Check if the sizes are the same
	if (model.getSize()==_currentDataAsVector.size()) {
	  //match each item in _currentDataAsVector with entry in model
	  for (int x=0; x < model.getSize(); x++){
	      // Null-aware comparison by position: model [a, b] against snapshot [a, c] differs at
	      // index 1 and stops the loop there, and a null model entry matches only a null in the
	      // snapshot.
	      if ((model.getElementAt(x)== null && _currentDataAsVector.elementAt(x) != null)||
	          	(model.getElementAt(x)!=null && !model.getElementAt(x).equals(_currentDataAsVector.elementAt(x)))) {
	          changed = true;
	          break;
	      }
	  }
	} else {
	    //existing data is larger or smaller than model so must have changed.
	    changed = true;
	}
	// Each early return must clear the lock, or every later check would be skipped.
	if (!changed) {
	    _checkLock = false;
	    return;
	}
	
	// Saving the old state before filling the new data state variables
	
	int oldCount = _currentDataAsVector.size();
	// fillDataVariables builds a new Vector and array instead of changing these, so the old
	// references stay intact as the old values of the events.
	Vector oldData = _currentDataAsVector;
	Object[] oldArrayData = _currentDataAsArray;
	fillDataVariables();

	// Generating a single event for all listeners for the itemCount property
		
	if (oldCount != _currentDataAsVector.size()) 
	{
		// Fires only when the size changes: going from 3 to 5 items fires 3 to 5, while swapping
		// one item for another keeps the count and fires only the list data properties.
		firePropertyChange("itemCount", new Integer(oldCount), new Integer(_currentDataAsVector.size()));
	}
	
	firePropertyChange("listDataAsVector",oldData,_currentDataAsVector);
	// Both values are null, so the pair is not treated as equal and the event always fires;
	// listeners read the new enumeration through getListDataAsEnumeration.
	firePropertyChange("listDataAsEnumeration",null,null);
	firePropertyChange("listDataAsArray",oldArrayData,_currentDataAsArray);
		
	// repaint the component to reflect new data
	
	repaint();
	
	_checkLock = false;

	return;
}

public void contentsChanged( ListDataEvent e )
{
// The superclass handles the event first, then it is passed on with this box as source and with
// type and indexes kept, and only then is the snapshot compared.
super.contentsChanged(e);
fireListDataChanged(new ListDataEvent(
this, e.getType(), e.getIndex0(), e.getIndex1()));
checkDataChanges();
}

public void intervalAdded( ListDataEvent e )
{
super.intervalAdded(e);
fireListDataChanged(new ListDataEvent(
this, e.getType(), e.getIndex0(), e.getIndex1()));
checkDataChanges();
}

public void intervalRemoved( ListDataEvent e )
{
super.intervalRemoved(e);
fireListDataChanged(new ListDataEvent(
this, e.getType(), e.getIndex0(), e.getIndex1()));
checkDataChanges();
}

private void fillDataVariables() 
{
	int i;
	ComboBoxModel model = getModel();
	
	_currentDataAsArray = new Object[model.getSize()];
	
	for( i = 0; i < model.getSize(); i++ )
		_currentDataAsArray[i] = model.getElementAt(i);
		
	_currentDataAsVector = new Vector();
	
	for( i = 0; i<model.getSize(); i++ )
		_currentDataAsVector.addElement(model.getElementAt(i));
}

protected void fireListDataChanged(ListDataEvent evt)
{
	Object listeners[] = listenerList.getListenerList();
	// Process the listeners last to first, notifying those
	// that are interested in this event
	for (int i = listeners.length - 2; i >= 0; i-=2)
	{
		if (listeners[i] == (listDataListenerClass == null ?
	              (listDataListenerClass = loadClass("javax.swing.event.ListDataListener")):
	              listDataListenerClass))
		{
			switch (evt.getType())
			{
				case ListDataEvent.CONTENTS_CHANGED:
					((ListDataListener)listeners[i+1]).contentsChanged(evt);
					break;
				case ListDataEvent.INTERVAL_ADDED:
					((ListDataListener)listeners[i+1]).intervalAdded(evt);
					break;
				case ListDataEvent.INTERVAL_REMOVED:
					((ListDataListener)listeners[i+1]).intervalRemoved(evt);
					break;
				default:
			}
		}
	}
}
public String getAboutThisBean() {
    return getClass().getName()+"^BoundJComboBox^2.0^/easyswing/docs/index.html";
}
protected int getIndexByItem(Object obj){
	int i;
	Object obj2 = null;
	for (i=0; i < getModel().getSize(); i++) {
	    obj2 = getModel().getElementAt(i);
	    if (obj2 == null ? obj == null : obj2.equals(obj)) break;
	}
	// When no item matches, the loop ends with i equal to the size, e.g. 3 for a three-item model,
	// and that becomes -1.
	if (i > getModel().getSize() - 1 || i < 0){
	    i = -1;  // Not Found	
	}
	return i;
}

public Object[] getListDataAsArray() {
	return _currentDataAsArray;
}

public Enumeration getListDataAsEnumeration() {
    if (_currentDataAsVector != null) {
        // Null until a snapshot exists; otherwise it wraps the stored Vector.
        return new VectorEnumerator(_currentDataAsVector);        
    } else return null;
}
public Vector getListDataAsVector() {
	return _currentDataAsVector;
}

public ComboBoxModel getModel() {
  
    return super.getModel();
}
public void removeAllItems() {
    if (super.getModel().getSize()== 0) return;
    super.removeAllItems();
}
public void removeListDataListener(ListDataListener listener)
{
listenerList.remove(
listDataListenerClass == null ?
(listDataListenerClass = loadClass("javax.swing.event.ListDataListener")):
listDataListenerClass,
listener);
}
//-------------------------------------------------------------------------------------------------
protected void selectedItemChanged() 
{
	
	// selectedItemReminder holds the previous selection and must be read before the superclass
	// call replaces it.
	Object oldItem = (Object)selectedItemReminder;
        
	super.selectedItemChanged();
        
	// Compared by identity, not equals: null to a fires, while choosing the same object again
	// fires nothing.
	if (oldItem == null && getSelectedItem() != null || oldItem != null && oldItem != getSelectedItem())
	{
		firePropertyChange("selectedItem", oldItem, getSelectedItem());
	}

        
	// The old index is searched in the model as it is now, so an old item that is no longer
	// present gives -1.
	int oldIndex = getIndexByItem(oldItem);
        
	int newIndex = getSelectedIndex();

        
	if  (oldIndex != newIndex)
	{
		firePropertyChange("selectedIndex", new Integer(oldIndex), new Integer(newIndex));
	}
}
public void setAboutThisBean(String about) {
}
public void setListData(Iterator data) throws java.lang.IllegalArgumentException {
if (data == null)
throw new IllegalArgumentException("data is null");

//save currently selected item
Object temp = getSelectedItem();
//instantiate a new DefaultCBModel
DefaultComboBoxModel newModel = new DefaultComboBoxModel();

boolean inIterator = false;
// fill new model with elements contained in iterator
Object currObj;
while (data.hasNext()) {
    currObj = data.next();
    newModel.addElement(currObj);
    // The old selection is matched by identity, so an equal but distinct object in the new data
    // does not bring the selection back.
    if (temp==currObj) inIterator = true; 
}

// Assign new model to this combobox
setModel(newModel);

//if previously selected item is in new iterator,
// set it sel, otherwise do not.
if (inIterator) setSelectedItem(temp);


}
public void setListData(List data) throws java.lang.IllegalArgumentException {
  if (data == null)
    throw new IllegalArgumentException("data is null");
    
  setListData(data.iterator());
}
public void setModel(ComboBoxModel model)
{
	if (model == null)
	{
		throw new IllegalArgumentException("model is null");
	}    
	// At design time with a CBDefModel, the items are copied into the current model instead of
	// installing the given one.
	if (model instanceof CBDefModel && Beans.isDesignTime()) {
	  removeAllItems();
	  for (int x=0; x < model.getSize(); x++) {
	    addItem(model.getElementAt(x));	    
	  }
	} else {
	  super.setModel(model);
	}
	// Runs after either path, so changed contents fire itemCount and the list data properties.
	checkDataChanges();   
}
public void setSelectedIndex(int anIndex) 
{
	// Negative indexes, including -1, are ignored here rather than passed to the superclass.
	if (anIndex < 0 )
		return;
	super.setSelectedIndex(anIndex);
}
// Looks up a class by name, failing with NoClassDefFoundError when it is missing.
static java.lang.Class loadClass(java.lang.String class_name)
{
    try {
        return java.lang.Class.forName(class_name);
    }
    catch(java.lang.ClassNotFoundException e) {
        throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
    }
}
private static java.lang.Class listDataListenerClass;
}
