/*
 * Supplies Castor with the XML mapping for XMLObject: the element name XMLObject in the model
 * namespace, a parent XMLAbstractTypeValueDescriptor, and the class resolved by name when first
 * asked. Castor reads these values through the getters, and the descriptor returns itself as the
 * type validator.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

public class XMLObjectDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValueDescriptor {
    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * Static and initially null; getJavaClass sets it once and returns the stored value
     * afterwards.
     */
    static java.lang.Class class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObject = null;

    public XMLObjectDescriptor() {
        super();
        // The parent descriptor is a new XMLAbstractTypeValueDescriptor, the same type this class
        // extends; getExtends returns it.
        setExtendsWithoutFlatten(
                new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValueDescriptor());
        nsURI = "http://www.simsesam.de/schemas/model";
        xmlName = "XMLObject";
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode()

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends()

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // A null local identity means the superclass's identity descriptor is returned instead.
        return identity == null ? super.getIdentity() : identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity()

    public java.lang.Class getJavaClass() {
        return class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObject == null ?
                (class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObject = class$(
                        "de.daltalia.ki.mas.xml.castor.v01.model.XMLObject")) :
                class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObject;
    } //-- java.lang.Class getJavaClass()

    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix()

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI()

    public org.exolab.castor.xml.TypeValidator getValidator() {
        // Returning this makes the descriptor double as the TypeValidator that Castor applies to
        // XMLObject values.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator()

    public java.lang.String getXMLName() {
        return xmlName;
    } //-- java.lang.String getXMLName()

    /**
     * Method class$
     *
     * @param name
     * @return the Class for the given class name
     */
    static java.lang.Class class$(java.lang.String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Converts ClassNotFoundException into a NoClassDefFoundError carrying it as cause;
            // because this is an Error, getJavaClass does not have to declare it.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    } //-- class$
}
