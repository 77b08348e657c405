package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Class XMLVariableClass.
 */
public class XMLVariableClass extends XMLAbstractIdAndDocumentable implements java.io.Serializable
{
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _hasNextValue.
	 */
	private boolean _hasNextValue;

	/**
	 * keeps track of state for field: _hasNextValue
	 */
	private boolean _has_hasNextValue;

	/**
	 * Field _readable.
	 */
	private boolean _readable = true;

	/**
	 * keeps track of state for field: _readable
	 */
	private boolean _has_readable;

	/**
	 * Field _writeable.
	 */
	private boolean _writeable = false;

	/**
	 * keeps track of state for field: _writeable
	 */
	private boolean _has_writeable;

	/**
	 * Ist diese Variable eine externe Variable, die aus einem
	 * Defaultgenerator stammt und daher nicht im 3D-Editor immer
	 * sichtbar ist?
	 */
	private boolean _external = false;

	/**
	 * keeps track of state for field: _external
	 */
	private boolean _has_external;

	/**
	 * Soll dieser Parameter als Teil des Namens der Zelle behandelt
	 * werden
	 */
	private boolean _partOfName = false;

	/**
	 * keeps track of state for field: _partOfName
	 */
	private boolean _has_partOfName;

	/**
	 * There is no presence flag here; null means no type group is set.
	 */
	private XMLTypeGroup _XMLTypeGroup;

	/**
	 * Field _defaultValue
	 */
	private XMLFunctionCall _defaultValue;

	/**
	 * Field _nextValue.
	 */
	private XMLFunctionCall _nextValue;

	// ---------------------------------/
	// - Methods                       -/
	// ---------------------------------/

	/**
	 * Method deleteExternal
	 */
	public void deleteExternal()
	{
		// Only the presence flag is cleared; _external keeps its last value, and getExternal still
		// returns it.
		this._has_external = false;
	} // -- void deleteExternal()

	/**
	 * Method deleteHasNextValue
	 */
	public void deleteHasNextValue()
	{
		// Clears the flag only; getHasNextValue keeps returning the last value.
		this._has_hasNextValue = false;
	} // -- void deleteHasNextValue()

	/**
	 * Method deletePartOfName
	 */
	public void deletePartOfName()
	{
		// The value of _partOfName stays as it was; only "was set" is forgotten.
		this._has_partOfName = false;
	} // -- void deletePartOfName()

	/**
	 * Method deleteReadable
	 */
	public void deleteReadable()
	{
		// The flag is cleared, but getReadable still reports the last value, true unless it was
		// changed.
		this._has_readable = false;
	} // -- void deleteReadable()

	/**
	 * Method deleteWriteable
	 */
	public void deleteWriteable()
	{
		// The value is untouched; only hasWriteable turns false.
		this._has_writeable = false;
	} // -- void deleteWriteable()

	/**
	 * Returns the value of field 'defaultValue'.
	 * 
	 * @return XMLFunctionCall
	 */
	public XMLFunctionCall getDefaultValue()
	{
		return this._defaultValue;
	} // -- XMLFunctionCall getDefaultValue()

	/**
	 * Returns the value of field 'external'.
	 * 
	 * @return boolean
	 */
	public boolean getExternal()
	{
		// Returns false until it is set, even though no explicit value was given.
		return this._external;
	} // -- boolean getExternal()

	/**
	 * Returns the value of field 'hasNextValue'.
	 * 
	 * @return boolean
	 */
	public boolean getHasNextValue()
	{
		// Defaults to false; use hasHasNextValue to tell "false" apart from "never set".
		return this._hasNextValue;
	} // -- boolean getHasNextValue()

	/**
	 * Returns the value of field 'nextValue'.
	 * 
	 * @return XMLFunctionCall
	 */
	public XMLFunctionCall getNextValue()
	{
		// May be null even when getHasNextValue is true; the two are not linked.
		return this._nextValue;
	} // -- XMLFunctionCall getNextValue()

	/**
	 * Returns the value of field 'partOfName'.
	 * 
	 * @return boolean
	 */
	public boolean getPartOfName()
	{
		return this._partOfName;
	} // -- boolean getPartOfName()

	/**
	 * Returns the value of field 'readable'.
	 * 
	 * @return boolean
	 */
	public boolean getReadable()
	{
		// Defaults to true, unlike the other flags; hasReadable stays false until setReadable is
		// called.
		return this._readable;
	} // -- boolean getReadable()

	/**
	 * Returns the value of field 'writeable'.
	 * 
	 * @return boolean
	 */
	public boolean getWriteable()
	{
		// Defaults to false; hasWriteable tells whether that was set explicitly.
		return this._writeable;
	} // -- boolean getWriteable()

	/**
	 * Returns the value of field 'XMLTypeGroup'.
	 * 
	 * @return XMLTypeGroup
	 */
	public XMLTypeGroup getXMLTypeGroup()
	{
		// Returns null until setXMLTypeGroup is called.
		return this._XMLTypeGroup;
	} // -- XMLTypeGroup getXMLTypeGroup()

	/**
	 * Method hasExternal
	 * 
	 * @return boolean
	 */
	public boolean hasExternal()
	{
		// True only after setExternal and before deleteExternal, whatever the stored value is.
		return this._has_external;
	} // -- boolean hasExternal()

	/**
	 * Method hasHasNextValue
	 * 
	 * @return boolean
	 */
	public boolean hasHasNextValue()
	{
		return this._has_hasNextValue;
	} // -- boolean hasHasNextValue()

