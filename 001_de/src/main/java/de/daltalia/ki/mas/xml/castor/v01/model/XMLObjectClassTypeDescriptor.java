/*
 * Gives Castor the XML mapping for XMLObjectClassType: the element name and namespace set in the
 * constructor, a parent descriptor for the inherited fields, and the described Java class loaded
 * by name on first request. It follows the same layout as the other descriptors in this package
 * and differs only in parent descriptor, element name and described class.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

public class XMLObjectClassTypeDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeDescriptor {
    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * Lazily filled cache of the described class, shared by all descriptor instances because it is
     * static.
     */
    static java.lang.Class class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectClassType = null;

    public XMLObjectClassTypeDescriptor() {
        super();
        // The parent is a new XMLAbstractTypeDescriptor, matching XMLObjectClassType's superclass
        // XMLAbstractType, and getExtends returns it.
        setExtendsWithoutFlatten(
                new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeDescriptor());
        nsURI = "http://www.simsesam.de/schemas/model";
        xmlName = "XMLObjectClassType";
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassTypeDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode()

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends()

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // Falls back to the inherited identity field whenever none has been set here.
        return identity == null ? super.getIdentity() : identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity()

    public java.lang.Class getJavaClass() {
        // On the first call, class$ loads the class by name and the result is stored, so later
        // calls skip the lookup.
        return class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectClassType == null ?
                (class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectClassType = class$(
                        "de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassType")) :
                class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectClassType;
    } //-- java.lang.Class getJavaClass()

    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix()

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI()

    public org.exolab.castor.xml.TypeValidator getValidator() {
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
            // Wraps the checked lookup failure in an Error and keeps the cause, so getJavaClass
            // can stay free of checked exceptions.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    } //-- class$
}
