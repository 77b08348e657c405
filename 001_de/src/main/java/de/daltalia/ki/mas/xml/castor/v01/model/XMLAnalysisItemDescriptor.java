/*
 * Describes to Castor how an XMLAnalysisItem maps to and from an XML element named XMLAnalysisItem
 * in a fixed namespace. The constructor registers four attribute descriptors: a
 * whitespace-preserving string name, and three int attributes, colorRed, colorGreen and colorBlue.
 * Each descriptor gets an anonymous handler that reads or writes the matching property on the
 * XMLAnalysisItem, plus a validator. The getters then report the namespace, element name and Java
 * class, and expose this descriptor as the class validator.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Class XMLAnalysisItemDescriptor.
 */
@SuppressWarnings("all")
public class XMLAnalysisItemDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallDescriptor {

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

    public XMLAnalysisItemDescriptor() {
        super();
        // Stores a new XMLFunctionCallDescriptor as the extended descriptor, which getExtends
        // later returns through super.
        setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallDescriptor());
        // The same URI is used both when marshaling and when unmarshaling; nsPrefix is never
        // assigned, so it stays null.
        nsURI = "http://www.simsesam.de/schemas/model";
        xmlName = "XMLAnalysisItem";

        // These three locals are reused for every attribute. Each validator is attached to desc
        // before desc is reassigned for the next attribute, so moving a reassignment earlier would
        // attach the validator to the wrong field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        //-- initialize attribute descriptors

        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name",
                "name", org.exolab.castor.xml.NodeType.Attribute);
        // Only the name descriptor is marked immutable; the three colour descriptors are not.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {

            /**
             * {@inheritDoc}
             */
            public Object getValue(final java.lang.Object object) throws java.lang.IllegalStateException {
                // This cast is outside any try block, so a target of the wrong type escapes as a
                // ClassCastException rather than an IllegalStateException.
                final XMLAnalysisItem target = (XMLAnalysisItem) object;
                return target.getName();
            }

            /**
             * {@inheritDoc}
             */
            public void setValue(final java.lang.Object object, final java.lang.Object value)
                    throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
                try {
                    final XMLAnalysisItem target = (XMLAnalysisItem) object;
                    target.setName((java.lang.String) value);
                } catch (final java.lang.Exception ex) {
                    // Any failure, including a ClassCastException from a non-String value, becomes
                    // an IllegalStateException that keeps only the message text, not the original
                    // exception as its cause.
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }

            /**
             * {@inheritDoc}
             */
            public java.lang.Object newInstance(final java.lang.Object parent) {
                // Returning null means the handler never creates an instance for this attribute,
                // because the value is set directly from the parsed String.
                return null;
            }

        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);

        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        final org.exolab.castor.xml.validators.StringValidator typeValidator_7 = new org.exolab.castor.xml.validators.StringValidator();
        // With "preserve", whitespace is not collapsed, so a value such as " a  b " is validated
        // exactly as written.
        typeValidator_7.setWhiteSpace("preserve");
        fieldValidator.setValidator(typeValidator_7);
        desc.setValidator(fieldValidator);
        // Integer.TYPE declares a primitive int field, so unset values are tracked through the
        // has/delete methods rather than through null.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_colorRed", "colorRed",
                org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {

            /**
             * {@inheritDoc}
             */
            public Object getValue(final java.lang.Object object) throws java.lang.IllegalStateException {
                final XMLAnalysisItem target = (XMLAnalysisItem) object;
                // Returning null when the value was never set makes the attribute absent. An item
                // whose colorRed was never set therefore differs from one set to 0, which yields
                // the value 0.
                if (!target.hasColorRed()) {
                    return null;
                }
                // Boxes the primitive, because the handler contract returns Object.
                return new java.lang.Integer(target.getColorRed());
            }

            /**
             * {@inheritDoc}
             */
            public void setValue(final java.lang.Object object, final java.lang.Object value)
                    throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
                try {
                    final XMLAnalysisItem target = (XMLAnalysisItem) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        // A null value clears the has-flag instead of storing 0, so a later
                        // hasColorRed() returns false.
                        target.deleteColorRed();
                        return;
                    }
                    // A value that is not an Integer throws ClassCastException here, which the
                    // catch below wraps.
                    target.setColorRed(((java.lang.Integer) value).intValue());
                } catch (final java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }

            /**
             * {@inheritDoc}
             */
            public java.lang.Object newInstance(final java.lang.Object parent) {
                return null;
            }

        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);

        //-- validation code for: _colorRed
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No minimum or maximum is set on this validator, so the constructor configures no range
        // check for colorRed; the same holds for green and blue.
        final org.exolab.castor.xml.validators.IntegerValidator typeValidator_8 = new org.exolab.castor.xml.validators.IntegerValidator();
        fieldValidator.setValidator(typeValidator_8);
        desc.setValidator(fieldValidator);
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_colorGreen", "colorGreen",
                org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {

            /**
             * {@inheritDoc}
             */
            public Object getValue(final java.lang.Object object) throws java.lang.IllegalStateException {
                final XMLAnalysisItem target = (XMLAnalysisItem) object;
                // Same rule as red: an unset green value gives null, so no attribute is produced.
                if (!target.hasColorGreen()) {
                    return null;
                }
                return new java.lang.Integer(target.getColorGreen());
            }

            /**
             * {@inheritDoc}
             */
            public void setValue(final java.lang.Object object, final java.lang.Object value)
                    throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
                try {
                    final XMLAnalysisItem target = (XMLAnalysisItem) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        // Clears the green has-flag rather than storing a default of 0.
                        target.deleteColorGreen();
                        return;
                    }
                    target.setColorGreen(((java.lang.Integer) value).intValue());
                } catch (final java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }

            /**
             * {@inheritDoc}
             */
            public java.lang.Object newInstance(final java.lang.Object parent) {
                return null;
            }

        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);

        //-- validation code for: _colorGreen
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        final org.exolab.castor.xml.validators.IntegerValidator typeValidator_9 = new org.exolab.castor.xml.validators.IntegerValidator();
        fieldValidator.setValidator(typeValidator_9);
        desc.setValidator(fieldValidator);
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_colorBlue", "colorBlue",
                org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {

            /**
             * {@inheritDoc}
             */
            public Object getValue(final java.lang.Object object) throws java.lang.IllegalStateException {
                final XMLAnalysisItem target = (XMLAnalysisItem) object;
                // Same rule as the other colours: an unset blue value gives null.
                if (!target.hasColorBlue()) {
                    return null;
                }
                return new java.lang.Integer(target.getColorBlue());
            }

            /**
             * {@inheritDoc}
             */
            public void setValue(final java.lang.Object object, final java.lang.Object value)
                    throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
                try {
                    final XMLAnalysisItem target = (XMLAnalysisItem) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        // Clears the blue has-flag so the attribute counts as unset again.
                        target.deleteColorBlue();
                        return;
                    }
                    target.setColorBlue(((java.lang.Integer) value).intValue());
                } catch (final java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }

            /**
             * {@inheritDoc}
             */
            public java.lang.Object newInstance(final java.lang.Object parent) {
                return null;
            }

        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);

        //-- validation code for: _colorBlue
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        final org.exolab.castor.xml.validators.IntegerValidator typeValidator_10 = new org.exolab.castor.xml.validators.IntegerValidator();
        fieldValidator.setValidator(typeValidator_10);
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
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        // No access mode is specified for this class, so null is returned.
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extends classdescriptor
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // Returns the XMLFunctionCallDescriptor that the constructor stored as the extended
        // descriptor.
        return super.getExtends();
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field descriptor.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // The local identity field is not assigned anywhere in this class, so this falls back to
        // the parent's identity descriptor.
        return identity == null ? super.getIdentity() : identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass() {
        // This is the class the descriptor describes; the handlers above cast their targets to it.
        return de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix() {
        // Returns null because nsPrefix is never assigned.
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     *         ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor acts as its own type validator, using the field validators registered in
        // the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName() {
        // Returns the element name set in the constructor, matched against the element name in the
        // XML.
        return xmlName;
    }

}
