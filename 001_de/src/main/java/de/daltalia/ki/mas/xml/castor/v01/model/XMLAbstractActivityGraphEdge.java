/*
 * Holds the control points of an edge's figure in the order they are added, and maps them to and
 * from XML through Castor. The list is the only state. When writing, the descriptor reads the
 * points through getControlPoint(). When reading, it appends each controlPoint element through
 * addControlPoint, so the order in the file becomes the order in the list. Accessors either copy
 * the list into an array or hand out or adopt the live list. marshal, unmarshal and validate hand
 * the work to Castor's Marshaller, Unmarshaller and Validator.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Base of the edges of an activity graph, with the control points of its figure.
 */
public class XMLAbstractActivityGraphEdge extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {

	/**
	 * Never null after construction unless setControlPointAsReference is given null; duplicates
	 * are allowed.
	 */
	private java.util.ArrayList _controlPointList;

	public XMLAbstractActivityGraphEdge() {
		super();
		this._controlPointList = new java.util.ArrayList();
	}

	public void addControlPoint(final de.daltalia.ki.mas.xml.castor.v01.model.XMLPosInteger vControlPoint) throws java.lang.IndexOutOfBoundsException {
		this._controlPointList.add(vControlPoint);
	}

	/**
	 * ArrayList accepts an index from 0 to the size inclusive, so an index equal to the size
	 * appends; any other index throws IndexOutOfBoundsException.
	 */
	public void addControlPoint(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLPosInteger vControlPoint) throws java.lang.IndexOutOfBoundsException {
		this._controlPointList.add(index, vControlPoint);
	}

	public void clearControlPoint() {
		this._controlPointList.clear();
	}

	public java.util.Enumeration enumerateControlPoint() {
		return new org.exolab.castor.util.IteratorEnumeration(this._controlPointList.iterator());
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLPosInteger getControlPoint(final int index) throws java.lang.IndexOutOfBoundsException {
		// The range is checked here so the message names this method and the valid range; on an
		// empty list every index fails and the message reads [0..-1].
		if (index < 0 || index >= this._controlPointList.size()) {
			throw new IndexOutOfBoundsException("getControlPoint: Index value '" + index + "' not in range [0.." + (this._controlPointList.size() - 1) + "]");
		}
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLPosInteger) this._controlPointList.get(index);
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLPosInteger[] getControlPoint() {
		// Returns a fresh array, so reordering or replacing its slots leaves the edge unchanged,
		// but the XMLPosInteger objects themselves are shared.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLPosInteger[]) this._controlPointList.toArray(new de.daltalia.ki.mas.xml.castor.v01.model.XMLPosInteger[this._controlPointList.size()]);
	}

	/**
	 * The live list: adding to or removing from it changes the edge directly.
	 */
	public java.util.ArrayList getControlPointAsReference() {
		return this._controlPointList;
	}

	public int getControlPointCount() {
		return this._controlPointList.size();
	}

	public boolean removeControlPoint(final de.daltalia.ki.mas.xml.castor.v01.model.XMLPosInteger vControlPoint) {
		// Removes only the first element equal to the argument and reports whether one was found.
		return this._controlPointList.remove(vControlPoint);
	}

	public void setControlPoint(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLPosInteger vControlPoint) throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index >= this._controlPointList.size()) {
			throw new IndexOutOfBoundsException("setControlPoint: Index value '" + index + "' not in range [0.." + (this._controlPointList.size() - 1) + "]");
		}
		this._controlPointList.set(index, vControlPoint);
	}

	public void setControlPoint(final de.daltalia.ki.mas.xml.castor.v01.model.XMLPosInteger[] vControlPointArray) {
		// The list is cleared before the array is read, so a null array throws
		// NullPointerException with the edge already empty.
		this._controlPointList.clear();
		for (int i = 0; i < vControlPointArray.length; i++) {
			this._controlPointList.add(vControlPointArray[i]);
		}
	}

	public void setControlPoint(final java.util.ArrayList vControlPointList) {
		// Clearing runs before copying, so passing the edge's own list, as returned by
		// getControlPointAsReference, leaves it empty. An element that is no XMLPosInteger throws
		// ClassCastException with the list partly filled.
		this._controlPointList.clear();
		for (int i = 0; i < vControlPointList.size(); i++) {
			this._controlPointList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLPosInteger) vControlPointList.get(i));
		}
	}

	public void setControlPointAsReference(final java.util.ArrayList vControlPointList) {
		// Keeps the caller's list itself, not a copy, so later changes to it show in this edge.
		this._controlPointList = vControlPointList;
	}

	public boolean isValid() {
		try {
			// Only ValidationException turns into false; any other exception from the validator
			// propagates.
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
			// The constructor's IOException is rethrown as MarshalException, so this method
			// declares only Castor's exceptions.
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

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphEdge unmarshalXMLAbstractActivityGraphEdge(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor builds the object from the reader using this class's descriptor; the result is
		// cast to the edge class.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphEdge) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphEdge.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
