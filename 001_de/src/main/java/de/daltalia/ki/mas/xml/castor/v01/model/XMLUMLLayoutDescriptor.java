/*
 * Tells Castor how XMLUMLLayout maps to XML: its element name and namespace, a LayoutName
 * attribute bound to the layout name, and a repeatable node element bound to the node list. The
 * constructor builds one field descriptor per field and gives each an anonymous handler. That
 * handler reads through the layout's getters and writes through setLayoutName or addNode, and each
 * descriptor also gets a validator attached. Castor's marshaller, unmarshaller and Validator use
 * this descriptor for XMLUMLLayout and drive those handlers.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Class XMLUMLLayoutDescriptor.
 * 
 */
public class XMLUMLLayoutDescriptor extends
        org.exolab.castor.xml.util.XMLClassDescriptorImpl
{

    /**
     * Never assigned, so getNameSpacePrefix returns null.
     */
    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * No identity field is registered; this stays null and getIdentity returns it.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    public XMLUMLLayoutDescriptor()
    {
        super();
        nsURI = "http://www.simsesam.de/schemas/model";
        xmlName = "XMLUMLLayout";
        // Child elements are described as an XML sequence, expected in the order their descriptors
        // are added; here only the node element is added.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        // -- initialize attribute descriptors

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.String.class, "_layoutName", "LayoutName",
                org.exolab.castor.xml.NodeType.Attribute );
        desc.setImmutable(true);
        // Reads via getLayoutName on marshal and writes via setLayoutName on unmarshal; any
        // failure, such as a non-String value failing the cast, is rethrown as
        // IllegalStateException carrying only the original's text.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException
            {
                XMLUMLLayout target = (XMLUMLLayout) object;
                return target.getLayoutName();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    XMLUMLLayout target = (XMLUMLLayout) object;
                    target.setLayoutName((java.lang.String) value);
                } catch (java.lang.Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent)
            {
                // Returns null because the attribute is a plain String built from the attribute
                // text, not an object for Castor to fill in.
                return null;
            }
        });
        desc.setHandler(handler);
        addFieldDescriptor(desc);

        // -- validation code for: _layoutName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
        // "preserve" keeps the attribute's whitespace exactly as written instead of collapsing or
        // trimming it.
        typeValidator.setWhiteSpace("preserve");
        fieldValidator.setValidator(typeValidator);
        desc.setValidator(fieldValidator);
        // -- initialize element descriptors

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode.class, "_nodeList", "node",
                org.exolab.castor.xml.NodeType.Element );
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException
            {
                XMLUMLLayout target = (XMLUMLLayout) object;
                // Marshalling gets a copied array from getNode(), so node elements are written in
                // list order.
                return target.getNode();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException
            {
                try
                {
                    XMLUMLLayout target = (XMLUMLLayout) object;
                    // Unmarshalling calls this once per node element, so addNode appends them in
                    // document order.
                    target.addNode((de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode) value);
                } catch (java.lang.Exception ex)
                {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent)
            {
                // Gives Castor an empty XMLUMLNode to fill from each node element before it is
                // passed to setValue.
                return new de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLNode();
            }
        });
        desc.setHandler(handler);
        // Marks the field as holding many values, so repeated node elements all go through the
        // same handler instead of one replacing another.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);

        // -- validation code for: _nodeList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero lets a layout with no node elements pass validation.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    }

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extends value for this class.
     */
    @Override
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns null, since no descriptor of a parent class is chained in.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field
     */
    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java Class
     */
    @Override
    public java.lang.Class getJavaClass()
    {
        return de.daltalia.ki.mas.xml.castor.v01.model.XMLUMLLayout.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @Override
    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and unmarshaling as XML.
     */
    @Override
    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this ClassDescriptor.
     */
    @Override
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor acts as its own TypeValidator, so Castor's Validator checks XMLUMLLayout
        // against the field validators attached in the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @Override
    public java.lang.String getXMLName()
    {
        return xmlName;
    }
}