	/**
	 * Method hasPartOfName
	 * 
	 * @return boolean
	 */
	public boolean hasPartOfName()
	{
		return this._has_partOfName;
	} // -- boolean hasPartOfName()

	/**
	 * Method hasReadable
	 * 
	 * @return boolean
	 */
	public boolean hasReadable()
	{
		return this._has_readable;
	} // -- boolean hasReadable()

	/**
	 * Method hasWriteable
	 * 
	 * @return boolean
	 */
	public boolean hasWriteable()
	{
		return this._has_writeable;
	} // -- boolean hasWriteable()

	/**
	 * Method isValid
	 * 
	 * @return boolean
	 */
	public boolean isValid()
	{
		try
		{
			// Turns a ValidationException into false; other exceptions still propagate.
			validate();
		}
		catch (final org.exolab.castor.xml.ValidationException vex)
		{
			return false;
		}
		return true;
	} // -- boolean isValid()

	/**
	 * Method marshal
	 * 
	 * @param out
	 */
	public void marshal(final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
	{
		// Castor finds the descriptor for this class; the has flags decide which boolean values
		// count as present.
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	} // -- void marshal(java.io.Writer)

	/**
	 * Method marshal
	 * 
	 * @param handler
	 */
	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException,
			org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
	{
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	} // -- void marshal(org.xml.sax.ContentHandler)

	/**
	 * Sets the value of field 'defaultValue'.
	 * 
	 * @param defaultValue
	 *            the value of field 'defaultValue'.
	 */
	public void setDefaultValue(final XMLFunctionCall defaultValue)
	{
		// Null is stored as given; no presence flag is kept for object fields.
		this._defaultValue = defaultValue;
	} // -- void setDefaultValue(XMLFunctionCall)

	/**
	 * Sets the value of field 'external'.
	 * 
	 * @param external
	 *            the value of field 'external'.
	 */
	public void setExternal(final boolean external)
	{
		this._external = external;
		// Setting the flag records an explicit value, even when it equals the default.
		this._has_external = true;
	} // -- void setExternal(boolean)

	/**
	 * Sets the value of field 'hasNextValue'.
	 * 
	 * @param hasNextValue
	 *            the value of field 'hasNextValue'.
	 */
	public void setHasNextValue(final boolean hasNextValue)
	{
		this._hasNextValue = hasNextValue;
		// Marks the value as explicitly set; setNextValue is independent and does not change this
		// flag.
		this._has_hasNextValue = true;
	} // -- void setHasNextValue(boolean)

	/**
	 * Sets the value of field 'nextValue'.
	 * 
	 * @param nextValue
	 *            the value of field 'nextValue'.
	 */
	public void setNextValue(final XMLFunctionCall nextValue)
	{
		// Stored as given; hasNextValue is not changed to match.
		this._nextValue = nextValue;
	} // -- void setNextValue(XMLFunctionCall)

	/**
	 * Sets the value of field 'partOfName'.
	 * 
	 * @param partOfName
	 *            the value of field 'partOfName'.
	 */
	public void setPartOfName(final boolean partOfName)
	{
		this._partOfName = partOfName;
		// The flag makes an explicit false different from "not given".
		this._has_partOfName = true;
	} // -- void setPartOfName(boolean)

	/**
	 * Sets the value of field 'readable'.
	 * 
	 * @param readable
	 *            the value of field 'readable'.
	 */
	public void setReadable(final boolean readable)
	{
		this._readable = readable;
		// Calling setReadable(true) still sets the flag, although the value already was true.
		this._has_readable = true;
	} // -- void setReadable(boolean)

	/**
	 * Sets the value of field 'writeable'.
	 * 
	 * @param writeable
	 *            the value of field 'writeable'.
	 */
	public void setWriteable(final boolean writeable)
	{
		this._writeable = writeable;
		// Records that writeable was given explicitly, even when it is false.
		this._has_writeable = true;
	} // -- void setWriteable(boolean)

	/**
	 * Sets the value of field 'XMLTypeGroup'.
	 * 
	 * @param XMLTypeGroup
	 *            the value of field 'XMLTypeGroup'.
	 */
	public void setXMLTypeGroup(final XMLTypeGroup XMLTypeGroup)
	{
		// Stores the reference without copying; null clears the group.
		this._XMLTypeGroup = XMLTypeGroup;
	} // -- void setXMLTypeGroup(XMLTypeGroup)

	/**
	 * Method unmarshalXMLVariableClass
	 * 
	 * @param reader
	 * @return Object
	 */
	public static XMLVariableClass unmarshalXMLVariableClass(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException
			, org.exolab.castor.xml.ValidationException
	{
		// The Class object is resolved on first use and cached statically for later calls.
		return (XMLVariableClass) org.exolab.castor.xml.Unmarshaller
				.unmarshal(
						xmlVariableClassClass == null
								? (xmlVariableClassClass = loadClass(
										"de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableClass"))
								: xmlVariableClassClass,
						reader);
	} // -- Object unmarshalXMLVariableClass(java.io.Reader)

	/**
	 * Method validate
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException
	{
		// A new Validator per call, checking this object against its descriptor.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	} // -- void validate()

	/**
	 * Cache for unmarshalXMLVariableClass; null until first use.
	 */
	private static Class xmlVariableClassClass;

	static Class loadClass(final String className)
	{
		try
		{
			// Uses this class's own class loader for the lookup.
			return Class.forName(className);
		}
		catch (final ClassNotFoundException e)
		{
			// Keeps the ClassNotFoundException as the cause of the thrown Error.
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
		}
	}

}
