/*
 * Stores an RGB colour as three optional integer components, red, green and blue, which
 * XMLColorDescriptor writes as attributes of the same names. Each int has its own has-flag because
 * a primitive cannot be null, and the descriptor writes a component only while its flag is true.
 * The components are kept apart: setting, deleting or reading one never touches the others. Castor
 * does the conversion to and from XML and the validation.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * An RGB colour.
 */
public class XMLColor extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {

	private int _red;

	/**
	 * The three flags follow one rule: the setter raises them, delete clears them and the getter
	 * ignores them.
	 */
	private boolean _has_red;

	private int _green;

	private boolean _has_green;

	private int _blue;

	private boolean _has_blue;

	public XMLColor() {
		super();
	}

	/**
	 * Only the flag is cleared: after setRed(200) and deleteRed, getRed still returns 200, but
	 * hasRed is false and no red attribute is written.
	 */
	public void deleteRed() {
		this._has_red = false;
	}

	public int getRed() {
		return this._red;
	}

	public boolean hasRed() {
		return this._has_red;
	}

	/**
	 * No range is enforced here; any int, negatives included, is stored.
	 */
	public void setRed(final int vRed) {
		this._red = vRed;
		this._has_red = true;
	}

	public void deleteGreen() {
		this._has_green = false;
	}

	public int getGreen() {
		return this._green;
	}

	public boolean hasGreen() {
		return this._has_green;
	}

	public void setGreen(final int vGreen) {
		this._green = vGreen;
		this._has_green = true;
	}

	public void deleteBlue() {
		this._has_blue = false;
	}

	public int getBlue() {
		return this._blue;
	}

	public boolean hasBlue() {
		return this._has_blue;
	}

	public void setBlue(final int vBlue) {
		this._blue = vBlue;
		this._has_blue = true;
	}

	/**
	 * Reports validate's outcome as a boolean and drops the reason.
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

	/**
	 * Components missing from the XML keep their flags false, so hasRed, hasGreen and hasBlue tell
	 * which attributes were present.
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLColor unmarshalXMLColor(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLColor) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLColor.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
