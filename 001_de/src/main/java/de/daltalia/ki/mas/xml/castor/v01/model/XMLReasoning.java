/*
 * Holds one reasoning element: two optional activity graphs and an ordered list of update-action
 * function calls, with Castor marshal, unmarshal and validation entry points. The constructor
 * creates the list field empty, and every list method works on it directly. The array getter
 * copies the list, while the AsReference pair shares the live list with the caller. Marshalling
 * writes without namespaces, and validate and isValid run a fresh Castor Validator over the whole
 * object.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * One reasoning engine of an agent class: its activity graph (older files name it composed activity) and, in older files, update actions.
 */
public class XMLReasoning extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph _activityGraph;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph _composedActivity;

	/**
	 * Holds XMLFunctionCall items in insertion order. It is null only if
	 * setUpdateActionAsReference is given null.
	 */
	private java.util.ArrayList _updateActionList;

	public XMLReasoning() {
		super();
		this._updateActionList = new java.util.ArrayList();
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph getActivityGraph() {
		return this._activityGraph;
	}

	public void setActivityGraph(final de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph vActivityGraph) {
		this._activityGraph = vActivityGraph;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph getComposedActivity() {
		return this._composedActivity;
	}

	public void setComposedActivity(final de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph vComposedActivity) {
		this._composedActivity = vComposedActivity;
	}

	public void addUpdateAction(final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall vUpdateAction) throws java.lang.IndexOutOfBoundsException {
		this._updateActionList.add(vUpdateAction);
	}

	public void addUpdateAction(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall vUpdateAction) throws java.lang.IndexOutOfBoundsException {
		// ArrayList.add accepts index == size, which appends. Larger or negative indexes throw
		// IndexOutOfBoundsException.
		this._updateActionList.add(index, vUpdateAction);
	}

	public void clearUpdateAction() {
		this._updateActionList.clear();
	}

	public java.util.Enumeration enumerateUpdateAction() {
		// Walks the live list, so changing the list during the walk makes the underlying iterator
		// throw ConcurrentModificationException.
		return new org.exolab.castor.util.IteratorEnumeration(this._updateActionList.iterator());
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall getUpdateAction(final int index) throws java.lang.IndexOutOfBoundsException {
		// Checks the range itself to give a descriptive message. On an empty list, index 0 reports
		// "not in range [0..-1]".
		if (index < 0 || index >= this._updateActionList.size()) {
			throw new IndexOutOfBoundsException("getUpdateAction: Index value '" + index + "' not in range [0.." + (this._updateActionList.size() - 1) + "]");
		}
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall) this._updateActionList.get(index);
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall[] getUpdateAction() {
		// Copies the references into a new array in list order. An empty list gives a zero-length
		// array, and later changes to the array do not touch the list.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall[]) this._updateActionList.toArray(new de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall[this._updateActionList.size()]);
	}

	public java.util.ArrayList getUpdateActionAsReference() {
		// Returns the field itself, so changes made by the caller change this object.
		return this._updateActionList;
	}

	public int getUpdateActionCount() {
		return this._updateActionList.size();
	}

	public boolean removeUpdateAction(final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall vUpdateAction) {
		// Removes only the first element equal to the argument and reports whether one was found.
		return this._updateActionList.remove(vUpdateAction);
	}

	public void setUpdateAction(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall vUpdateAction) throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index >= this._updateActionList.size()) {
			throw new IndexOutOfBoundsException("setUpdateAction: Index value '" + index + "' not in range [0.." + (this._updateActionList.size() - 1) + "]");
		}
		this._updateActionList.set(index, vUpdateAction);
	}

	public void setUpdateAction(final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall[] vUpdateActionArray) {
		// The clear runs first, so a null array empties the list and then throws
		// NullPointerException at the length check.
		this._updateActionList.clear();
		for (int i = 0; i < vUpdateActionArray.length; i++) {
			this._updateActionList.add(vUpdateActionArray[i]);
		}
	}

	public void setUpdateAction(final java.util.ArrayList vUpdateActionList) {
		this._updateActionList.clear();
		for (int i = 0; i < vUpdateActionList.size(); i++) {
			this._updateActionList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall) vUpdateActionList.get(i));
		}
	}

	public void setUpdateActionAsReference(final java.util.ArrayList vUpdateActionList) {
		// Shares the caller's list instead of copying it, so later changes on either side are seen
		// by both.
		this._updateActionList = vUpdateActionList;
	}

	public boolean isValid() {
		try {
			// Only a ValidationException turns into false. Other runtime exceptions from
			// validation propagate.
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Writes this element without namespaces: the descriptors bind the child elements without a
	 * namespace, so only an unqualified document reads back.
	 */
	public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller;
		try {
			marshaller = new org.exolab.castor.xml.Marshaller(out);
		} catch (final java.io.IOException ex) {
			// A failure to set up the writer is reported as MarshalException, so callers handle
			// only Castor exceptions.
			throw new org.exolab.castor.xml.MarshalException(ex);
		}
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		// Suppresses namespaces as the Writer overload does, so both produce the same unqualified
		// output.
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning unmarshalXMLReasoning(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor creates and fills an XMLReasoning from the reader. Parse and mapping errors
		// arrive as MarshalException, and constraint failures as ValidationException.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		// Creates a new Validator on each call, so no validation state is kept between calls.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
