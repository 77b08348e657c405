package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Class XMLBodyClassDescriptor.
 */
@SuppressWarnings("all")
public class XMLBodyClassDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field nsPrefix.
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI.
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName.
     */
    private java.lang.String xmlName;

    /**
     * Field identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


    //----------------/
    //- Constructors -/
    //----------------/

    public XMLBodyClassDescriptor() {
        super();
        // The namespace and element name must match the document for unmarshalling to find this
        // descriptor.
        nsURI = "http://www.simsesam.de/schemas/model";
        xmlName = "XMLBodyClass";

        //-- set grouping compositor
        setCompositorAsSequence();
        // Reused for each field; this class has only the one list field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc           = null;
        org.exolab.castor.xml.XMLFieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator              fieldValidator = null;

        //-- initialize element descriptors

        //-- _bodyVariableClassList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass.class, "_bodyVariableClassList", "bodyVariableClass", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {

            /**
             * {@inheritDoc}
             */
            public Object getValue(final java.lang.Object object) throws java.lang.IllegalStateException {
                final de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyClass target = (de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyClass) object;
                // Returns an array copy, so the marshaller never holds the backing list.
                return target.getBodyVariableClass();
            }

            /**
             * {@inheritDoc}
             */
            public void setValue(final java.lang.Object object, final java.lang.Object value) throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
                try {
                    final de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyClass target = (de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyClass) object;
                    // Each call appends one element. Unmarshalling calls it once per
                    // bodyVariableClass child, so the list grows in document order instead of
                    // being replaced.
                    target.addBodyVariableClass( (de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass) value);
                } catch (final java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }

            /**
             * {@inheritDoc}
             */
            public java.lang.Object newInstance(final java.lang.Object parent) {
                // Supplies a fresh empty child for each element read, which is then filled and
                // passed to setValue.
                return new de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass();
            }

        };
        desc.setHandler(handler);
        // Multivalued, so the field may occur repeatedly and is read and written as a collection.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        //-- validation code for: _bodyVariableClassList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            // A minimum of 0 means a body with no variable declarations is still valid.
            fieldValidator.setMinOccurs(0);
        }
        desc.setValidator(fieldValidator);
    }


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
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extends classdescriptor
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // This class extends no other described class.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field descriptor.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // Never assigned here, so this always returns null.
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        return de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyClass.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    }

}
