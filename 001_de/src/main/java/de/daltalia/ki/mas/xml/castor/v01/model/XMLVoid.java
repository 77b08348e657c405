/*
 * A type value that declares no fields of its own and wraps Castor calls to write, read and
 * validate itself; its mapping comes from XMLVoidDescriptor.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * The value of the void type.
 */
public class XMLVoid extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValue implements java.io.Serializable {

	public XMLVoid() {
		super();
	}

	public boolean isValid() {
		// Returns true when validation passes; only ValidationException turns into false.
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
		// Writes the element as SAX events to the handler with namespaces suppressed, matching the
		// Writer variant.
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLVoid unmarshalXMLVoid(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Reads an XMLVoid element from the reader; the explicit class argument makes the cast
		// hold.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLVoid) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLVoid.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Validator is created on each call, so validate keeps no state between calls.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
