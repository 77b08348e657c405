package de.daltalia.ki.mas.xml.castor.v01.model;

import de.daltalia.ki.mas.xml.castor.XMLRootObject;

/**
 * Class XMLUserTypeID.
 */
public class XMLUserTypeID extends XMLRootObject implements java.io.Serializable
{
	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _id.
	 */
	private Object _id;

	/**
	 * Field _systemID.
	 */
	private java.lang.String _systemID;

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'id'.
	 * 
	 * @return Object
	 */
	public Object getId()
	{
		// The id is an untyped Object; callers must cast it to whatever type was stored.
		return _id;
	} // -- Object getId()

	/**
	 * Returns the value of field 'systemID'.
	 * 
	 * @return String
	 */
	public java.lang.String getSystemID()
	{
		// Null when no system id was read or set.
		return _systemID;
	} // -- String getSystemID()

	/**
	 * Method isValid
	 * 
	 * @return boolean
	 */
	public boolean isValid()
	{
		try
		{
			// Only ValidationException yields false; other runtime failures pass through to the
			// caller.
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
		// Castor validates before writing by default, so an invalid id object can fail here with
		// ValidationException.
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
	 * Sets the value of field 'id'.
	 * 
	 * @param id
	 *            the value of field 'id'.
	 */
	public void setId(final Object id)
	{
		// Any object is accepted; how it is written depends on the descriptor registered for this
		// class.
		this._id = id;
	} // -- void setId(Object)

	/**
	 * Sets the value of field 'systemID'.
	 * 
	 * @param systemID
	 *            the value of field 'systemID'.
	 */
	public void setSystemID(final java.lang.String systemID)
	{
		this._systemID = systemID;
	} // -- void setSystemID(String)

	/**
	 * Method unmarshalXMLUserTypeID
	 * 
	 * @param reader
	 * @return Object
	 */
	public static XMLUserTypeID unmarshalXMLUserTypeID(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException
			, org.exolab.castor.xml.ValidationException
	{
		// The Class object is resolved on first call and then reused from the static cache.
		return (XMLUserTypeID) org.exolab.castor.xml.Unmarshaller
				.unmarshal(
						xmlUserTypeIDClass == null
								? (xmlUserTypeIDClass = loadClass(
										"de.daltalia.ki.mas.xml.castor.v01.model.XMLUserTypeID"))
								: xmlUserTypeIDClass,
						reader);
	} // -- Object unmarshalXMLUserTypeID(java.io.Reader)

	/**
	 * Method validate
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException
	{
		// A new Validator per call, applying the rules of this class's descriptor.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	} // -- void validate()

	/**
	 * Cache for unmarshalXMLUserTypeID; null until first use.
	 */
	private static Class xmlUserTypeIDClass;

	static Class loadClass(final String className)
	{
		try
		{
			// A missing class becomes NoClassDefFoundError with the lookup failure kept as its
			// cause.
			return Class.forName(className);
		}
		catch (final ClassNotFoundException e)
		{
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
		}
	}

}
