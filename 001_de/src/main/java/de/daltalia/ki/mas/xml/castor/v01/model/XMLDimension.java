/*
 * Holds a width and a height as doubles, each with its own presence flag, and reads or writes them
 * as XML through Castor. A primitive double cannot be null, so the flags decide whether a value
 * counts as set, and the descriptor writes an attribute only while its flag is true. validate and
 * isValid run Castor's validator, and the two marshal methods and the static unmarshal method
 * convert to and from XML.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * A width and a height.
 */
public class XMLDimension extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {

	private double _width;

	/**
	 * True only after setWidth. deleteWidth clears it but keeps _width, so after setWidth(3.5) and
	 * deleteWidth, getWidth still returns 3.5 while hasWidth is false.
	 */
	private boolean _has_width;

	private double _height;

	private boolean _has_height;

	public XMLDimension() {
		super();
	}

	public void deleteWidth() {
		this._has_width = false;
	}

	/**
	 * Returns 0.0 if the width was never set, so check hasWidth to tell that apart from a real
	 * zero.
	 */
	public double getWidth() {
		return this._width;
	}

	public boolean hasWidth() {
		return this._has_width;
	}

	public void setWidth(final double vWidth) {
		this._width = vWidth;
		this._has_width = true;
	}

	public void deleteHeight() {
		this._has_height = false;
	}

	public double getHeight() {
		return this._height;
	}

	public boolean hasHeight() {
		return this._has_height;
	}

	public void setHeight(final double vHeight) {
		this._height = vHeight;
		this._has_height = true;
	}

	public boolean isValid() {
		// Only a ValidationException turns into false; any other exception from validation
		// propagates to the caller.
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
			// Creating the Marshaller can throw IOException, which is wrapped so the caller sees
			// only Castor exceptions. The writer is not closed here.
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

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLDimension unmarshalXMLDimension(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLDimension) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLDimension.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
