/*
 * Describes to Castor's XML binding how XMLObjectClassID objects map to an XML element. It
 * supplies a fixed element name and namespace, a parent descriptor for the inherited part, and a
 * Java class loaded by name on first request. Castor reads these through the getters below, and
 * the descriptor also answers as its own type validator.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

public class XMLObjectClassIDDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectIDDescriptor {
    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * Cache for the described Class, filled by getJavaClass on first use and reused afterwards by
     * every instance of this descriptor, since it is static.
     */
    static java.lang.Class class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectClassID = null;

    public XMLObjectClassIDDescriptor() {
        super();
        // Registers a new XMLObjectIDDescriptor as the parent descriptor, which is what getExtends
        // later reports by deferring to the superclass.
        setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectIDDescriptor());
        nsURI = "http://www.simsesam.de/schemas/model";
        xmlName = "XMLObjectClassID";
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassIDDescriptor()

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode()

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends()

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // A locally set identity wins; otherwise the inherited identity lookup is used.
        return identity == null ? super.getIdentity() : identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity()

    public java.lang.Class getJavaClass() {
        return class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectClassID == null ?
                (class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectClassID = class$(
                        "de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassID")) :
                class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectClassID;
    } //-- java.lang.Class getJavaClass()

    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix()

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI()

    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor itself serves as the validator, so the validation rules come from this
        // class and its superclasses.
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
            // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError that
            // keeps the original as its cause, so getJavaClass needs no throws clause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    } //-- class$
}
