/*
 * Extends a function call with a name and three colour channels (red, green and blue), each stored
 * as an int with a presence flag. Set methods store the value and raise the flag, delete methods
 * only lower the flag, and has methods report it. A channel therefore counts as present from a set
 * until the next delete. Marshalling, unmarshalling and validation go through Castor in the same
 * way as the other model classes.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * One recorded item of an analysis: the function call it records, its name and its colour.
 */
public class XMLAnalysisItem extends de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall implements java.io.Serializable {

	private java.lang.String _name;

	private int _colorRed;

	/**
	 * An int cannot be null, so this flag is what tells a channel that was never set from one set
	 * to 0.
	 */
	private boolean _has_colorRed;

	private int _colorGreen;

	/**
	 * Presence flag for green, kept separately from its value.
	 */
	private boolean _has_colorGreen;

	private int _colorBlue;

	private boolean _has_colorBlue;

	public XMLAnalysisItem() {
		super();
	}

	public java.lang.String getName() {
		return this._name;
	}

	public void setName(final java.lang.String vName) {
		this._name = vName;
	}

	/**
	 * Leaves the stored value in place: after setColorRed(200) then deleteColorRed(), hasColorRed
	 * is false but getColorRed still returns 200.
	 */
	public void deleteColorRed() {
		this._has_colorRed = false;
	}

	/**
	 * Returns 0 if the channel was never set, so check hasColorRed first.
	 */
	public int getColorRed() {
		return this._colorRed;
	}

	public boolean hasColorRed() {
		return this._has_colorRed;
	}

	/**
	 * Raises the flag for every value, including 0 and negative numbers; no range is enforced
	 * here.
	 */
	public void setColorRed(final int vColorRed) {
		this._colorRed = vColorRed;
		this._has_colorRed = true;
	}

	public void deleteColorGreen() {
		this._has_colorGreen = false;
	}

	public int getColorGreen() {
		return this._colorGreen;
	}

	public boolean hasColorGreen() {
		return this._has_colorGreen;
	}

	public void setColorGreen(final int vColorGreen) {
		this._colorGreen = vColorGreen;
		this._has_colorGreen = true;
	}

	/**
	 * Clears only the blue flag; the other channels keep their state.
	 */
	public void deleteColorBlue() {
		this._has_colorBlue = false;
	}

	public int getColorBlue() {
		return this._colorBlue;
	}

	public boolean hasColorBlue() {
		return this._has_colorBlue;
	}

	public void setColorBlue(final int vColorBlue) {
		this._colorBlue = vColorBlue;
		this._has_colorBlue = true;
	}

	/**
	 * Runs validate and returns false on a ValidationException, so the cause of the failure is not
	 * reported.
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
			// The IOException from creating the Marshaller is wrapped so that callers only see
			// MarshalException.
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

	/**
	 * Builds a new item from the whole reader, including the function-call fields it inherits.
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem unmarshalXMLAnalysisItem(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem.class, reader);
	}

	/**
	 * Validates against the descriptor Castor finds for this class, including the inherited
	 * function-call fields.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
