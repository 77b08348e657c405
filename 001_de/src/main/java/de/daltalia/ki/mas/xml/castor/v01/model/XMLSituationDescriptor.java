package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Class XMLSituationDescriptor.
 * 
 */
public class XMLSituationDescriptor
		extends
		de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentableDescriptor {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * nsPrefix
	 */
	private java.lang.String nsPrefix;

	/**
	 * nsURI
	 */
	private java.lang.String nsURI;

	/**
	 * xmlName
	 */
	private java.lang.String xmlName;

	/**
	 * identity
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	/**
	 * Class caches for the two element types and the described type, each filled on first use.
	 */
	static Class worldInstanceClass;

	static Class objectInstanceClass;

	static Class situationClass;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public XMLSituationDescriptor() {
		super();
		// Inherits id and documentation fields from the parent descriptor without flattening them
		// into this one.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentableDescriptor());
		this.nsURI = "http://www.model-schemas.example/schemas/model";
		this.xmlName = "XMLSituation";
		// Elements must appear in the order registered below: worldInstance, then objectInstance.
		setCompositorAsSequence();

		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
		// -- initialize element descriptors

		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				de.daltalia.ki.mas.xml.castor.v01.model.XMLSituationDescriptor.worldInstanceClass == null ? (de.daltalia.ki.mas.xml.castor.v01.model.XMLSituationDescriptor.worldInstanceClass = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldInstance"))
						: de.daltalia.ki.mas.xml.castor.v01.model.XMLSituationDescriptor.worldInstanceClass,
				"_worldInstance", "worldInstance",
				org.exolab.castor.xml.NodeType.Element);
		// Bridges the worldInstance element to the getter and setter of XMLSituation.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public Object getValue(Object object)
					throws IllegalStateException {
				de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation target = (de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation) object;
				return target.getWorldInstance();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation target = (de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation) object;
					target.setWorldInstance((de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldInstance) value);
				} catch (Exception ex) {
					// Any failure in the cast or setter, such as a wrong value type, is rethrown
					// as IllegalStateException with only the message text.
					throw new IllegalStateException(ex.toString());
				}
			}

			// Gives the unmarshaller an empty XMLWorldInstance to fill in.
			public Object newInstance(Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldInstance();
			}
		};
		desc.setHandler(handler);
		// Required and single-valued: exactly one worldInstance element is expected.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// -- validation code for: _worldInstance
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// A minimum of one occurrence matches the required flag above.
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);

		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
				de.daltalia.ki.mas.xml.castor.v01.model.XMLSituationDescriptor.objectInstanceClass == null ? (de.daltalia.ki.mas.xml.castor.v01.model.XMLSituationDescriptor.objectInstanceClass = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance"))
						: de.daltalia.ki.mas.xml.castor.v01.model.XMLSituationDescriptor.objectInstanceClass,
				"_objectInstanceList", "objectInstance",
				org.exolab.castor.xml.NodeType.Element);
		// Bridges the repeated objectInstance element to the list in XMLSituation.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public Object getValue(Object object)
					throws IllegalStateException {
				de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation target = (de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation) object;
				// Returns an array copy of the list for marshalling.
				return target.getObjectInstance();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation target = (de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation) object;
					// Each unmarshalled element is appended, so document order is kept in the
					// list.
					target.addObjectInstance((de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance();
			}
		};
		desc.setHandler(handler);
		// Multivalued, so the handler is called once per objectInstance element.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		// -- validation code for: _objectInstanceList
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// Zero occurrences allowed and no maximum set, so the list may be empty or hold any count.
		fieldValidator.setMinOccurs(0);
		desc.setValidator(fieldValidator);
	} // -- de.daltalia.ki.mas.xml.castor.v01.model.XMLSituationDescriptor()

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
		// identity is never assigned here, so the parent's identity is used.
		return identity == null ? super.getIdentity() : identity;
	} // -- org.exolab.castor.mapping.FieldDescriptor getIdentity()

	/**
	 * Method getJavaClass.
	 * 
	 * @return the Java class represented by this descriptor.
	 */
	public java.lang.Class getJavaClass() {
		// Resolves XMLSituation lazily and caches it.
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLSituationDescriptor.situationClass == null ? (de.daltalia.ki.mas.xml.castor.v01.model.XMLSituationDescriptor.situationClass = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation"))
				: de.daltalia.ki.mas.xml.castor.v01.model.XMLSituationDescriptor.situationClass;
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
		// The descriptor serves as its own validator.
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
