/*
 * Adds one optional boolean flag to the inherited agent-class data and moves the whole object to
 * and from XML through Castor. The flag is stored as a value plus a presence marker. Setting the
 * flag marks it present, and deleting it clears only the marker. The matching descriptor writes
 * the attribute only while the marker is set. Validation, marshalling and unmarshalling all hand
 * the object to Castor, which takes the field layout from the descriptor class.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * The world class: an agent class whose update may run before the update of all other objects.
 */
public class XMLWorldClass extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAgentClass implements java.io.Serializable {

	private boolean _updateBeforeAllObjects;

	/**
	 * Presence marker for the flag. It stays false until the setter runs, so a fresh object writes
	 * no flag attribute.
	 */
	private boolean _has_updateBeforeAllObjects;

	public XMLWorldClass() {
		super();
	}

	/**
	 * Clears only the marker; getUpdateBeforeAllObjects still returns the last value set.
	 */
	public void deleteUpdateBeforeAllObjects() {
		this._has_updateBeforeAllObjects = false;
	}

	public boolean getUpdateBeforeAllObjects() {
		return this._updateBeforeAllObjects;
	}

	public boolean hasUpdateBeforeAllObjects() {
		return this._has_updateBeforeAllObjects;
	}

	public void setUpdateBeforeAllObjects(final boolean vUpdateBeforeAllObjects) {
		this._updateBeforeAllObjects = vUpdateBeforeAllObjects;
		this._has_updateBeforeAllObjects = true;
	}

	/**
	 * Turns a ValidationException into false. Other exceptions still propagate.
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

	/**
	 * Sends the same content as SAX events to the handler, with namespaces suppressed as in the
	 * writer variant.
	 */
	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	/**
	 * The cast holds because Castor is asked to build exactly this class.
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldClass unmarshalXMLWorldClass(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldClass) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldClass.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
