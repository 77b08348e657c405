package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor telling the marshaller how to map XMLSetType to and from the
 * "XMLSetType" element in the model namespace. Its only own content is a single XMLTypeGroup, on
 * top of what the parent descriptor contributes.
 */
public class XMLSetTypeDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeDescriptor {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public XMLSetTypeDescriptor() {
        super();
        // Inherits the parent type's field descriptors without flattening them into this one, so
        // parent fields are handled through the extended descriptor rather than copied here.
        setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeDescriptor());
        // Namespace URI used both when writing and when matching incoming elements; a change here
        // makes documents with the old namespace stop matching this type.
        nsURI = "http://www.simsesam.de/schemas/model";
        xmlName = "XMLSetType";
        
        // Child elements are treated as a sequence, so their order in the XML follows the order in
        // which field descriptors are added below.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _XMLTypeGroup
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup.class, "_XMLTypeGroup", "-error-if-this-is-used-", org.exolab.castor.xml.NodeType.Element);
        // Handler through which Castor reads and writes the group on an XMLSetType instance; the
        // object passed in must be an XMLSetType, or the cast fails.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                XMLSetType target = (XMLSetType) object;
                return target.getXMLTypeGroup();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, such as a value that is not an XMLTypeGroup, is rethrown as
                // IllegalStateException, the type this handler declares. Only the message text of
                // the cause is kept.
                try {
                    XMLSetType target = (XMLSetType) object;
                    target.setXMLTypeGroup( (de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Gives Castor an empty group to fill while unmarshalling; the parent argument is not
            // used.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup();
            }
        };
        desc.setHandler(handler);
        // Marks the group as a container: its own children appear directly inside the XMLSetType
        // element, with no wrapper element of their own. That is why the XML name
        // "-error-if-this-is-used-" should never show up in a document.
        desc.setContainer(true);
        // Descriptor used to map the contents of the group.
        desc.setClassDescriptor(new de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroupDescriptor());
        // Required and single-valued: a valid XMLSetType has exactly one group.
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _XMLTypeGroup
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // Minimum of one occurrence, so validation fails when the group is absent; no maximum
            // is set here.
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLSetTypeDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // No access mode is declared, so callers get null from this descriptor.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends.
     * 
     * @return the extended ClassDescriptor
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // Falls back to the parent's identity, because no identity field is assigned in this
        // class.
        return (identity != null) ? identity : super.getIdentity();
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        return de.daltalia.ki.mas.xml.castor.v01.model.XMLSetType.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor serves as its own type validator, so validation uses the field validators
        // registered above.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
