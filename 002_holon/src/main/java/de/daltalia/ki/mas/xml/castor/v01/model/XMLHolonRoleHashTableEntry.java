/*
 * One row of a role table: a reference to the key role and a list of roles with a concern, read,
 * written and checked with Castor through its descriptor. The key is held as a plain Object
 * because the descriptor marks it as a reference. Castor resolves it to the object whose identity
 * matches the keyRef attribute.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * For one role (the key) and one concern, the roles it turns to.
 */
public class XMLHolonRoleHashTableEntry extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {
	/**
	 * After unmarshalling, holds the object Castor resolved from the keyRef id, such as an
	 * XMLHolonRole whose id matches. When marshalling, Castor writes that object's identity value
	 * back as the attribute.
	 */
	private java.lang.Object _keyRef;
	/**
	 * Child list of roles for this key. It is null until set or until it is unmarshalled from a
	 * list element.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRolesListWithConcern _list;
	public XMLHolonRoleHashTableEntry() {
		super();
	}

	public java.lang.Object getKeyRef() {
		return this._keyRef;
	}

	public void setKeyRef(final java.lang.Object vKeyRef) {
		this._keyRef = vKeyRef;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRolesListWithConcern getList() {
		return this._list;
	}

	public void setList(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRolesListWithConcern vList) {
		this._list = vList;
	}

	/**
	 * A validation failure becomes false. Other runtime exceptions are not caught.
	 */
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

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTableEntry unmarshalXMLHolonRoleHashTableEntry(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTableEntry) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRoleHashTableEntry.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}
}
