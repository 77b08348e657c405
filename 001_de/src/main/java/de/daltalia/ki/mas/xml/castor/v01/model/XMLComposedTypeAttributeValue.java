package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Class XMLComposedTypeAttributeValue.
 * 
 */
@SuppressWarnings("serial")
public class XMLComposedTypeAttributeValue extends XMLAbstractTypeValue
		implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * the name of the contained attribute
	 * 
	 */
	private java.lang.String _composedTypeName;

	/**
	 * name (id) of the contained attribute
	 * 
	 */
	private java.lang.Object _composedTypeID;

	/**
	 * index of the contained attribute
	 * 
	 */
	private int _index;

	/**
	 * keeps track of state for field: _index
	 */
	private boolean _has_index;

	/**
	 * flag for reading or writing attribute values
	 * 
	 */
	private boolean _writeable = false;

	/**
	 * keeps track of state for field: _writeable
	 */
	private boolean _has_writeable;

	/**
	 * Lazily loaded class reference used for unmarshalling.
	 */
	static Class cachedClass;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public XMLComposedTypeAttributeValue() {
		// The writeable default is false, and hasWriteable stays false until setWriteable is
		// called.
		super();
		this._writeable = false;
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method deleteIndex.
	 */
	public void deleteIndex() {
		// Clears only the flag. getIndex still returns the stored int, 0 if never set.
		this._has_index = false;
	}

	/**
	 * Method deleteWriteable.
	 */
	public void deleteWriteable() {
		// Clears only the flag. getWriteable still returns the stored value, false by default.
		this._has_writeable = false;
	}

	/**
	 * Returns the value of field 'composedTypeID'. The field
	 * 'composedTypeID' has the following description: name (id) of the
	 * contained attribute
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
	 * 'composedTypeName' has the following description: the name of the
	 * contained attribute
	 * 
	 * 
	 * @return String
	 * @return the value of field 'composedTypeName'.
	 */
	public java.lang.String getComposedTypeName() {
		return this._composedTypeName;
	}

	/**
	 * Returns the value of field 'index'. The field 'index' has the following
	 * description: index of the contained attribute
	 * 
	 * 
	 * @return int
	 * @return the value of field 'index'.
	 */
	public int getIndex() {
		// Returns 0 when the index was never set. Check hasIndex to tell that apart from an
		// explicit 0.
		return this._index;
	}

	/**
	 * Returns the value of field 'writeable'. The field 'writeable' has the
	 * following description: flag for reading or writing attribute values
	 * 
	 * 
	 * @return boolean
	 * @return the value of field 'writeable'.
	 */
	public boolean getWriteable() {
		// Defaults to false. Check hasWriteable to tell whether it was explicitly set.
		return this._writeable;
	}

	/**
	 * Method hasIndex.
	 * 
	 * @return true if the field 'index' has been set
	 */
	public boolean hasIndex() {
		return this._has_index;
	}

	/**
	 * Method hasWriteable.
	 * 
	 * @return true if the field 'writeable' has been set
	 */
	public boolean hasWriteable() {
		return this._has_writeable;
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
	 * Sets the value of field 'composedTypeID'. The field 'composedTypeID' has
	 * the following description: name (id) of the contained attribute
	 * 
	 * 
	 * @param composedTypeID
	 *            the value of field 'composedTypeID'.
	 */
	public void setComposedTypeID(java.lang.Object composedTypeID) {
		this._composedTypeID = composedTypeID;
	}

	/**
	 * Sets the value of field 'composedTypeName'. The field 'composedTypeName'
	 * has the following description: the name of the contained attribute
	 * 
	 * 
	 * @param composedTypeName
	 *            the value of field 'composedTypeName'.
	 */
	public void setComposedTypeName(java.lang.String composedTypeName) {
		this._composedTypeName = composedTypeName;
	}

	/**
	 * Sets the value of field 'index'. The field 'index' has the following
	 * description: index of the contained attribute
	 * 
	 * 
	 * @param index
	 *            the value of field 'index'.
	 */
	public void setIndex(int index) {
		// Any int, including negative values, is stored. The presence flag is set to true.
		this._index = index;
		this._has_index = true;
	}

	/**
	 * Sets the value of field 'writeable'. The field 'writeable' has the
	 * following description: flag for reading or writing attribute values
	 * 
	 * 
	 * @param writeable
	 *            the value of field 'writeable'.
	 */
	public void setWriteable(boolean writeable) {
		// The value and its presence flag are set together.
		this._writeable = writeable;
		this._has_writeable = true;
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
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeValue
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeValue unmarshalXMLComposedTypeAttributeValue(
			java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The Class is resolved once by name and reused from the static cache.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeValue) org.exolab.castor.xml.Unmarshaller.unmarshal(
				(java.lang.Class) (cachedClass == null ? (cachedClass = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeValue"))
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
	 * A ClassNotFoundException is wrapped as the cause of a NoClassDefFoundError.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}

}
