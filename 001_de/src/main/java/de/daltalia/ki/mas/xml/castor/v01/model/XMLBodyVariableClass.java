package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Deklariert eine lokale Variable in einem Body einer Klasse.
 */
@SuppressWarnings("all")
public class XMLBodyVariableClass
extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndNamed
implements java.io.Serializable {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _usesOwnDefaulValue.
     */
    private boolean _usesOwnDefaulValue;

    /**
     * keeps track of state for field: _usesOwnDefaulValue
     */
    private boolean _has_usesOwnDefaulValue;

    /**
     * Field _visibleToNobodyClass.
     */
    private boolean _visibleToNobodyClass;

    /**
     * keeps track of state for field: _visibleToNobodyClass
     */
    private boolean _has_visibleToNobodyClass;

    /**
     * Field _visibleToAll.
     */
    private boolean _visibleToAll;

    /**
     * keeps track of state for field: _visibleToAll
     */
    private boolean _has_visibleToAll;

    /**
     * Field _buildinFeatureClassName.
     */
    private java.lang.String _buildinFeatureClassName;

    /**
     * Field _variableClassID.
     */
    private java.lang.Object _variableClassID;

    /**
     * Field _defaultValue.
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall _defaultValue;

    /**
     * Field _variableClass.
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableClass _variableClass;

    //----------------/
    //- Constructors -/
    //----------------/

    public XMLBodyVariableClass() {
        // Every has-flag starts false, so each boolean field counts as unset until its setter is
        // called.
        super();
    }

    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Method deleteUsesOwnDefaulValue.
     */
    public void deleteUsesOwnDefaulValue(
    ) {
        // Only clears the flag. The stored value stays, and getUsesOwnDefaulValue still returns
        // it.
        this._has_usesOwnDefaulValue= false;
    }

    /**
     * Method deleteVisibleToAll.
     */
    public void deleteVisibleToAll(
    ) {
        // Only clears the flag; getVisibleToAll still returns the last value set.
        this._has_visibleToAll= false;
    }

    /**
     * Method deleteVisibleToNobodyClass.
     */
    public void deleteVisibleToNobodyClass(
    ) {
        // Only clears the flag; getVisibleToNobodyClass still returns the last value set.
        this._has_visibleToNobodyClass= false;
    }

    /**
     * Returns the value of field 'buildinFeatureClassName'.
     * 
     * @return the value of field 'BuildinFeatureClassName'.
     */
    public java.lang.String getBuildinFeatureClassName(
    ) {
        // Object fields have no has-flag; null stands for unset.
        return this._buildinFeatureClassName;
    }

    /**
     * Returns the value of field 'defaultValue'.
     * 
     * @return the value of field 'DefaultValue'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall getDefaultValue(
    ) {
        return this._defaultValue;
    }

    /**
     * Returns the value of field 'usesOwnDefaulValue'.
     * 
     * @return the value of field 'UsesOwnDefaulValue'.
     */
    public boolean getUsesOwnDefaulValue(
    ) {
        // Returns the field whatever the has-flag says; false if it was never set.
        return this._usesOwnDefaulValue;
    }

    /**
     * Returns the value of field 'variableClass'.
     * 
     * @return the value of field 'VariableClass'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableClass getVariableClass(
    ) {
        return this._variableClass;
    }

    /**
     * Returns the value of field 'variableClassID'.
     * 
     * @return the value of field 'VariableClassID'.
     */
    public java.lang.Object getVariableClassID(
    ) {
        // Typed as Object, so callers must cast to whatever type they stored.
        return this._variableClassID;
    }

    /**
     * Returns the value of field 'visibleToAll'.
     * 
     * @return the value of field 'VisibleToAll'.
     */
    public boolean getVisibleToAll(
    ) {
        return this._visibleToAll;
    }

    /**
     * Returns the value of field 'visibleToNobodyClass'.
     * 
     * @return the value of field 'VisibleToNobodyClass'.
     */
    public boolean getVisibleToNobodyClass(
    ) {
        return this._visibleToNobodyClass;
    }

    /**
     * Method hasUsesOwnDefaulValue.
     * 
     * @return true if UsesOwnDefaulValue has been set
     */
    public boolean hasUsesOwnDefaulValue(
    ) {
        // Tells an unset field apart from one explicitly set to false.
        return this._has_usesOwnDefaulValue;
    }

    /**
     * Method hasVisibleToAll.
     * 
     * @return true if VisibleToAll has been set
     */
    public boolean hasVisibleToAll(
    ) {
        return this._has_visibleToAll;
    }

    /**
     * Method hasVisibleToNobodyClass.
     * 
     * @return true if VisibleToNobodyClass has been set
     */
    public boolean hasVisibleToNobodyClass(
    ) {
        return this._has_visibleToNobodyClass;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Runs the full schema validation; only its ValidationException is mapped to false.
            validate();
        } catch (final org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is null or if any
     * SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this object is an invalid
     * instance according to the schema
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Marshals this object as a standalone document through the writer.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this object is an invalid
     * instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is null or if any
     * SAXException is thrown during marshaling
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'buildinFeatureClassName'.
     * 
     * @param buildinFeatureClassName the value of field
     * 'buildinFeatureClassName'.
     */
    public void setBuildinFeatureClassName(
            final java.lang.String buildinFeatureClassName) {
        this._buildinFeatureClassName = buildinFeatureClassName;
    }

    /**
     * Sets the value of field 'defaultValue'.
     * 
     * @param defaultValue the value of field 'defaultValue'.
     */
    public void setDefaultValue(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall defaultValue) {
        this._defaultValue = defaultValue;
    }

    /**
     * Sets the value of field 'usesOwnDefaulValue'.
     * 
     * @param usesOwnDefaulValue the value of field
     * 'usesOwnDefaulValue'.
     */
    public void setUsesOwnDefaulValue(
            final boolean usesOwnDefaulValue) {
        this._usesOwnDefaulValue = usesOwnDefaulValue;
        // Setting marks the field as present even when the value is false, so it is written out.
        this._has_usesOwnDefaulValue = true;
    }

    /**
     * Sets the value of field 'variableClass'.
     * 
     * @param variableClass the value of field 'variableClass'.
     */
    public void setVariableClass(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableClass variableClass) {
        this._variableClass = variableClass;
    }

    /**
     * Sets the value of field 'variableClassID'.
     * 
     * @param variableClassID the value of field 'variableClassID'.
     */
    public void setVariableClassID(
            final java.lang.Object variableClassID) {
        this._variableClassID = variableClassID;
    }

    /**
     * Sets the value of field 'visibleToAll'.
     * 
     * @param visibleToAll the value of field 'visibleToAll'.
     */
    public void setVisibleToAll(
            final boolean visibleToAll) {
        this._visibleToAll = visibleToAll;
        // Marks visibleToAll as present, including for false.
        this._has_visibleToAll = true;
    }

    /**
     * Sets the value of field 'visibleToNobodyClass'.
     * 
     * @param visibleToNobodyClass the value of field
     * 'visibleToNobodyClass'.
     */
    public void setVisibleToNobodyClass(
            final boolean visibleToNobodyClass) {
        this._visibleToNobodyClass = visibleToNobodyClass;
        // Marks visibleToNobodyClass as present, including for false.
        this._has_visibleToNobodyClass = true;
    }

    /**
     * Method unmarshalXMLBodyVariableClass.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is null or if any
     * SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this object is an invalid
     * instance according to the schema
     * @return the unmarshaled
     * de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass
     */
    public static de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass unmarshalXMLBodyVariableClass(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Reads a standalone XMLBodyVariableClass document; the result is cast to this class.
        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this object is an invalid
     * instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator is created on each call, so no state is kept between validations.
        validator.validate(this);
    }

}
