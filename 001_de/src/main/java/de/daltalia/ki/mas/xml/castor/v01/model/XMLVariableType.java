/*
 * Holds a type group and two optional boolean flags, external and writeable, and wraps Castor
 * calls to write, read and validate the object. Each flag is paired with a has-field, so callers
 * and the descriptor's handlers can tell a flag that was never set from one set to false.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * The type of variables of a given value type; the flags tell whether the variable must be
 * readable from other objects (external) and writeable.
 */
public class XMLVariableType extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractType implements java.io.Serializable {

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup _XMLTypeGroup;

	private boolean _external;

	/**
	 * True once setExternal has run. Nothing in this class resets it, so it only ever goes from
	 * false to true.
	 */
	private boolean _has_external;

	private boolean _writeable;

	private boolean _has_writeable;

	public XMLVariableType() {
		super();
	}

	public boolean getExternal() {
		// Returns false both when the flag is unset and when it is set to false; hasExternal()
		// tells the two apart.
		return this._external;
	}

	public boolean hasExternal() {
		return this._has_external;
	}

	public void setExternal(final boolean external) {
		this._external = external;
		// Setting either value, true or false, marks the flag present, so the descriptor's handler
		// writes the attribute on the next marshal.
		this._has_external = true;
	}

	public boolean getWriteable() {
		return this._writeable;
	}

	public boolean hasWriteable() {
		return this._has_writeable;
	}

	public void setWriteable(final boolean writeable) {
		this._writeable = writeable;
		this._has_writeable = true;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup getXMLTypeGroup() {
		return this._XMLTypeGroup;
	}

	public void setXMLTypeGroup(final de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup vXMLTypeGroup) {
		this._XMLTypeGroup = vXMLTypeGroup;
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
		// SAX variant: emits the same unqualified output as events to the handler.
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableType unmarshalXMLVariableType(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Returns a new XMLVariableType built from the reader's XML; Castor finds the mapping for
		// the class given here.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableType) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableType.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
