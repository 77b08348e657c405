/*
 * Keeps an ordered list of XMLTypeValueGroup entries as a list value and converts it to and from
 * XML with Castor. Callers fill the list through the add and set methods and read it by index, as
 * an array copy or as the live list. The handler in XMLListDescriptor reads the list through the
 * array getter and fills it one item at a time through addXMLTypeValueGroup. validate, isValid,
 * both marshal methods and unmarshalXMLList all use that mapping.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * A list of values.
 */
public class XMLList extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValue implements java.io.Serializable {

	/**
	 * Raw ArrayList of XMLTypeValueGroup; every typed getter casts its entries back, so only
	 * XMLTypeValueGroup objects should go in.
	 */
	private java.util.ArrayList _XMLTypeValueGroupList;

	public XMLList() {
		super();
		this._XMLTypeValueGroupList = new java.util.ArrayList();
	}

	/**
	 * Appends at the end. ArrayList accepts duplicates and null, and nothing here checks for them.
	 */
	public void addXMLTypeValueGroup(final de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup vXMLTypeValueGroup) throws java.lang.IndexOutOfBoundsException {
		this._XMLTypeValueGroupList.add(vXMLTypeValueGroup);
	}

	/**
	 * Inserts before the given position and shifts later entries up. An index equal to the size
	 * appends, and any index below 0 or above the size makes ArrayList throw
	 * IndexOutOfBoundsException.
	 */
	public void addXMLTypeValueGroup(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup vXMLTypeValueGroup) throws java.lang.IndexOutOfBoundsException {
		this._XMLTypeValueGroupList.add(index, vXMLTypeValueGroup);
	}

	public void clearXMLTypeValueGroup() {
		this._XMLTypeValueGroupList.clear();
	}

	/**
	 * Wraps an iterator over the live list, so changing the list while enumerating makes the
	 * ArrayList iterator fail.
	 */
	public java.util.Enumeration enumerateXMLTypeValueGroup() {
		return new org.exolab.castor.util.IteratorEnumeration(this._XMLTypeValueGroupList.iterator());
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup getXMLTypeValueGroup(final int index) throws java.lang.IndexOutOfBoundsException {
		// Checked here so the message names the valid range, e.g. with 3 entries index 3 reports
		// [0..2], and with an empty list any index reports [0..-1].
		if (index < 0 || index >= this._XMLTypeValueGroupList.size()) {
			throw new IndexOutOfBoundsException("getXMLTypeValueGroup: Index value '" + index + "' not in range [0.." + (this._XMLTypeValueGroupList.size() - 1) + "]");
		}
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup) this._XMLTypeValueGroupList.get(index);
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup[] getXMLTypeValueGroup() {
		// Returns a new array sized to the list, so changes to the array do not reach this object.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup[]) this._XMLTypeValueGroupList.toArray(new de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup[this._XMLTypeValueGroupList.size()]);
	}

	/**
	 * Returns the internal list itself, so any change made through it changes this object.
	 */
	public java.util.ArrayList getXMLTypeValueGroupAsReference() {
		return this._XMLTypeValueGroupList;
	}

	public int getXMLTypeValueGroupCount() {
		return this._XMLTypeValueGroupList.size();
	}

	/**
	 * Removes only the first entry equal to the argument and returns whether one was found.
	 */
	public boolean removeXMLTypeValueGroup(final de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup vXMLTypeValueGroup) {
		return this._XMLTypeValueGroupList.remove(vXMLTypeValueGroup);
	}

	public void setXMLTypeValueGroup(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup vXMLTypeValueGroup) throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index >= this._XMLTypeValueGroupList.size()) {
			throw new IndexOutOfBoundsException("setXMLTypeValueGroup: Index value '" + index + "' not in range [0.." + (this._XMLTypeValueGroupList.size() - 1) + "]");
		}
		this._XMLTypeValueGroupList.set(index, vXMLTypeValueGroup);
	}

	/**
	 * Clears first and then copies each array element, so the call replaces the whole content
	 * rather than adding to it.
	 */
	public void setXMLTypeValueGroup(final de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup[] vXMLTypeValueGroupArray) {
		this._XMLTypeValueGroupList.clear();
		for (int i = 0; i < vXMLTypeValueGroupArray.length; i++) {
			this._XMLTypeValueGroupList.add(vXMLTypeValueGroupArray[i]);
		}
	}

	public void setXMLTypeValueGroup(final java.util.ArrayList vXMLTypeValueGroupList) {
		this._XMLTypeValueGroupList.clear();
		for (int i = 0; i < vXMLTypeValueGroupList.size(); i++) {
			this._XMLTypeValueGroupList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup) vXMLTypeValueGroupList.get(i));
		}
	}

	/**
	 * Stores the caller's list itself, so from here on this object and the caller share one list.
	 */
	public void setXMLTypeValueGroupAsReference(final java.util.ArrayList vXMLTypeValueGroupList) {
		this._XMLTypeValueGroupList = vXMLTypeValueGroupList;
	}

	public boolean isValid() {
		// Turns a ValidationException from validate into false and drops its message.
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
			// Creating a Marshaller on a writer can throw IOException, which is rethrown as a
			// MarshalException so callers see only Castor's exception types.
			marshaller = new org.exolab.castor.xml.Marshaller(out);
		} catch (final java.io.IOException ex) {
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

	/**
	 * Castor builds the object from the reader using the descriptor of XMLList. The cast holds
	 * because XMLList is the class requested.
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLList unmarshalXMLList(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLList) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLList.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		// Checks this object against its Castor descriptor and throws ValidationException on the
		// first rule it breaks.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
