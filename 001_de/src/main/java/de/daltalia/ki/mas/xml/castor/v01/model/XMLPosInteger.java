/*
 * Castor-bound point with two int coordinates, each paired with a presence flag. setX and setY
 * store a value and raise the flag, deleteX and deleteY lower it, and hasX and hasY report it. The
 * descriptor writes a coordinate only while its flag is set. Validation and XML conversion go
 * through Castor, as in the other model classes.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * A point with integer coordinates.
 */
public class XMLPosInteger extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {

	private int _x;

	/**
	 * Presence flag for _x. A primitive int cannot be null, so only this flag tells an unset 0
	 * from a real 0.
	 */
	private boolean _has_x;

	private int _y;

	private boolean _has_y;

	public XMLPosInteger() {
		super();
	}

	/**
	 * Only the flag is cleared, not the value. After setX(5) then deleteX(), getX() still returns
	 * 5, while hasX() is false and the attribute is left out on output.
	 */
	public void deleteX() {
		this._has_x = false;
	}

	public int getX() {
		return this._x;
	}

	public boolean hasX() {
		return this._has_x;
	}

	public void setX(final int vX) {
		this._x = vX;
		this._has_x = true;
	}

	public void deleteY() {
		this._has_y = false;
	}

	public int getY() {
		return this._y;
	}

	public boolean hasY() {
		return this._has_y;
	}

	/**
	 * Any int is stored and marks y present, so even setY(0) causes y to be written.
	 */
	public void setY(final int vY) {
		this._y = vY;
		this._has_y = true;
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
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLPosInteger unmarshalXMLPosInteger(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLPosInteger) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLPosInteger.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
