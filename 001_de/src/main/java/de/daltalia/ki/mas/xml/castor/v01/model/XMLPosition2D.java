/*
 * Castor-bound value type holding a position on the plane as two double coordinates, each with a
 * presence flag. The setters store a coordinate and mark it present, the delete methods clear only
 * the mark, and the has methods report it. validate, isValid, the marshal overloads and the static
 * unmarshal pass the object through Castor.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * A position on the plane.
 */
public class XMLPosition2D extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValue implements java.io.Serializable {

	private double _x;

	/**
	 * Tracks whether _x has been set. A double has no null, so a fresh object's 0.0 and an
	 * explicit setX(0.0) differ only in this flag.
	 */
	private boolean _has_x;

	private double _y;

	private boolean _has_y;

	public XMLPosition2D() {
		super();
	}

	/**
	 * Leaves _x in place: after setX(1.5) and deleteX(), getX() still returns 1.5, while hasX()
	 * reports false.
	 */
	public void deleteX() {
		this._has_x = false;
	}

	public double getX() {
		return this._x;
	}

	public boolean hasX() {
		return this._has_x;
	}

	/**
	 * Any double is accepted, including NaN and infinities, since no range check is made.
	 */
	public void setX(final double vX) {
		this._x = vX;
		this._has_x = true;
	}

	public void deleteY() {
		this._has_y = false;
	}

	public double getY() {
		return this._y;
	}

	public boolean hasY() {
		return this._has_y;
	}

	public void setY(final double vY) {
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

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLPosition2D unmarshalXMLPosition2D(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Returns the parsed object cast to this type; a parse or validation failure surfaces as a
		// MarshalException or ValidationException.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLPosition2D) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLPosition2D.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
