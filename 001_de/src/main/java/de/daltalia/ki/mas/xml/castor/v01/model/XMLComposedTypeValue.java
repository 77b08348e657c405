package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Class XMLComposedTypeValue.
 * 
 */
@SuppressWarnings("serial")
public class XMLComposedTypeValue extends XMLAbstractTypeValue implements
		java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * unique name of the composed type
	 * 
	 */
	private java.lang.String _composedTypeName;

	/**
	 * composed type id
	 * 
	 */
	private java.lang.Object _composedTypeID;

	/**
	 * list of values
	 * 
	 */
	private java.util.ArrayList _XMLTypeValueGroupList;

	/**
	 * Lazily loaded class reference used for unmarshalling.
	 */
	static Class cachedClass;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public XMLComposedTypeValue() {
		// The list is created here, so the collection methods work on a new object without a null
		// check.
		super();
		// Raw ArrayList, so the typed accessors cast each element to XMLTypeValueGroup.
		this._XMLTypeValueGroupList = new java.util.ArrayList();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * 
	 * 
	 * @param vXMLTypeValueGroup
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addXMLTypeValueGroup(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup vXMLTypeValueGroup)
			throws java.lang.IndexOutOfBoundsException {
		// Appends at the end. Nulls and duplicates are accepted.
		this._XMLTypeValueGroupList.add(vXMLTypeValueGroup);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vXMLTypeValueGroup
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addXMLTypeValueGroup(int index,
			de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup vXMLTypeValueGroup)
			throws java.lang.IndexOutOfBoundsException {
		// ArrayList accepts index 0 through size, where size appends. Other indexes throw and
		// leave the list unchanged.
		this._XMLTypeValueGroupList.add(index, vXMLTypeValueGroup);
	}

	/**
	 * Method clearXMLTypeValueGroup.
	 */
	public void clearXMLTypeValueGroup() {
		// Clears in place, so anyone holding the list from getXMLTypeValueGroupAsReference sees it
		// empty.
		this._XMLTypeValueGroupList.clear();
	}

	/**
	 * Method enumerateXMLTypeValueGroup.
	 * 
	 * @return an Enumeration over all
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup elements
	 */
	public java.util.Enumeration enumerateXMLTypeValueGroup() {
		// Wraps a live iterator. Modifying the list during enumeration can throw
		// ConcurrentModificationException.
		return new org.exolab.castor.util.IteratorEnumeration(
				this._XMLTypeValueGroupList.iterator());
	}

	/**
	 * Returns the value of field 'composedTypeID'. The field
	 * 'composedTypeID' has the following description: composed type id
	 * 
	 * 
	 * @return Object
	 * @return the value of field 'composedTypeID'.
	 */
	public java.lang.Object getComposedTypeID() {
		// Typed as Object, so callers must cast to whatever type was stored.
		return this._composedTypeID;
	}

	/**
	 * Returns the value of field 'composedTypeName'. The field
	 * 'composedTypeName' has the following description: unique name of the
	 * composed type
	 * 
	 * 
	 * @return String
	 * @return the value of field 'composedTypeName'.
	 */
	public java.lang.String getComposedTypeName() {
		return this._composedTypeName;
	}

	/**
	 * Method getXMLTypeValueGroup.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup at the
	 *         given index
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup getXMLTypeValueGroup(
			int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > this._XMLTypeValueGroupList.size()) {
			// Rejects negative indexes and indexes above size before the list is accessed.
			throw new IndexOutOfBoundsException();
		}

		// ArrayList.get still throws for index == size. The cast fails for foreign objects added
		// through the raw reference.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup) _XMLTypeValueGroupList
				.get(index);
	}

	/**
	 * Method getXMLTypeValueGroup.Returns the contents of the collection in an
	 * Array.
	 * 
	 * 
	 * 
	 * @return this collection as an Array
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup[] getXMLTypeValueGroup() {
		// New array, same element objects. An empty list gives a length 0 array, never null.
		int size = this._XMLTypeValueGroupList.size();
		de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup[] mArray = new de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup) this._XMLTypeValueGroupList
					.get(index);
		}
		return mArray;
	}

	/**
	 * Returns the reference to the field 'XMLTypeValueGroup'. The field
	 * 'XMLTypeValueGroup' has the following description: list of values
	 * 
	 * 
	 * @return ArrayList
	 * @return a reference to the field 'XMLTypeValueGroup'.
	 */
	public java.util.ArrayList getXMLTypeValueGroupAsReference() {
		// Exposes the internal list itself, so external changes alter this object directly.
		return this._XMLTypeValueGroupList;
	}

	/**
	 * Method getXMLTypeValueGroupCount.
	 * 
	 * @return the size of this collection
	 */
	public int getXMLTypeValueGroupCount() {
		// Counts null and duplicate entries.
		return this._XMLTypeValueGroupList.size();
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Only ValidationException becomes false. Other exceptions propagate.
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * 
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void marshal(java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The Castor Marshaller writes this object as XML. It can throw ValidationException when
		// this object does not pass validation.
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 *             if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 */
	public void marshal(org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Same as the Writer overload, but emits SAX events to the handler.
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Method removeXMLTypeValueGroup.
	 * 
	 * @param vXMLTypeValueGroup
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeXMLTypeValueGroup(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup vXMLTypeValueGroup) {
		// Removes only the first element equal to the argument. Returns false if none is found.
		boolean removed = _XMLTypeValueGroupList.remove(vXMLTypeValueGroup);
		return removed;
	}

	/**
	 * Sets the value of field 'composedTypeID'. The field 'composedTypeID' has
	 * the following description: composed type id
	 * 
	 * 
	 * @param composedTypeID
	 *            the value of field 'composedTypeID'.
	 */
	public void setComposedTypeID(java.lang.Object composedTypeID) {
		// Any object, including null, is stored as is.
		this._composedTypeID = composedTypeID;
	}

	/**
	 * Sets the value of field 'composedTypeName'. The field 'composedTypeName'
	 * has the following description: unique name of the composed type
	 * 
	 * 
	 * @param composedTypeName
	 *            the value of field 'composedTypeName'.
	 */
	public void setComposedTypeName(java.lang.String composedTypeName) {
		this._composedTypeName = composedTypeName;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vXMLTypeValueGroup
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setXMLTypeValueGroup(
			int index,
			de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup vXMLTypeValueGroup)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > this._XMLTypeValueGroupList.size()) {
			// Rejects negative indexes and indexes above size. ArrayList.set still rejects index
			// == size.
			throw new IndexOutOfBoundsException();
		}
		this._XMLTypeValueGroupList.set(index, vXMLTypeValueGroup);
	}

	/**
	 * 
	 * 
	 * @param XMLTypeValueGroupArray
	 */
	public void setXMLTypeValueGroup(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup[] XMLTypeValueGroupArray) {
		// -- copy array to collection
		this._XMLTypeValueGroupList.clear();
		// The list is cleared first, so a null array leaves it empty before the
		// NullPointerException is thrown.
		for (int i = 0; i < XMLTypeValueGroupArray.length; i++) {
			// Elements are added in array order; nulls are kept.
			this._XMLTypeValueGroupList.add(XMLTypeValueGroupArray[i]);
		}
	}

	/**
	 * Sets the value of 'XMLTypeValueGroup' by copying the given ArrayList.
	 * 
	 * @param XMLTypeValueGroupCollection
	 *            the ArrayList to copy.
	 */
	public void setXMLTypeValueGroup(
			java.util.ArrayList XMLTypeValueGroupCollection) {
		// copy list
		this._XMLTypeValueGroupList.clear();
		// A ClassCastException here leaves the list cleared and only partly refilled.
		for (int i = 0; i < XMLTypeValueGroupCollection.size(); i++) {
			this._XMLTypeValueGroupList
					.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup) XMLTypeValueGroupCollection
							.get(i));
		}
	}

	/**
	 * Sets the value of field 'XMLTypeValueGroup'. The field 'XMLTypeValueGroup'
	 * has the following description: list of values
	 * 
	 * 
	 * @param XMLTypeValueGroupCollection
	 *            the value of field 'XMLTypeValueGroup'.
	 */
	public void setXMLTypeValueGroupAsReference(
			java.util.ArrayList XMLTypeValueGroupCollection) {
		// Stores the caller's list without copying, so both sides share it. Null makes the
		// collection methods throw.
		this._XMLTypeValueGroupList = XMLTypeValueGroupCollection;
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @return the unmarshaled
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeValue
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeValue unmarshalXMLComposedTypeValue(
			java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The Class is loaded on the first call and cached in the static field afterwards.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeValue) org.exolab.castor.xml.Unmarshaller.unmarshal(
				(java.lang.Class) (cachedClass == null ? (cachedClass = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeValue"))
						: cachedClass), reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A fresh Validator is used per call.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

	/**
	 * Class lookup failure is rethrown as NoClassDefFoundError with the original exception as its
	 * cause.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}

}
