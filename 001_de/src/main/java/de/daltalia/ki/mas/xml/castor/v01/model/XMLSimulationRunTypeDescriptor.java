package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Class XMLSimulationRunTypeDescriptor.
 * 
 */
public class XMLSimulationRunTypeDescriptor extends XMLAbstractTypeDescriptor {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * nsPrefix
	 */
	private String nsPrefix;

	/**
	 * nsURI
	 */
	private String nsURI;

	/**
	 * xmlName
	 */
	private String xmlName;

	/**
	 * identity
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	/**
	 * Cached on first use by getJavaClass; two threads may both load it, which is harmless since
	 * both get the same Class.
	 */
	static Class simulationRunTypeClass;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public XMLSimulationRunTypeDescriptor() {
		super();
		// Registers the base type descriptor as the parent without copying its field descriptors
		// into this one, so inherited fields stay described by the parent.
		setExtendsWithoutFlatten(new XMLAbstractTypeDescriptor());
		// No prefix is set, so getNameSpacePrefix returns null and only the URI qualifies the
		// element.
		this.nsURI = "http://www.model-schemas.example/schemas/model";
		this.xmlName = "XMLSimulationRunType";

	} // -- de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRunTypeDescriptor()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method getAccessMode.
	 * 
	 * @return the access mode specified for this class.
	 */
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		// Returning null leaves the access mode unspecified for this class.
		return null;
	} // -- org.exolab.castor.mapping.AccessMode getAccessMode()

	/**
	 * Method getExtends.
	 * 
	 * @return the extended ClassDescriptor
	 */
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	} // -- org.exolab.castor.mapping.ClassDescriptor getExtends()

	/**
	 * Method getIdentity.
	 * 
	 * @return the identity field, null if this class has no identity.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// Falls back to the parent's identity when this descriptor declares none, which is always
		// the case here since identity is never assigned.
		return identity == null ? super.getIdentity() : identity;
	} // -- org.exolab.castor.mapping.FieldDescriptor getIdentity()

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Java class represented by this descriptor.
	 */
	public java.lang.Class getJavaClass() {
		// Loads the described class lazily by name; a missing class surfaces as
		// NoClassDefFoundError from loadClass.
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRunTypeDescriptor.simulationRunTypeClass == null ? (de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRunTypeDescriptor.simulationRunTypeClass = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRunType"))
				: de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRunTypeDescriptor.simulationRunTypeClass;
	} // -- java.lang.Class getJavaClass()

	/**
	 * Method getNameSpacePrefix.
	 * 
	 * @return the namespace prefix to use when marshaling as XML.
	 */
	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	} // -- java.lang.String getNameSpacePrefix()

	/**
	 * Method getNameSpaceURI.
	 * 
	 * @return the namespace URI used when marshaling and unmarshaling as XML.
	 */
	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	} // -- java.lang.String getNameSpaceURI()

	/**
	 * Method getValidator.
	 * 
	 * @return a specific validator for the class described by this
	 *         ClassDescriptor.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor is its own validator, so validation uses the field validators registered
		// on it and its parent.
		return this;
	} // -- org.exolab.castor.xml.TypeValidator getValidator()

	/**
	 * Method getXMLName.
	 * 
	 * @return the XML Name for the Class being described.
	 */
	public java.lang.String getXMLName() {
		return this.xmlName;
	} // -- java.lang.String getXMLName()

	/**
	 * Loads the named class, turning a missing class into a
	 * NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrows as an Error so callers need no checked-exception handling; the
			// ClassNotFoundException is kept as the cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError()
					.initCause(e);
		}
	}

}
