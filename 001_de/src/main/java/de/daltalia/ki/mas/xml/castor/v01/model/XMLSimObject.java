package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * entspricht im Wesentlichen dem SimObject
 *  nur typiert als Klasse (started, animate, finished)
 */
public class XMLSimObject extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValue implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.Object _id;


      //----------------/
     //- Constructors -/
    //----------------/

    public XMLSimObject() {
        // No own initialisation; _id starts as null.
        super();
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getId.
     * 
     * @return the value of field 'Id'.
     */
    public java.lang.Object getId(
    ) {
        // The id is typed as Object, so callers must know what kind of value was stored; no
        // conversion happens here.
        return this._id;
    } //-- java.lang.Object getId() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Any schema violation is turned into a false result, and the exception's detail is
            // dropped. Call validate() directly to see why an object is invalid.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Marshalling goes through Castor's static Marshaller, which uses the class descriptor for
        // this type. Validation problems surface here as ValidationException.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method setId.
     * 
     * @param id the value of field 'id'.
     */
    public void setId(
            final java.lang.Object id) {
        // Stored as given; null is accepted and simply clears the id.
        this._id = id;
    } //-- void setId(java.lang.Object) 

    /**
     * Method unmarshalXMLSimObject.
     * 
     * @param reader
     * @return the unmarshaled de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject
     */
    public static de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject unmarshalXMLSimObject(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The result is cast to XMLSimObject, so the reader must hold an element that maps to this
        // class; otherwise Castor raises an exception.
        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject.class, reader);
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject unmarshalXMLSimObject(java.io.Reader) 

    /**
     * Method validate.
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A fresh Validator is built on each call; it checks this object against the constraints
        // in its class descriptor.
        validator.validate(this);
    } //-- void validate() 
}
