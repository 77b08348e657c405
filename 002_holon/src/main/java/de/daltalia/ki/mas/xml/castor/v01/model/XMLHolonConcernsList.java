/*
 * Holds an ordered, growable list of holon concerns and binds it to XML through Castor. Every
 * accessor works on one ArrayList created in the constructor, so the list is never null. The array
 * getter hands out a copy, while the AsReference getter and the enumeration expose the live list.
 * On reading, Castor calls addConcern once per concern element through the descriptor's handler;
 * on writing, it reads the array getter. marshal suppresses namespaces, validate checks the object
 * against its descriptor, and isValid turns a validation failure into false.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * The concerns of a holon template.
 */
public class XMLHolonConcernsList extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {
	/**
	 * Raw list whose elements must all be XMLHolonConcern, because the typed getters cast each
	 * element or copy the list into an XMLHolonConcern array.
	 */
	private java.util.ArrayList _concernList;
	public XMLHolonConcernsList() {
		super();
		this._concernList = new java.util.ArrayList();
	}

	/**
	 * Appends at the end, and keeps duplicates and null because ArrayList allows them.
	 */
	public void addConcern(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcern vConcern) throws java.lang.IndexOutOfBoundsException {
		this._concernList.add(vConcern);
	}

	/**
	 * Inserts before index and shifts later entries right. index may equal the size, which
	 * appends; any value outside 0..size makes ArrayList throw IndexOutOfBoundsException.
	 */
	public void addConcern(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcern vConcern) throws java.lang.IndexOutOfBoundsException {
		this._concernList.add(index, vConcern);
	}

	public void clearConcern() {
		this._concernList.clear();
	}

	public java.util.Enumeration enumerateConcern() {
		// Wraps an iterator over the live list, so changing the list while enumerating makes the
		// iterator throw ConcurrentModificationException.
		return new org.exolab.castor.util.IteratorEnumeration(this._concernList.iterator());
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcern getConcern(final int index) throws java.lang.IndexOutOfBoundsException {
		// Checks the range itself so the message names the method and the valid range. For
		// example, index 3 on two entries reports [0..1], and any index on an empty list reports
		// [0..-1].
		if (index < 0 || index >= this._concernList.size()) {
			throw new IndexOutOfBoundsException("getConcern: Index value '" + index + "' not in range [0.." + (this._concernList.size() - 1) + "]");
		}
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcern) this._concernList.get(index);
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcern[] getConcern() {
		// Copies into a new array sized to the list, so writing into the returned array leaves the
		// list unchanged.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcern[]) this._concernList.toArray(new de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcern[this._concernList.size()]);
	}

	/**
	 * Returns the live list itself, so changes made through it show up in every getter. Only
	 * XMLHolonConcern elements may be added through it, or the array getter fails with
	 * ArrayStoreException.
	 */
	public java.util.ArrayList getConcernAsReference() {
		return this._concernList;
	}

	public int getConcernCount() {
		return this._concernList.size();
	}

	public boolean removeConcern(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcern vConcern) {
		// Removes the first element equal to vConcern and returns false when none matches.
		return this._concernList.remove(vConcern);
	}

	public void setConcern(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcern vConcern) throws java.lang.IndexOutOfBoundsException {
		// Only an existing slot can be replaced, so an index equal to the size is rejected here
		// even though the inserting addConcern accepts it.
		if (index < 0 || index >= this._concernList.size()) {
			throw new IndexOutOfBoundsException("setConcern: Index value '" + index + "' not in range [0.." + (this._concernList.size() - 1) + "]");
		}
		this._concernList.set(index, vConcern);
	}

	public void setConcern(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcern[] vConcernArray) {
		// Clearing first makes this a full replacement, not a merge. A null array throws
		// NullPointerException after the list is already empty.
		this._concernList.clear();
		for (int i = 0; i < vConcernArray.length; i++) {
			this._concernList.add(vConcernArray[i]);
		}
	}

	public boolean isValid() {
		try {
			// Only a ValidationException means invalid; any other exception from validate passes
			// through to the caller.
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
			// A failure setting up the Marshaller on the writer is rethrown as MarshalException,
			// so callers only handle Castor exception types.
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

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcernsList unmarshalXMLHolonConcernsList(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Builds a new instance from the reader using the Castor descriptors of this class; the
		// cast holds because the class passed in is the one being built.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcernsList) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonConcernsList.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A fresh Validator is created on each call and checks this object against its class
		// descriptor.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}
}
