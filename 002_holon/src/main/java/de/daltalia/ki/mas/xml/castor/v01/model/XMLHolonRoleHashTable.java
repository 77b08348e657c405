/*
 * Keeps an ordered list of table entries and reads, writes and checks the whole table with Castor.
 * Each entry ties a key role to a list of roles under one concern. The list is created in the
 * constructor and never replaced, so the index-based and array-based accessors all work on that
 * one ArrayList. The descriptor reads the list through getEntry() and appends unmarshalled entries
 * one by one through addEntry.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Which roles a role turns to about which concern (for communication or resources).
 */
public class XMLHolonRoleHashTable extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {
	/**
	 * Never null: it is set once in the constructor, and setEntry(array) and clearEntry only
	 * change its contents.
	 */
	private java.util.ArrayList _entryList;
	public XMLHolonRoleHashTable() {
		super();
		this._entryList = new java.util.ArrayList();
	}

	public void addEntry(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTableEntry vEntry) throws java.lang.IndexOutOfBoundsException {
		this._entryList.add(vEntry);
	}

	/**
	 * ArrayList.add throws IndexOutOfBoundsException when index is below 0 or above the size. An
	 * index equal to the size appends.
	 */
	public void addEntry(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTableEntry vEntry) throws java.lang.IndexOutOfBoundsException {
		this._entryList.add(index, vEntry);
	}

	public void clearEntry() {
		this._entryList.clear();
	}

	/**
	 * Enumerates over the live list's iterator. Changing the list while enumerating makes the
	 * ArrayList iterator throw ConcurrentModificationException.
	 */
	public java.util.Enumeration enumerateEntry() {
		return new org.exolab.castor.util.IteratorEnumeration(this._entryList.iterator());
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTableEntry getEntry(final int index) throws java.lang.IndexOutOfBoundsException {
		// The bounds check gives a clear message. With an empty list every index fails, and the
		// range reads [0..-1].
		if (index < 0 || index >= this._entryList.size()) {
			throw new IndexOutOfBoundsException("getEntry: Index value '" + index + "' not in range [0.." + (this._entryList.size() - 1) + "]");
		}
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTableEntry) this._entryList.get(index);
	}

	/**
	 * Returns a new array copy. Changing the array does not change the table, though the entries
	 * in it are the same objects.
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTableEntry[] getEntry() {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTableEntry[]) this._entryList.toArray(new de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTableEntry[this._entryList.size()]);
	}

	/**
	 * Hands out the live list itself, so changes made through it change the table without any
	 * checks.
	 */
	public java.util.ArrayList getEntryAsReference() {
		return this._entryList;
	}

	public int getEntryCount() {
		return this._entryList.size();
	}

	/**
	 * Removes the first entry equal to vEntry by equals, and returns false when none matches.
	 */
	public boolean removeEntry(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTableEntry vEntry) {
		return this._entryList.remove(vEntry);
	}

	public void setEntry(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTableEntry vEntry) throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index >= this._entryList.size()) {
			throw new IndexOutOfBoundsException("setEntry: Index value '" + index + "' not in range [0.." + (this._entryList.size() - 1) + "]");
		}
		this._entryList.set(index, vEntry);
	}

	/**
	 * Clears first, then copies in array order. A null array throws NullPointerException after the
	 * list has already been emptied.
	 */
	public void setEntry(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTableEntry[] vEntryArray) {
		this._entryList.clear();
		for (int i = 0; i < vEntryArray.length; i++) {
			this._entryList.add(vEntryArray[i]);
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

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTable unmarshalXMLHolonRoleHashTable(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTable) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTable.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}
}
