/*
 * Ordered list of XMLHolonType entries that Castor writes and reads as repeated "type" child
 * elements. XMLHolonTypeListDescriptor calls addType for each element read and getType() for
 * writing, so the list order is the document order. The other methods give indexed access with
 * explicit range checks, bulk replacement, enumeration and a live reference. The marshal,
 * unmarshal and validate methods work as they do in the other model classes.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * The holon types of the model.
 */
public class XMLHolonTypeList extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {
	/**
	 * Raw list: getType casts each entry to XMLHolonType. Duplicates and nulls are kept, and
	 * insertion order is preserved.
	 */
	private java.util.ArrayList _typeList;
	public XMLHolonTypeList() {
		super();
		// Created empty in the constructor, so the list is never null and the count starts at 0.
		this._typeList = new java.util.ArrayList();
	}

	public void addType(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonType vType) throws java.lang.IndexOutOfBoundsException {
		// Appends without checking for duplicates.
		this._typeList.add(vType);
	}

	public void addType(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonType vType) throws java.lang.IndexOutOfBoundsException {
		// ArrayList accepts index == size, which appends. A negative index, or one above size,
		// throws IndexOutOfBoundsException.
		this._typeList.add(index, vType);
	}

	public void clearType() {
		this._typeList.clear();
	}

	public java.util.Enumeration enumerateType() {
		// Wraps the list's live iterator, so changing the list while enumerating makes the
		// ArrayList iterator throw ConcurrentModificationException.
		return new org.exolab.castor.util.IteratorEnumeration(this._typeList.iterator());
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonType getType(final int index) throws java.lang.IndexOutOfBoundsException {
		// Checked before get so the message shows the valid range; on an empty list that range
		// reads "[0..-1]".
		if (index < 0 || index >= this._typeList.size()) {
			throw new IndexOutOfBoundsException("getType: Index value '" + index + "' not in range [0.." + (this._typeList.size() - 1) + "]");
		}
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonType) this._typeList.get(index);
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonType[] getType() {
		// toArray into an array sized to the count returns a new array. Replacing its slots does
		// not change the list, but the entries are the same objects.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonType[]) this._typeList.toArray(new de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonType[this._typeList.size()]);
	}

	public java.util.ArrayList getTypeAsReference() {
		// Returns the internal list itself, so changes made through it change this object
		// directly.
		return this._typeList;
	}

	public int getTypeCount() {
		return this._typeList.size();
	}

	public boolean removeType(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonType vType) {
		// Removes only the first entry equal to vType and returns false if none is found.
		return this._typeList.remove(vType);
	}

	public void setType(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonType vType) throws java.lang.IndexOutOfBoundsException {
		// Unlike addType(int, …), index == size is rejected here: only an existing slot can be
		// replaced.
		if (index < 0 || index >= this._typeList.size()) {
			throw new IndexOutOfBoundsException("setType: Index value '" + index + "' not in range [0.." + (this._typeList.size() - 1) + "]");
		}
		this._typeList.set(index, vType);
	}

	public void setType(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonType[] vTypeArray) {
		// The old entries are dropped first. A null array then throws NullPointerException at the
		// loop, with the list already empty.
		this._typeList.clear();
		for (int i = 0; i < vTypeArray.length; i++) {
			this._typeList.add(vTypeArray[i]);
		}
	}

	public boolean isValid() {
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
			// Wraps an IOException from opening the Writer so callers handle only Castor
			// exceptions.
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

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonTypeList unmarshalXMLHolonTypeList(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Static entry point: Castor creates the list through the no-argument constructor and
		// feeds each "type" element through the descriptor's handler.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonTypeList) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonTypeList.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}
}
