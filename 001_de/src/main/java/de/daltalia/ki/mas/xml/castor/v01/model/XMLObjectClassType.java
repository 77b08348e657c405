/*
 * Holds an object-class type element that adds no fields of its own to XMLAbstractType and
 * connects it to Castor's XML binding. Instances are written out with the marshal methods, read
 * back with the static unmarshal method, and checked with validate or isValid, all of which hand
 * the work to Castor. The static Class field caches the type passed to the Unmarshaller so the
 * name lookup runs only once.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

public class XMLObjectClassType extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractType
        implements java.io.Serializable {

    /**
     * Starts null and is set on the first unmarshal call, after which the loaded Class is reused.
     */
    static java.lang.Class class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectClassType = null;

    //------------------/
    //- Constructors -/
    //------------------/

    public XMLObjectClassType() {
        super();
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassType()

    /**
     * Method isValid
     */
    public boolean isValid() {
        try {
            // Only a ValidationException is turned into false; any other exception raised during
            // validation passes through to the caller.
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
        // Marshal and validation failures are thrown to the caller rather than caught here.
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
     * Method unmarshal
     *
     * @param reader
     */
    public static de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassType unmarshalXMLObjectClassType(
            java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException {
        // Castor builds the object from the reader's XML for the cached class, and the result is
        // cast to this type; a class that cannot be found surfaces as a NoClassDefFoundError from
        // class$.
        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassType)
                org.exolab.castor.xml.Unmarshaller.unmarshal(
                        de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassType.class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectClassType ==
                                null ?
                        (de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassType.class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectClassType = XMLObjectClassType.class$(
                                "de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassType")) :
                        de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassType.class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectClassType,
                        reader);
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassType unmarshalXMLObjectClassType(java.io.Reader)

    /**
     * Method validate
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A fresh Validator is made on every call, so no validation state carries over between
        // calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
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
