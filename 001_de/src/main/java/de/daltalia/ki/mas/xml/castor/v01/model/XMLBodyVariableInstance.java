/*
 * Holds the start value of one body variable of an object instance: an optional function-call
 * element and an optional boolean attribute, each read and written by Castor through the
 * descriptor class of the same name. The boolean is primitive, so a companion flag records whether
 * it was ever set, and the descriptor's field handler checks that flag before writing the
 * attribute. marshal and the static unmarshal method convert to and from XML. validate runs
 * Castor's Validator, and isValid turns that into a plain true or false.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * The start value of one body variable of an object instance.
 */
public class XMLBodyVariableInstance extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {

	/**
	 * Child element; while it is null no defaultValue element is written.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall _defaultValue;

	private boolean _usesOwnDefaulValue;

	/**
	 * True only after setUsesOwnDefaulValue; without it a false value could not be told apart from
	 * an unset one.
	 */
	private boolean _has_usesOwnDefaulValue;

	public XMLBodyVariableInstance() {
		super();
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall getDefaultValue() {
		return this._defaultValue;
	}

	public void setDefaultValue(final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall vDefaultValue) {
		this._defaultValue = vDefaultValue;
	}

	/**
	 * Clears only the flag: getUsesOwnDefaulValue keeps returning the last set value, but the
	 * attribute is no longer written.
	 */
	public void deleteUsesOwnDefaulValue() {
		this._has_usesOwnDefaulValue = false;
	}

	public boolean getUsesOwnDefaulValue() {
		return this._usesOwnDefaulValue;
	}

	public boolean hasUsesOwnDefaulValue() {
		return this._has_usesOwnDefaulValue;
	}

	public void setUsesOwnDefaulValue(final boolean vUsesOwnDefaulValue) {
		this._usesOwnDefaulValue = vUsesOwnDefaulValue;
		this._has_usesOwnDefaulValue = true;
	}

	/**
	 * Any ValidationException becomes false and its message is dropped, so call validate to see
	 * why an instance fails.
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
		// Building a Marshaller over a Writer can throw IOException, which is wrapped so the
		// method throws only Castor's exception types.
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

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance unmarshalXMLBodyVariableInstance(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		// A new Validator is made on each call, so nothing carries over between validations.
		validator.validate(this);
	}

}
