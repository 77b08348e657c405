/*
 * Holds the position, size and background colour of an activity graph node's figure, on top of the
 * fields of XMLAbstractIdAndDocumentable. An int cannot be null, so each of x, y, width and height
 * is paired with a has flag. The setter sets both value and flag, the delete method clears only
 * the flag, and hasX and its siblings tell whether a value is present. The colour is an object
 * reference and counts as absent when null.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Base of the nodes of an activity graph: id, name, documentation and the bounds and colour of its figure.
 */
public class XMLAbstractActivityGraphNode extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentable implements java.io.Serializable {

	/**
	 * Zero until setX is called, and keeps its last value after deleteX, so check hasX before
	 * reading it.
	 */
	private int _x;

	/**
	 * True only from setX until deleteX; this flag, not the value, says whether x is present.
	 */
	private boolean _has_x;

	private int _y;

	private boolean _has_y;

	private int _width;

	private boolean _has_width;

	private int _height;

	private boolean _has_height;

	/**
	 * Null when no colour is set; unlike the ints, it has no has flag.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLColor _backgroundColor;

	public XMLAbstractActivityGraphNode() {
		super();
	}

	/**
	 * Clears only the flag; getX still returns the old value.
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

	public void setY(final int vY) {
		this._y = vY;
		this._has_y = true;
	}

	public void deleteWidth() {
		this._has_width = false;
	}

	public int getWidth() {
		return this._width;
	}

	public boolean hasWidth() {
		return this._has_width;
	}

	public void setWidth(final int vWidth) {
		this._width = vWidth;
		this._has_width = true;
	}

	public void deleteHeight() {
		this._has_height = false;
	}

	public int getHeight() {
		return this._height;
	}

	public boolean hasHeight() {
		return this._has_height;
	}

	public void setHeight(final int vHeight) {
		this._height = vHeight;
		this._has_height = true;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLColor getBackgroundColor() {
		return this._backgroundColor;
	}

	public void setBackgroundColor(final de.daltalia.ki.mas.xml.castor.v01.model.XMLColor vBackgroundColor) {
		this._backgroundColor = vBackgroundColor;
	}

	public boolean isValid() {
		try {
			// Only ValidationException turns into false; other exceptions from the validator
			// propagate.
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
			// The Writer-based constructor can throw IOException, which is rethrown as
			// MarshalException to match the declared exceptions.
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

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphNode unmarshalXMLAbstractActivityGraphNode(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor unmarshals with this class's descriptor, and the result is cast to a node.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphNode) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphNode.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
