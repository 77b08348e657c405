package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Class XMLSimulationTypeDescriptor.
 * 
 */
public class XMLSimulationTypeDescriptor extends XMLAbstractTypeDescriptor {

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
	 * Cached by getJavaClass on first use.
	 */
	static Class simulationTypeClass;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public XMLSimulationTypeDescriptor() {
		super();
		// Links the base descriptor without flattening, keeping inherited fields on the parent.
		setExtendsWithoutFlatten(new XMLAbstractTypeDescriptor());
		this.nsURI = "http://www.model-schemas.example/schemas/model";
		this.xmlName = "XMLSimulationType";

	} // -- de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationTypeDescriptor()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method getAccessMode.
	 * 
	 * @return the access mode specified for this class.
	 */
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		// Null leaves the access mode unspecified.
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
		// This descriptor never sets identity, so the parent's identity is always returned.
		return identity == null ? super.getIdentity() : identity;
	} // -- org.exolab.castor.mapping.FieldDescriptor getIdentity()

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Java class represented by this descriptor.
	 */
	public java.lang.Class getJavaClass() {
		// Resolves XMLSimulationType lazily; failure to find it becomes NoClassDefFoundError.
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationTypeDescriptor.simulationTypeClass == null ? (de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationTypeDescriptor.simulationTypeClass = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationType"))
				: de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationTypeDescriptor.simulationTypeClass;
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
		// Validation runs through this descriptor's own field validators.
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
			throw (NoClassDefFoundError) new NoClassDefFoundError()
					.initCause(e);
		}
	}

}
