/*
 * Holds one agent class's ordered list of XMLReasoning entries on top of the inherited
 * object-class data, and reads and writes it as XML through Castor's static Marshaller and
 * Unmarshaller. The list is the only state added here. List accessors either copy element by
 * element, or hand out and replace the live list itself. marshal, unmarshalXMLAgentClass and
 * validate all rely on Castor's class descriptors, and isValid turns a validation exception into
 * false.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

@SuppressWarnings("all")public class XMLAgentClass extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractObjectClass implements java.io.Serializable {
	/**
	 * Untyped list of XMLReasoning in document order; elements are cast when read, so any other
	 * type stored through the reference accessors surfaces later as a ClassCastException in
	 * getReasoning.
	 */
	private java.util.ArrayList _reasoningList;

	public XMLAgentClass() {
		super();
		// Starts empty so adding, counting and enumerating work without a null check until
		// setReasoningAsReference swaps the list.
		this._reasoningList = new java.util.ArrayList<>();
	}

	public void addReasoning(final de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning vReasoning) throws java.lang.IndexOutOfBoundsException {
		this._reasoningList.add(vReasoning);
	}

	/**
	 * Inserts at index and shifts later entries right; ArrayList throws IndexOutOfBoundsException
	 * for a negative index or one above the size.
	 */
	public void addReasoning(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning vReasoning) throws java.lang.IndexOutOfBoundsException {
		this._reasoningList.add(index, vReasoning);
	}

	public void clearReasoning() {
		this._reasoningList.clear();
	}

	/**
	 * Wraps a live iterator, so changing the list while enumerating makes ArrayList's iterator
	 * fail with ConcurrentModificationException.
	 */
	public java.util.Enumeration enumerateReasoning() {
		return new org.exolab.castor.util.IteratorEnumeration(this._reasoningList.iterator());
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning getReasoning(final int index) throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index > this._reasoningList.size()) {
			throw new IndexOutOfBoundsException();
		}
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning) this._reasoningList.get(index);
	}

	/**
	 * Returns a new array, so resizing it never touches the list, but the elements are shared; an
	 * empty list gives a zero-length array.
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning[] getReasoning() {
		final int size = this._reasoningList.size();
		final de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning[] array = new de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning[size];
		for (int index = 0; index < size; index++) {
			array[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning) this._reasoningList.get(index);
		}
		return array;
	}

	/**
	 * Returns the live list, so edits through it change this object directly.
	 */
	public java.util.ArrayList getReasoningAsReference() {
		return this._reasoningList;
	}

	public int getReasoningCount() {
		return this._reasoningList.size();
	}

	public boolean isValid() {
		try {
			this.validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, out);
	}

	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, handler);
	}

	/**
	 * Removes only the first element equal by equals and returns false if none matches.
	 */
	public boolean removeReasoning(final de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning vReasoning) {
		final boolean removed = this._reasoningList.remove(vReasoning);
		return removed;
	}

	public void setReasoning(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning vReasoning) throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index > this._reasoningList.size()) {
			throw new IndexOutOfBoundsException();
		}
		this._reasoningList.set(index, vReasoning);
	}

	/**
	 * Clears first, so a null array throws NullPointerException and leaves the list empty.
	 */
	public void setReasoning(final de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning[] reasoningArray) {
		this._reasoningList.clear();
		for (int i = 0; i < reasoningArray.length; i++) {
			this._reasoningList.add(reasoningArray[i]);
		}
	}

	/**
	 * Copies into the existing list rather than adopting it; a non-XMLReasoning element throws
	 * ClassCastException partway, keeping the earlier ones already added.
	 */
	public void setReasoning(final java.util.ArrayList reasoningCollection) {
		this._reasoningList.clear();
		for (int i = 0; i < reasoningCollection.size(); i++) {
			this._reasoningList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning) reasoningCollection.get(i));
		}
	}

	/**
	 * Adopts the caller's list without copying, so later changes on either side are shared.
	 */
	public void setReasoningAsReference(final java.util.ArrayList reasoningCollection) {
		this._reasoningList = reasoningCollection;
	}

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLAgentClass unmarshalXMLAgentClass(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLAgentClass) Unmarshaller.unmarshal(XMLAgentClass.class, reader);
	}

	/**
	 * Castor's Validator checks this object against its descriptor rules and throws
	 * ValidationException on the first rule broken.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
