package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * only states like started, animate, finished
 */
public class XMLSimObjectType extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractType implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.Object _id;


      //----------------/
     //- Constructors -/
    //----------------/

    public XMLSimObjectType() {
        // No own initialisation; _id starts as null.
        super();
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObjectType()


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
        // The id is typed as Object, so callers must know what kind of value was stored.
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
            // Any schema violation becomes a false result and its message is lost. Use validate()
            // directly to see the reason.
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
        // Marshalling relies on Castor's static Marshaller and the descriptor registered for this
        // class.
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
        // Stored as given; null is accepted.
        this._id = id;
    } //-- void setId(java.lang.Object) 

    /**
     * Method unmarshalXMLSimObjectType.
     * 
     * @param reader
     * @return the unmarshaled de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObjectType
     */
    public static de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObjectType unmarshalXMLSimObjectType(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast assumes the reader's root element maps to XMLSimObjectType.
        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObjectType) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObjectType.class, reader);
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObjectType unmarshalXMLSimObjectType(java.io.Reader) 

    /**
     * Method validate.
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator is created per call, so no validator state is shared between calls.
        validator.validate(this);
    } //-- void validate() 
}
