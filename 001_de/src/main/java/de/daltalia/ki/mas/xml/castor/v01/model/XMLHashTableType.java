/*
 * Describes the type of a hash table by the type of its keys and the type of its values, each held
 * as an XMLTypeGroup, and converts itself to and from XML through Castor.
 * XMLHashTableTypeDescriptor binds the two fields to keyType and valueType child elements, in that
 * order. The marshal methods, unmarshalXMLHashTableType and validate all use that mapping.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * The type of hash tables of a given key and value type.
 */
public class XMLHashTableType extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractType implements java.io.Serializable {

	/**
	 * Type of the keys; null until set or unmarshalled.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup _keyType;

	/**
	 * Type of the values; null until set or unmarshalled.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup _valueType;

	public XMLHashTableType() {
		super();
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup getKeyType() {
		return this._keyType;
	}

	public void setKeyType(final de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup vKeyType) {
		this._keyType = vKeyType;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup getValueType() {
		return this._valueType;
	}

	public void setValueType(final de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup vValueType) {
		this._valueType = vValueType;
	}

	/**
	 * Reports validity as a boolean by catching the ValidationException that validate throws.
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
			// Wraps the IOException from creating the Writer-based marshaller, so callers only see
			// Castor exceptions.
			throw new org.exolab.castor.xml.MarshalException(ex);
		}
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	/**
	 * SAX variant of the writer overload; IOException is declared and passed on unwrapped.
	 */
	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	/**
	 * Reads a whole XMLHashTableType document from the reader, with this class as the expected
	 * root class.
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLHashTableType unmarshalXMLHashTableType(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHashTableType) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLHashTableType.class, reader);
	}

	/**
	 * Checks this object against the constraints in its Castor descriptor; failure is signalled
	 * only by the exception.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
