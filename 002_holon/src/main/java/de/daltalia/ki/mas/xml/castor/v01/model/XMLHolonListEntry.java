/*
 * Holds one reference, idRef, to another identified object, and lets the entry be written, read
 * and validated through Castor. The field is typed Object, and the descriptor maps it as an IDREF
 * attribute. It stays null until it is set or read.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * A reference to a role or a skill.
 */
public class XMLHolonListEntry extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {
	/**
	 * Holds the referenced object itself, not its ID text; the descriptor maps it to the idRef
	 * attribute as a reference.
	 */
	private java.lang.Object _idRef;
	public XMLHolonListEntry() {
		super();
	}

	public java.lang.Object getIdRef() {
		return this._idRef;
	}

	public void setIdRef(final java.lang.Object vIdRef) {
		this._idRef = vIdRef;
	}

	public boolean isValid() {
		try {
			// Only a ValidationException gives false; other exceptions propagate.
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
			// A setup failure on the writer becomes a MarshalException.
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

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonListEntry unmarshalXMLHolonListEntry(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Builds a new entry from the reader with the Castor descriptors of this class.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonListEntry) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonListEntry.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Validator is created on each call and checks the entry against its descriptor.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}
}
