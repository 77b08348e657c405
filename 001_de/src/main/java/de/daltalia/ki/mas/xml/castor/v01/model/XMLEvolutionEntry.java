/*
 * Holds one evolution entry: a reference to a body variable class and an optional minimum and
 * maximum. Each bound is an int paired with a flag that tells whether it was set, since an int
 * cannot be null. The object reads and writes itself as XML through Castor, using the field
 * mapping in XMLEvolutionEntryDescriptor. validate and isValid check it against that mapping.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * One body variable of the evolution feature with its value range.
 */
public class XMLEvolutionEntry extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {

	private java.lang.Object _bodyVariableClassID;

	private int _minValue;

	/**
	 * Becomes true only through setMinValue. While it is false, the descriptor leaves minValue out
	 * of the XML.
	 */
	private boolean _has_minValue;

	private int _maxValue;

	private boolean _has_maxValue;

	public XMLEvolutionEntry() {
		super();
	}

	public java.lang.Object getBodyVariableClassID() {
		return this._bodyVariableClassID;
	}

	public void setBodyVariableClassID(final java.lang.Object vBodyVariableClassID) {
		this._bodyVariableClassID = vBodyVariableClassID;
	}

	public void deleteMinValue() {
		// Clears only the flag. getMinValue still returns the last value set, or 0 if none was
		// set.
		this._has_minValue = false;
	}

	public int getMinValue() {
		return this._minValue;
	}

	public boolean hasMinValue() {
		return this._has_minValue;
	}

	public void setMinValue(final int vMinValue) {
		this._minValue = vMinValue;
		this._has_minValue = true;
	}

	public void deleteMaxValue() {
		// Like deleteMinValue, this keeps the old number and only hides it from the XML.
		this._has_maxValue = false;
	}

	public int getMaxValue() {
		return this._maxValue;
	}

	public boolean hasMaxValue() {
		return this._has_maxValue;
	}

	public void setMaxValue(final int vMaxValue) {
		this._maxValue = vMaxValue;
		this._has_maxValue = true;
	}

	public boolean isValid() {
		try {
			// Any ValidationException becomes false and its message is dropped; call validate to
			// learn the cause.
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
			// An IOException from creating the marshaller is wrapped, so callers see only
			// MarshalException and ValidationException.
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

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionEntry unmarshalXMLEvolutionEntry(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor builds a new entry from the reader's XML using the descriptor's field handlers;
		// the cast matches the class passed in.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionEntry) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionEntry.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
