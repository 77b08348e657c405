/*
 * Holds an ordered list of XMLFunctionParameter items and one XMLFunctionCall, and turns them into
 * XML and back through Castor. The list sits in a raw ArrayList: the single-item getters and
 * setters check the index first, the array and list setters replace the whole content, and the
 * AsReference pair hands out or adopts the live list itself. During unmarshalling its descriptor
 * adds each parameter element through addParameter; during marshalling it reads them as an array
 * from getParameter().
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * A function without name: its parameters and the function call it computes.
 */
public class XMLUnnamedParametricFunction extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {

	/**
	 * Created in the constructor; because it is raw, getParameter casts each item, so only
	 * XMLFunctionParameter objects may be put in through the reference methods.
	 */
	private java.util.ArrayList _parameterList;

	/**
	 * The call this function computes; null until set.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall _function;

	public XMLUnnamedParametricFunction() {
		super();
		this._parameterList = new java.util.ArrayList();
	}

	public void addParameter(final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameter vParameter) throws java.lang.IndexOutOfBoundsException {
		// Appends at the end; ArrayList accepts null and duplicates.
		this._parameterList.add(vParameter);
	}

	public void addParameter(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameter vParameter) throws java.lang.IndexOutOfBoundsException {
		// ArrayList allows an index from 0 through the size, so an index equal to the size
		// appends; anything beyond throws IndexOutOfBoundsException.
		this._parameterList.add(index, vParameter);
	}

	public void clearParameter() {
		this._parameterList.clear();
	}

	public java.util.Enumeration enumerateParameter() {
		// Wraps the live iterator, so changing the list while enumerating makes the next step fail
		// with ConcurrentModificationException.
		return new org.exolab.castor.util.IteratorEnumeration(this._parameterList.iterator());
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameter getParameter(final int index) throws java.lang.IndexOutOfBoundsException {
		// The explicit check names the method and the valid range: with three parameters, index 3
		// reports "[0..2]"; with none the range reads "[0..-1]".
		if (index < 0 || index >= this._parameterList.size()) {
			throw new IndexOutOfBoundsException("getParameter: Index value '" + index + "' not in range [0.." + (this._parameterList.size() - 1) + "]");
		}
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameter) this._parameterList.get(index);
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameter[] getParameter() {
		// A new array is returned, so changes to it leave the list alone, but the parameter
		// objects themselves are shared.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameter[]) this._parameterList.toArray(new de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameter[this._parameterList.size()]);
	}

	public java.util.ArrayList getParameterAsReference() {
		// The live list itself; changes made through it show in this object.
		return this._parameterList;
	}

	public int getParameterCount() {
		return this._parameterList.size();
	}

	public boolean removeParameter(final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameter vParameter) {
		// Removes the first element equal to the argument and returns false when there is none.
		return this._parameterList.remove(vParameter);
	}

	public void setParameter(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameter vParameter) throws java.lang.IndexOutOfBoundsException {
		// Same range check as getParameter; this only replaces, so an index equal to the size
		// fails instead of appending.
		if (index < 0 || index >= this._parameterList.size()) {
			throw new IndexOutOfBoundsException("setParameter: Index value '" + index + "' not in range [0.." + (this._parameterList.size() - 1) + "]");
		}
		this._parameterList.set(index, vParameter);
	}

	public void setParameter(final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameter[] vParameterArray) {
		// The list is cleared before copying, so a null array leaves it empty when reading its
		// length throws NullPointerException.
		this._parameterList.clear();
		for (int i = 0; i < vParameterArray.length; i++) {
			this._parameterList.add(vParameterArray[i]);
		}
	}

	public void setParameter(final java.util.ArrayList vParameterList) {
		this._parameterList.clear();
		for (int i = 0; i < vParameterList.size(); i++) {
			// Each item is cast as it is copied; an item of another type stops the loop with
			// ClassCastException, leaving only the items before it.
			this._parameterList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameter) vParameterList.get(i));
		}
	}

	public void setParameterAsReference(final java.util.ArrayList vParameterList) {
		// Adopts the caller's list, so later changes on either side are shared; a null list makes
		// calls such as getParameterCount throw NullPointerException.
		this._parameterList = vParameterList;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall getFunction() {
		return this._function;
	}

	public void setFunction(final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall vFunction) {
		this._function = vFunction;
	}

	public boolean isValid() {
		// Returns false instead of throwing when validate fails.
		try {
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
			// An IOException from opening the Marshaller becomes a MarshalException.
			throw new org.exolab.castor.xml.MarshalException(ex);
		}
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLUnnamedParametricFunction unmarshalXMLUnnamedParametricFunction(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// The cast relies on Castor building an instance of the class it is given.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLUnnamedParametricFunction) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLUnnamedParametricFunction.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A fresh Validator on each call; it throws on the first rule the object breaks.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
