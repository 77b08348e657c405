/*
 * Extends a list that listens to its own model's data events and to its own selection events. Data
 * events are passed on to this list's ListDataListeners with the list as source. Selection changes
 * become bound selectedIndex and selectedValue property changes, and two flags set by
 * setSelectedIndices hold back some of these events. The helpers that add, insert, replace or
 * remove items work only on a DefaultListModel and throw InternalError on any other model.
 * setModel turns null into a shared empty model and, at design time, copies items into the current
 * model instead of replacing it.
 */
package com.ibm.easyswing;

import java.beans.Beans;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class BoundJList extends JList implements ListDataListener, ListSelectionListener
{
/**
 * Shared empty model that setModel uses in place of null.
 */
private final static ListModel STATIC_LIST_MODEL = new DefaultListModel();
/**
 * Last selected index reported in a selectedIndex event, -1 when none.
 */
private int selectedIndex = -1;
/**
 * Last selected value recorded, compared with equals against getSelectedValue.
 */
private Object selectedValue;
/**
 * True only while setSelectedIndices runs; it routes checkSelectionIndicesChanges into the flag
 * branch.
 */
private boolean setSelIndMethod = false;
/**
 * Set by setSelectedIndices and cleared the first time an index change is seen while
 * setSelIndMethod holds; while it is set, selectedValue changes are stored but not fired.
 */
private boolean flag = false;

//---------------------------------------------------------------------------------------------------

public BoundJList()
{
  this(new DefaultListModel());
  addListSelectionListener(this);
}

/**
 * Constructs a <code>BoundJList</code> that displays the elements in the specified
 * array.  This constructor just delegates to BoundJList(ListModel)
 *
 * @param listData  the array of Objects to be loaded into the data model.
 */
public BoundJList(Object listData[])
{
  this(DefaultListModelSupport.createDefaultModel(listData));
}


/**
 * Constructs a <code>BoundJList</code> that displays the elements in the specified
 * <code>Vector</code>.  This constructor just delegates to BoundJList(ListModel)
 *
 * @param listData  the Vector to be loaded into the data model.
 */
public BoundJList(Vector listData)
{
  this(DefaultListModelSupport.createDefaultModel(listData));
}


/**
 * Constructs a <code>BoundJList</code> with the specified model.
 * @param dataModel  The model for this component
 */
public BoundJList(ListModel dataModel)
{
  super(dataModel);
  // Calls the override so this list registers as data listener of the model it was built with.
  setModel(dataModel);
  
  if (!Beans.isDesignTime())
      addListSelectionListener(this);
}

public void addItem(Object obj){
	checkDefaultListModel();
	((DefaultListModel)getModel()).addElement(obj);
}

public void addListDataListener(ListDataListener listener)
{
     listenerList.add(listDataListenerClass == null ?
                      (listDataListenerClass = loadClass("javax.swing.event.ListDataListener")):
                      listDataListenerClass,
                      listener);
}
protected void checkDefaultListModel() {
	if (!(getModel() instanceof DefaultListModel )) {
	  // Each mutating helper checks this before changing anything, so on a custom model it throws
	  // InternalError and leaves the data as it was.
	  throw (new InternalError("Cannot use this method with a custom data model."));
	}
	
}

private void checkSelectionIndicesChanges() {
	int oldIndex = selectedIndex;
	// getSelectedIndex gives the smallest selected index or -1, so only a change of that index is
	// seen; the stored index is updated before firing so the event carries old and new.
	if (selectedIndex != getSelectedIndex()) {
				
		selectedIndex = getSelectedIndex();	
		if (setSelIndMethod) {
      	        	
			// Inside setSelectedIndices: with the flag clear the change fires as usual; with it
			// set, the first change fires only when nothing was selected before (old index -1),
			// and the flag is cleared either way.
			if (!flag) {
				firePropertyChange("selectedIndex", new Integer(oldIndex), new Integer(selectedIndex));
				checkSelectionValueChanges();
			}
			else {
				if (oldIndex == -1) {
					firePropertyChange("selectedIndex", new Integer(oldIndex), new Integer(selectedIndex));	
					checkSelectionValueChanges();
				}
				flag = false;
			}
		}
		else {
			firePropertyChange("selectedIndex", new Integer(oldIndex), new Integer(selectedIndex));
			checkSelectionValueChanges();
		}
	}
	
}
private void checkSelectionValueChanges() {	
	if ((selectedValue == null && getSelectedValue() != null)||
             (selectedValue != null && !selectedValue.equals(getSelectedValue()))) {
         						
		Object oldValue = selectedValue;
		selectedValue = getSelectedValue();
		// The stored value is updated even when the event is held back, so the next comparison
		// starts from it.
		if (!flag) firePropertyChange("selectedValue", oldValue, selectedValue);
	}
}

public void contentsChanged( ListDataEvent e )
{
// All three model event kinds arrive here, since intervalAdded and intervalRemoved delegate to it;
// the type is kept so fireListDataChanged sends each to the matching listener method.
fireListDataChanged(new ListDataEvent(
this, e.getType(), e.getIndex0(), e.getIndex1()));
}
protected void fireListDataChanged(ListDataEvent evt)
{
  // The listener list holds class and listener in pairs, so the loop steps by two with the class
  // at i and the listener at i+1.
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
      }
    }
  }
}

