/*
 * Holds one concern reference and an ordered list of role entries, and moves both to and from XML
 * through Castor. Every role method reads or changes the same ArrayList, created empty in the
 * constructor. Castor finds the matching descriptor class for this type and uses the accessors
 * below to read the fields when writing and to fill them when reading. Validation, marshalling and
 * unmarshalling each build their own Castor helper per call, so no Castor state is kept between
 * calls.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * A concern and the roles concerned.
 */
public class XMLHolonRolesListWithConcern extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {
	/**
	 * Kept as a plain Object; the descriptor marks it as a reference, so Castor writes the
	 * referenced object's identity value instead of its content.
	 */
	private java.lang.Object _concernRef;
	/**
	 * Created in the constructor and never reassigned, so it is never null; entries keep the order
	 * in which they were added.
	 */
	private java.util.ArrayList _roleList;
	public XMLHolonRolesListWithConcern() {
		super();
		this._roleList = new java.util.ArrayList();
	}

	public java.lang.Object getConcernRef() {
		return this._concernRef;
	}

	public void setConcernRef(final java.lang.Object vConcernRef) {
		this._concernRef = vConcernRef;
	}

	/**
	 * Appends at the end. Castor's field handler calls this once per role element it reads, so
	 * document order becomes list order.
	 */
	public void addRole(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonListEntry vRole) throws java.lang.IndexOutOfBoundsException {
		this._roleList.add(vRole);
	}

	/**
	 * Inserts before the entry now at index, shifting later ones; index equal to the size appends,
	 * and an index below zero or above the size makes ArrayList throw IndexOutOfBoundsException.
	 */
	public void addRole(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonListEntry vRole) throws java.lang.IndexOutOfBoundsException {
		this._roleList.add(index, vRole);
	}

	public void clearRole() {
		this._roleList.clear();
	}

	/**
	 * Wraps an iterator over the live list, so changing the list while enumerating makes the
	 * ArrayList iterator fail.
	 */
	public java.util.Enumeration enumerateRole() {
		return new org.exolab.castor.util.IteratorEnumeration(this._roleList.iterator());
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonListEntry getRole(final int index) throws java.lang.IndexOutOfBoundsException {
		// Checked here so the message names the valid range: with 3 roles, index 3 reports [0..2];
		// on an empty list the range reads [0..-1].
		if (index < 0 || index >= this._roleList.size()) {
			throw new IndexOutOfBoundsException("getRole: Index value '" + index + "' not in range [0.." + (this._roleList.size() - 1) + "]");
		}
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonListEntry) this._roleList.get(index);
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonListEntry[] getRole() {
		// Copies into a new array sized to the list, so changing the array leaves this object
		// alone; an empty list gives a zero-length array.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonListEntry[]) this._roleList.toArray(new de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonListEntry[this._roleList.size()]);
	}

	/**
	 * Returns the live list itself, so changes made through it change this object directly.
	 */
	public java.util.ArrayList getRoleAsReference() {
		return this._roleList;
	}

	public int getRoleCount() {
		return this._roleList.size();
	}

	/**
	 * Removes only the first entry equal to vRole by equals and returns whether one was found.
	 */
	public boolean removeRole(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonListEntry vRole) {
		return this._roleList.remove(vRole);
	}

	public void setRole(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonListEntry vRole) throws java.lang.IndexOutOfBoundsException {
		// Unlike the insert form of addRole, this replaces the entry at index, so index equal to
		// the size is rejected too.
		if (index < 0 || index >= this._roleList.size()) {
			throw new IndexOutOfBoundsException("setRole: Index value '" + index + "' not in range [0.." + (this._roleList.size() - 1) + "]");
		}
		this._roleList.set(index, vRole);
	}

	public void setRole(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonListEntry[] vRoleArray) {
		// Clears first, so the array replaces the old content. A null array throws
		// NullPointerException after the clear, leaving the list empty.
		this._roleList.clear();
		for (int i = 0; i < vRoleArray.length; i++) {
			this._roleList.add(vRoleArray[i]);
		}
	}

	public boolean isValid() {
		// A ValidationException becomes false; any other exception still reaches the caller.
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
			// Only creating the Marshaller on the writer can raise IOException here; it is
			// rewrapped so callers see only MarshalException.
			marshaller = new org.exolab.castor.xml.Marshaller(out);
		} catch (final java.io.IOException ex) {
			throw new org.exolab.castor.xml.MarshalException(ex);
		}
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Unlike the writer form, IOException is passed straight to the caller.
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRolesListWithConcern unmarshalXMLHolonRolesListWithConcern(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Reads one element of this type from reader; Castor creates the object and fills it
		// through the descriptor's handlers.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRolesListWithConcern) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRolesListWithConcern.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A fresh Validator each call checks this object against the rules in its class
		// descriptor.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}
}
