/*
 * Holds two strings, a name and a value, and binds them to XML attributes through
 * XMLRemoteVariableInfoDescriptor. There are no presence flags; null stands for an absent value.
 * marshal, unmarshal and validate follow the same pattern as the other classes in this package.
 */
package de.daltalia.ki.mas.xml.castor.v01.remote;

/**
 * Name and current value of one variable of a running simulation.
 */
public class XMLRemoteVariableInfo implements java.io.Serializable {

	/**
	 * Null until set; no flag tracks whether it was set.
	 */
	private java.lang.String _name;

	/**
	 * Kept as text whatever the variable's type; null until set.
	 */
	private java.lang.String _value;

	public XMLRemoteVariableInfo() {
		super();
	}

	public java.lang.String getName() {
		return this._name;
	}

	public void setName(final java.lang.String vName) {
		// Stores null as given; nothing here checks the value.
		this._name = vName;
	}

	public java.lang.String getValue() {
		return this._value;
	}

	public void setValue(final java.lang.String vValue) {
		this._value = vValue;
	}

	public boolean isValid() {
		try {
			// Only a ValidationException is turned into false.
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
		// Output carries no namespace, matching the descriptor, which sets no namespace URI.
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public static de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo unmarshalXMLRemoteVariableInfo(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor uses the descriptor to read the name and value attributes into a new instance.
		return (de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Validator is made on each call.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
