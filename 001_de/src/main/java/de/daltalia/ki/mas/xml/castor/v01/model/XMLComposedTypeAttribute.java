package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Class XMLComposedTypeAttribute.
 * 
 */
@SuppressWarnings("serial")
public class XMLComposedTypeAttribute extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements
		java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Documentation of the attribute
	 * 
	 */
	private java.lang.String _documentation;

	/**
	 * ID of the attribute
	 * 
	 */
	private java.lang.String _id;

	/**
	 * Name of the attribute
	 * 
	 */
	private java.lang.String _name;

	/**
	 * Stays null until set or unmarshalled.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup _XMLTypeGroup;

	/**
	 * writeable flag
	 * 
	 */
	private boolean _writeable = true;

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

	public XMLComposedTypeAttribute() {
		// The field initializer already sets _writeable to true, and this repeats it. The default
		// reads true while hasWriteable stays false.
		super();
		this._writeable = true;
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method deleteWriteable.
	 */
	public void deleteWriteable() {
		// Clears only the presence flag. getWriteable keeps returning the last value, not the
		// default of true.
		this._has_writeable = false;
	}

	/**
	 * Returns the value of field 'documentation'. The field 'documentation'
	 * has the following description: Documentation of the attribute
	 * 
	 * 
	 * @return String
	 * @return the value of field 'documentation'.
	 */
	public java.lang.String getDocumentation() {
		return this._documentation;
	}

	/**
	 * Returns the value of field 'id'. The field 'id' has the following
	 * description: ID of the attribute
	 * 
	 * 
	 * @return String
	 * @return the value of field 'id'.
	 */
	public java.lang.String getId() {
		// Null until set. The type is String, not an object reference.
		return this._id;
	}

	/**
	 * Returns the value of field 'name'. The field 'name' has the following
	 * description: Name of the attribute
	 * 
	 * 
	 * @return String
	 * @return the value of field 'name'.
	 */
	public java.lang.String getName() {
		return this._name;
	}

	/**
	 * Returns the value of field 'writeable'. The field 'writeable' has the
	 * following description: writeable flag
	 * 
	 * 
	 * @return boolean
	 * @return the value of field 'writeable'.
	 */
	public boolean getWriteable() {
		// Returns true by default even when the value was never set. Check hasWriteable to tell an
		// explicit value from the default.
		return this._writeable;
	}

	/**
	 * Returns the value of field 'XMLTypeGroup'.
	 * 
	 * 
	 * @return XMLTypeGroup
	 * @return the value of field 'XMLTypeGroup'.
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup getXMLTypeGroup() {
		return this._XMLTypeGroup;
	}

	/**
	 * Method hasWriteable.
	 * 
	 * @return true if the field 'writeable' has been set
	 */
	public boolean hasWriteable() {
		// False after construction and after deleteWriteable, true after any setWriteable call,
		// even setWriteable(true).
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
	 * Sets the value of field 'documentation'. The field 'documentation' has
	 * the following description: Documentation of the attribute
	 * 
	 * 
	 * @param documentation
	 *            the value of field 'documentation'.
	 */
	public void setDocumentation(java.lang.String documentation) {
		this._documentation = documentation;
	}

	/**
	 * Sets the value of field 'id'. The field 'id' has the following
	 * description: ID of the attribute
	 * 
	 * 
	 * @param id
	 *            the value of field 'id'.
	 */
	public void setId(java.lang.String id) {
		this._id = id;
	}

	/**
	 * Sets the value of field 'name'. The field 'name' has the following
	 * description: Name of the attribute
	 * 
	 * 
	 * @param name
	 *            the value of field 'name'.
	 */
	public void setName(java.lang.String name) {
		// Null is accepted.
		this._name = name;
	}

	/**
	 * Sets the value of field 'writeable'. The field 'writeable' has the
	 * following description: writeable flag
	 * 
	 * 
	 * @param writeable
	 *            the value of field 'writeable'.
	 */
	public void setWriteable(boolean writeable) {
		// The value and its presence flag are set together, so hasWriteable reports true
		// afterwards.
		this._writeable = writeable;
		this._has_writeable = true;
	}

	/**
	 * Sets the value of field 'XMLTypeGroup'.
	 * 
	 * 
	 * @param XMLTypeGroup
	 *            the value of field 'XMLTypeGroup'.
	 */
	public void setXMLTypeGroup(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup XMLTypeGroup) {
		this._XMLTypeGroup = XMLTypeGroup;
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
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttribute
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttribute unmarshalXMLComposedTypeAttribute(
			java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The Class is resolved once by name and cached in the static field for later calls.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttribute) org.exolab.castor.xml.Unmarshaller.unmarshal(
				(java.lang.Class) (cachedClass == null ? (cachedClass = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttribute"))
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
	 * Class lookup failure becomes a NoClassDefFoundError with the original exception as its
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