public String getAboutThisBean() {
	// Caret-separated fields: class name, bean name, version, image names, then a docs path.
	return getClass().getName() + "^BoundJList^2.0^" +
	"BoundJList_About_Bean.gif" + "^" +
	"BoundJList_Other_Features1.gif" + "^" +
	"BoundJList_Other_Features2.gif" + "^" +
	"BoundJList_Expert_Features.gif" + "^" +
	"BoundJList_Wiring_Example.gif" + "^" +
	"/easyswing/docs/index.html";
}
public Object getItemAt(int index){
	return getModel().getElementAt(index);
}

public int getItemCount(){
	return getModel().getSize();	
}

/**
 * Returns an object array containing all of the items in this list.
 * @return An java.lang.Object array containing the items in this list.
 */

//-------------------------------------------------------------------------------------------------                                     
public Object[] getListDataAsArray(){
	// A fresh array is built on each call, so changing it does not touch the model.
	Object[] array = new Object[getModel().getSize()];
	for (int i=0; i < getModel().getSize(); i++) {
		array[i] = getModel().getElementAt(i);	
	}
	return (array);		
}

public Iterator getListDataAsIterator() {    	    
   	return getListDataAsList().iterator();
    
}
public List getListDataAsList() {    	    
    // Fresh list copy, which getListDataAsIterator also walks, so later model changes do not reach
    // an iterator already handed out.
    List lis = new ArrayList(getModel().getSize());           
    for (int x=0; x < getModel().getSize(); x++) {              
            lis.add(getModel().getElementAt(x));   	            
    }
    return lis;    
}

public ListModel getModel() {
    return super.getModel();
}
//-------------------------------------------------------------------------------------------------
public void insertItemAt(Object obj,int pos){
	checkDefaultListModel();
	((DefaultListModel)getModel()).insertElementAt(obj,pos);
}
public void intervalAdded( ListDataEvent e )
{
contentsChanged(e);
}
public void intervalRemoved( ListDataEvent e )
{
contentsChanged(e);
}

public void removeAllItems(){
	// The model type is checked before the selection is touched.
	checkDefaultListModel();
	super.setSelectedIndex(-1);
	((DefaultListModel)getModel()).removeAllElements();
}
//-------------------------------------------------------------------------------------------------
public void removeItem(Object item){
	checkDefaultListModel();
	Object[] data = new Object[getItemCount()];
	data = getListDataAsArray();
	boolean isThere = false;
	for (int i = 0; i < data.length; i++){
	   // Presence is checked by identity: an equal but distinct object is not found and causes
	   // IllegalArgumentException.
	   if (data[i] == item ) {
	    	    isThere = true;
	    	    break;
	   }
	}
	if (!isThere ) throw (new IllegalArgumentException());
	else {
	    ((DefaultListModel)getModel()).removeElement(item);
	    			setSelectedIndex(-1);
	    			this.repaint();
	}
}

