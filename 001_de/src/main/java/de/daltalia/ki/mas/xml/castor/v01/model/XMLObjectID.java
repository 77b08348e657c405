/*
 * Represents an object ID as a single untyped value on top of the type-value base class and
 * connects it to Castor's XML support. The id is set and read through setId and getId. The marshal
 * methods write the object out as XML, the static unmarshal method rebuilds one from a reader, and
 * validate or isValid check it through Castor's Validator. The Class used for unmarshalling is
 * looked up once and cached in a static field.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

public class XMLObjectID extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValue
        implements java.io.Serializable {

    /**
     * Field _id
     */
    private java.lang.Object _id;

    /**
     * Null until the first unmarshalXMLObjectID call fills it with the Class loaded by class$.
     */
    static java.lang.Class class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectID = null;

    /**
     * Returns the value of field 'id'.
     *
     * @return the value of field 'Id'.
     */
    public java.lang.Object getId() {
        // The id may be any object or null; no type or presence check is made when it is read.
        return this._id;
    } //-- java.lang.Object getId()

    /**
     * Method isValid
     */
    public boolean isValid() {
        try {
            // Any ValidationException means false; other exceptions are not caught.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid()

    /**
     * Method marshal
     *
     * @param out
     */
    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer)

    /**
     * Method marshal
     *
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException,
            org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler)

    /**
     * Sets the value of field 'id'.
     *
     * @param id the value of field 'id'.
     */
    public void setId(java.lang.Object id) {
        // Stored as given with no check; because the class is Serializable, Java serialization of
        // an instance fails with NotSerializableException if the id object is not serializable.
        this._id = id;
    } //-- void setId(java.lang.Object)

    /**
     * Method unmarshal
     *
     * @param reader
     */
    public static de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectID unmarshalXMLObjectID(
            java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException {
        // Castor parses the reader into an instance of the cached class, and the Object it returns
        // is cast back to XMLObjectID.
        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectID)
                org.exolab.castor.xml.Unmarshaller.unmarshal(
                        de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectID.class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectID ==
                                null ?
                        (de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectID.class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectID = XMLObjectID.class$(
                                "de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectID")) :
                        de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectID.class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectID,
                        reader);
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectID unmarshalXMLObjectID(java.io.Reader)

    /**
     * Method validate
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator per call keeps each validation independent of earlier ones.
        validator.validate(this);
    } //-- void validate()

    static java.lang.Class class$(java.lang.String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    } //-- class$
}