public void removeItemAt(int position){
	// Range is checked before the model type: with 3 items the valid positions are 0 to 2, and 3
	// or -1 throws IllegalArgumentException.
	if ( (position < 0) || (position > (getItemCount()-1)) ) throw (new IllegalArgumentException());
	else {
	  checkDefaultListModel();
	  ((DefaultListModel)getModel()).removeElementAt(position);
	}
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
public void setAboutThisBean(String about) {
}


public void setElementAt(Object obj, int pos){
  // Same bounds rule as removeItemAt, also checked before the model type.
  if ((pos < 0) || (pos > (getItemCount()-1))) throw (new IllegalArgumentException());
  checkDefaultListModel();
  ((DefaultListModel)getModel()).setElementAt(obj, pos);
}
//-------------------------------------------------------------------------------------------------
//-------------------------------------------------------------------------------------------------
public void setListData(Iterator i) throws java.lang.IllegalArgumentException {
    if (i==null) throw new IllegalArgumentException("data is null");
    // The iterator is drained into a new DefaultListModel, which setModel then installs.
    DefaultListModel d = new DefaultListModel();
    while (i.hasNext()) {
        d.addElement(i.next());
    }   
    setModel(d);
}
//-------------------------------------------------------------------------------------------------
public void setListData(Object[] list) throws java.lang.IllegalArgumentException
{
	if (list==null)	throw new IllegalArgumentException("data is null");	
	setModel(DefaultListModelSupport.createDefaultModel(list));
}
public void setListData(List listData) throws java.lang.IllegalArgumentException {
    if (listData==null) throw new IllegalArgumentException("data is null");
    setModel(DefaultListModelSupport.createDefaultModel(listData));             
}
//-------------------------------------------------------------------------------------------------
public void setModel(ListModel model)
{
  // Null becomes the shared empty model, the same instance for every list given null.
  if (model==null) model = STATIC_LIST_MODEL;
  ListModel temp = getModel();
  

  // At runtime this list stops listening to the old model before switching.
  if (!Beans.isDesignTime() && temp!=null) {
     temp.removeListDataListener(this);
  }
  //at design time the items are copied into the current model
  if (Beans.isDesignTime()) {
  	// At design time the given model is not installed: its items are copied into the current one
  	// through removeAllItems and addItem, which require a DefaultListModel.
  	removeAllItems();
  	for (int x=0; x < model.getSize(); x++) {
  	   addItem(model.getElementAt(x));
  	}
  	getModel().addListDataListener(this);
      return;
  } else {
      super.setModel(model);
  }
  if (!Beans.isDesignTime()) {
      // Registers on the new model so its data events are passed on to this list's listeners.
      model.addListDataListener(this);
  }
}

public void setSelectedIndices(int[] indices)  {
	setSelIndMethod = true;	
	flag = true;
	int count = getItemCount();
	// Every index is checked before the selection changes: with 3 items, {0, 3} throws and leaves
	// the selection as it was.
	for (int i = 0; i < indices.length; i++) {
		if ((indices[i] >= count ) || (indices[i] < 0)) {
			throw( new IllegalArgumentException() );	
		}
	}
	super.setSelectedIndices(indices);
	setSelIndMethod = false;
}
	
public void valueChanged (ListSelectionEvent evt) { 
	// Each selection event rechecks the selected index and, through it, the selected value.
	checkSelectionIndicesChanges();
}
//-------------------------------------------------------------------------------------------------

//*************************************************************************************************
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
//*************************************************************************************************
private static java.lang.Class listDataListenerClass;
}
