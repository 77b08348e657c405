package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Type Value Group
 * 
 */
public class XMLTypeValueGroup extends de.daltalia.ki.mas.xml.castor.XMLRootObject
        implements java.io.Serializable
{

    /**
     * Field _void
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLVoid _void;

    /**
     * Field _boolean
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLBoolean _boolean;

    /**
     * Field _double
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLDouble _double;

    /**
     * Field _integer
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLInteger _integer;

    /**
     * Field _string
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLString _string;

    /**
     * Field _file
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLFile _file;

    /**
     * Field _image
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLImageFile _image;

    /**
     * Field _position2D
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLPosition2D _position2D;

    /**
     * Field _spatialInfo
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo _spatialInfo;

    /**
     * Field _object
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLObject _object;

    /**
     * Field _objectID
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectID _objectID;

    /**
     * Field _activityID
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityID _activityID;

    /**
     * Field _simulationID
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationID _simulationID;

    /**
     * Field _simulation
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation _simulation;

    /**
     * Field _simulationRun
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRun _simulationRun;

    /**
     * Field _objectClassID
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassID _objectClassID;

    /**
     * Field _featureClassID
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureClassID _featureClassID;

    /**
     * Field _objectInstance
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance _objectInstance;

    /**
     * Field _objectInstanceID
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstanceID _objectInstanceID;

    /**
     * Field _parametricFunction
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLUnnamedParametricFunction _parametricFunction;

    /**
     * Field _function
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLFunction _function;

    /**
     * Field _variableID
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableID _variableID;

    /**
     * Field _parameterID
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameterID _parameterID;

    /**
     * Field _simObject
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject _simObject;

    /**
     * Field _iterator
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLIterator _iterator;

    /**
     * Field _list
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLList _list;

    /**
     * Field _hashtable
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLHashTable _hashtable;

    /**
     * Field _composed
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeValue _composed;

    /**
     * Field _composedAttribute
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeValue _composedAttribute;

    /**
     * Field _enum
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLEnumTypeValue _enum;

    /**
     * Field _unknown
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLUnknownTypeValue _unknown;

    /**
     * Field _composedTypeAttribute
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeValue _composedTypeAttribute;

    /**
     * Field _number
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLDouble _number;

    /**
     * Field _slvalue
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLSLValue _slvalue;

    /**
     * Field _set
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLSet _set;

    /**
     * Field _body
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject _body;

    /**
     * All fields start null. Any number of them may be set at once, because no setter in this
     * class clears the others.
     */
    public XMLTypeValueGroup()
    {
        super();
    }

    /**
     * Returns the value of field 'activityID'.
     * 
     * @return the value of field 'activityID'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityID getActivityID()
    {
        // Returns null until setActivityID or unmarshalling assigns a value. The same holds for
        // every getter here.
        return this._activityID;
    }

    /**
     * Returns the value of field 'body'.
     * 
     * @return the value of field 'body'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject getBody()
    {
        // Has the same type as getSimObject but is a separate field. Setting one does not set the
        // other.
        return this._body;
    }

    /**
     * Returns the value of field 'boolean'.
     * 
     * @return the value of field 'boolean'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLBoolean getBoolean()
    {
        return this._boolean;
    }

    /**
     * Returns the value of field 'composed'.
     * 
     * @return the value of field 'composed'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeValue getComposed()
    {
        // Holds an XMLComposedTypeValue. The attribute-value variants live in the
        // composedAttribute and composedTypeAttribute fields.
        return this._composed;
    }

    /**
     * Returns the value of field 'composedAttribute'.
     * 
     * @return the value of field 'composedAttribute'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeValue getComposedAttribute()
    {
        // Shares its type with getComposedTypeAttribute, yet the two are independent fields, so
        // callers must read the one that was actually set.
        return this._composedAttribute;
    }

    /**
     * Returns the value of field 'composedTypeAttribute'.
     * 
     * @return the value of field 'composedTypeAttribute'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeValue getComposedTypeAttribute()
    {
        // Separate from composedAttribute although both hold XMLComposedTypeAttributeValue. A
        // value stored through one setter is not visible through the other getter.
        return this._composedTypeAttribute;
    }

    /**
     * Returns the value of field 'double'.
     * 
     * @return the value of field 'double'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLDouble getDouble()
    {
        // Has the same XMLDouble type as getNumber but is a different field.
        return this._double;
    }

    /**
     * Returns the value of field 'enum'.
     * 
     * @return the value of field 'enum'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLEnumTypeValue getEnum()
    {
        return this._enum;
    }

    /**
     * Returns the value of field 'featureClassID'.
     * 
     * @return the value of field 'featureClassID'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureClassID getFeatureClassID()
    {
        return this._featureClassID;
    }

    /**
     * Returns the value of field 'file'.
     * 
     * @return the value of field 'file'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLFile getFile()
    {
        return this._file;
    }

    /**
     * Returns the value of field 'function'.
     * 
     * @return the value of field 'function'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunction getFunction()
    {
        return this._function;
    }

    /**
     * Returns the value of field 'hashtable'.
     * 
     * @return the value of field 'hashtable'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLHashTable getHashtable()
    {
        return this._hashtable;
    }

    /**
     * Returns the value of field 'image'.
     * 
     * @return the value of field 'image'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLImageFile getImage()
    {
        return this._image;
    }

    /**
     * Returns the value of field 'integer'.
     * 
     * @return the value of field 'integer'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLInteger getInteger()
    {
        return this._integer;
    }

    /**
     * Returns the value of field 'iterator'.
     * 
     * @return the value of field 'iterator'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLIterator getIterator()
    {
        return this._iterator;
    }

    /**
     * Returns the value of field 'list'.
     * 
     * @return the value of field 'list'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLList getList()
    {
        return this._list;
    }

    /**
     * Returns the value of field 'number'.
     * 
     * @return the value of field 'number'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLDouble getNumber()
    {
        // Separate from the double field even though both are XMLDouble. Setting number leaves
        // getDouble unchanged.
        return this._number;
    }

    /**
     * Returns the value of field 'object'.
     * 
     * @return the value of field 'object'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLObject getObject()
    {
        return this._object;
    }

    /**
     * Returns the value of field 'objectClassID'.
     * 
     * @return the value of field 'objectClassID'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassID getObjectClassID()
    {
        return this._objectClassID;
    }

    /**
     * Returns the value of field 'objectID'.
     * 
     * @return the value of field 'objectID'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectID getObjectID()
    {
        return this._objectID;
    }

    /**
     * Returns the value of field 'objectInstance'.
     * 
     * @return the value of field 'objectInstance'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance getObjectInstance()
    {
        return this._objectInstance;
    }

    /**
     * Returns the value of field 'objectInstanceID'.
     * 
     * @return the value of field 'objectInstanceID'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstanceID getObjectInstanceID()
    {
        return this._objectInstanceID;
    }

    /**
     * Returns the value of field 'parameterID'.
     * 
     * @return the value of field 'parameterID'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameterID getParameterID()
    {
        return this._parameterID;
    }

    /**
     * Returns the value of field 'parametricFunction'.
     * 
     * @return the value of field 'parametricFunction'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLUnnamedParametricFunction getParametricFunction()
    {
        return this._parametricFunction;
    }

    /**
     * Returns the value of field 'position2D'.
     * 
     * @return the value of field 'position2D'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLPosition2D getPosition2D()
    {
        return this._position2D;
    }

    /**
     * Returns the value of field 'set'.
     * 
     * @return the value of field 'set'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLSet getSet()
    {
        return this._set;
    }

    /**
     * Returns the value of field 'simObject'.
     * 
     * @return the value of field 'simObject'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject getSimObject()
    {
        // Separate from the body field even though both are XMLSimObject.
        return this._simObject;
    }

    /**
     * Returns the value of field 'simulation'.
     * 
     * @return the value of field 'simulation'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation getSimulation()
    {
        return this._simulation;
    }

    /**
     * Returns the value of field 'simulationID'.
     * 
     * @return the value of field 'simulationID'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationID getSimulationID()
    {
        return this._simulationID;
    }

    /**
     * Returns the value of field 'simulationRun'.
     * 
     * @return the value of field 'simulationRun'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRun getSimulationRun()
    {
        return this._simulationRun;
    }

    /**
     * Returns the value of field 'slvalue'.
     * 
     * @return the value of field 'slvalue'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLSLValue getSlvalue()
    {
        return this._slvalue;
    }

    /**
     * Returns the value of field 'spatialInfo'.
     * 
     * @return the value of field 'spatialInfo'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo getSpatialInfo()
    {
        return this._spatialInfo;
    }

    /**
     * Returns the value of field 'string'.
     * 
     * @return the value of field 'string'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLString getString()
    {
        return this._string;
    }

    /**
     * Returns the value of field 'unknown'.
     * 
     * @return the value of field 'unknown'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLUnknownTypeValue getUnknown()
    {
        return this._unknown;
    }

    /**
     * Returns the value of field 'variableID'.
     * 
     * @return the value of field 'variableID'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableID getVariableID()
    {
        return this._variableID;
    }

    /**
     * Returns the value of field 'void'.
     * 
     * @return the value of field 'void'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLVoid getVoid()
    {
        return this._void;
    }

    /**
     * Method isValid
     * 
     * 
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid()
    {
        // Runs full validation only to turn the outcome into a boolean. A ValidationException
        // becomes false and is not rethrown, so its message is lost here.
        try
        {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex)
        {
            // The reason for the failure is dropped; call validate directly to see it.
            return false;
        }
        return true;
    }

    public void marshal(final java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException
    {

        // Castor's static Marshaller writes this object using its class descriptor. It may throw
        // ValidationException as well as MarshalException.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    public void marshal(final org.xml.sax.ContentHandler handler)
            throws java.io.IOException,
            org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException
    {

        // Same as the Writer overload, but the output goes to SAX events instead of characters.
        // IOException is declared because the handler may write.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'activityID'.
     * 
     * @param activityID
     *            the value of field 'activityID'.
     */
    public void setActivityID(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityID activityID)
    {
        // Stores the reference without copying. Later changes to the argument show through this
        // object.
        this._activityID = activityID;
    }

    /**
     * Sets the value of field 'body'.
     * 
     * @param body
     *            the value of field 'body'.
     */
    public void setBody(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject body)
    {
        // Does not touch simObject, which has the same type.
        this._body = body;
    }

    /**
     * Sets the value of field 'boolean'.
     * 
     * @param _boolean
     *            the value of field 'boolean'.
     */
    public void setBoolean(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLBoolean _boolean)
    {
        this._boolean = _boolean;
    }

    /**
     * Sets the value of field 'composed'.
     * 
     * @param composed
     *            the value of field 'composed'.
     */
    public void setComposed(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeValue composed)
    {
        this._composed = composed;
    }

    /**
     * Sets the value of field 'composedAttribute'.
     * 
     * @param composedAttribute
     *            the value of field 'composedAttribute'.
     */
    public void setComposedAttribute(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeValue composedAttribute)
    {
        // Does not touch composedTypeAttribute.
        this._composedAttribute = composedAttribute;
    }

    /**
     * Sets the value of field 'composedTypeAttribute'.
     * 
     * @param composedTypeAttribute
     *            the value of field 'composedTypeAttribute'.
     */
    public void setComposedTypeAttribute(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeValue composedTypeAttribute)
    {
        // Does not touch composedAttribute.
        this._composedTypeAttribute = composedTypeAttribute;
    }

    /**
     * Sets the value of field 'double'.
     * 
     * @param _double
     *            the value of field 'double'.
     */
    public void setDouble(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLDouble _double)
    {
        // Does not touch number, which has the same type.
        this._double = _double;
    }

    /**
     * Sets the value of field 'enum'.
     * 
     * @param _enum
     *            the value of field 'enum'.
     */
    public void setEnum(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLEnumTypeValue _enum)
    {
        this._enum = _enum;
    }

    /**
     * Sets the value of field 'featureClassID'.
     * 
     * @param featureClassID
     *            the value of field 'featureClassID'.
     */
    public void setFeatureClassID(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureClassID featureClassID)
    {
        this._featureClassID = featureClassID;
    }

    /**
     * Sets the value of field 'file'.
     * 
     * @param file
     *            the value of field 'file'.
     */
    public void setFile(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLFile file)
    {
        this._file = file;
    }

    /**
     * Sets the value of field 'function'.
     * 
     * @param function
     *            the value of field 'function'.
     */
    public void setFunction(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunction function)
    {
        this._function = function;
    }

    /**
     * Sets the value of field 'hashtable'.
     * 
     * @param hashtable
     *            the value of field 'hashtable'.
     */
    public void setHashtable(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLHashTable hashtable)
    {
        this._hashtable = hashtable;
    }

    /**
     * Sets the value of field 'image'.
     * 
     * @param image
     *            the value of field 'image'.
     */
    public void setImage(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLImageFile image)
    {
        this._image = image;
    }

    /**
     * Sets the value of field 'integer'.
     * 
     * @param integer
     *            the value of field 'integer'.
     */
    public void setInteger(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLInteger integer)
    {
        this._integer = integer;
    }

    /**
     * Sets the value of field 'iterator'.
     * 
     * @param iterator
     *            the value of field 'iterator'.
     */
    public void setIterator(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLIterator iterator)
    {
        this._iterator = iterator;
    }

    /**
     * Sets the value of field 'list'.
     * 
     * @param list
     *            the value of field 'list'.
     */
    public void setList(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLList list)
    {
        this._list = list;
    }

    /**
     * Sets the value of field 'number'.
     * 
     * @param number
     *            the value of field 'number'.
     */
    public void setNumber(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLDouble number)
    {
        // Does not touch double, which has the same type.
        this._number = number;
    }

    /**
     * Sets the value of field 'object'.
     * 
     * @param object
     *            the value of field 'object'.
     */
    public void setObject(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLObject object)
    {
        this._object = object;
    }

    /**
     * Sets the value of field 'objectClassID'.
     * 
     * @param objectClassID
     *            the value of field 'objectClassID'.
     */
    public void setObjectClassID(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassID objectClassID)
    {
        this._objectClassID = objectClassID;
    }

    /**
     * Sets the value of field 'objectID'.
     * 
     * @param objectID
     *            the value of field 'objectID'.
     */
    public void setObjectID(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectID objectID)
    {
        this._objectID = objectID;
    }

    /**
     * Sets the value of field 'objectInstance'.
     * 
     * @param objectInstance
     *            the value of field 'objectInstance'.
     */
    public void setObjectInstance(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance objectInstance)
    {
        this._objectInstance = objectInstance;
    }

    /**
     * Sets the value of field 'objectInstanceID'.
     * 
     * @param objectInstanceID
     *            the value of field 'objectInstanceID'.
     */
    public void setObjectInstanceID(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstanceID objectInstanceID)
    {
        this._objectInstanceID = objectInstanceID;
    }

    /**
     * Sets the value of field 'parameterID'.
     * 
     * @param parameterID
     *            the value of field 'parameterID'.
     */
    public void setParameterID(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameterID parameterID)
    {
        this._parameterID = parameterID;
    }

    /**
     * Sets the value of field 'parametricFunction'.
     * 
     * @param parametricFunction
     *            the value of field 'parametricFunction'.
     */
    public void setParametricFunction(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLUnnamedParametricFunction parametricFunction)
    {
        this._parametricFunction = parametricFunction;
    }

    /**
     * Sets the value of field 'position2D'.
     * 
     * @param position2D
     *            the value of field 'position2D'.
     */
    public void setPosition2D(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLPosition2D position2D)
    {
        this._position2D = position2D;
    }

    /**
     * Sets the value of field 'set'.
     * 
     * @param set
     *            the value of field 'set'.
     */
    public void setSet(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSet set)
    {
        this._set = set;
    }

    /**
     * Sets the value of field 'simObject'.
     * 
     * @param simObject
     *            the value of field 'simObject'.
     */
    public void setSimObject(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject simObject)
    {
        // Does not touch body.
        this._simObject = simObject;
    }

    /**
     * Sets the value of field 'simulation'.
     * 
     * @param simulation
     *            the value of field 'simulation'.
     */
    public void setSimulation(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation simulation)
    {
        this._simulation = simulation;
    }

    /**
     * Sets the value of field 'simulationID'.
     * 
     * @param simulationID
     *            the value of field 'simulationID'.
     */
    public void setSimulationID(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationID simulationID)
    {
        this._simulationID = simulationID;
    }

    /**
     * Sets the value of field 'simulationRun'.
     * 
     * @param simulationRun
     *            the value of field 'simulationRun'.
     */
    public void setSimulationRun(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRun simulationRun)
    {
        this._simulationRun = simulationRun;
    }

    /**
     * Sets the value of field 'slvalue'.
     * 
     * @param slvalue
     *            the value of field 'slvalue'.
     */
    public void setSlvalue(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLSLValue slvalue)
    {
        this._slvalue = slvalue;
    }

    /**
     * Sets the value of field 'spatialInfo'.
     * 
     * @param spatialInfo
     *            the value of field 'spatialInfo'.
     */
    public void setSpatialInfo(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo spatialInfo)
    {
        this._spatialInfo = spatialInfo;
    }

    /**
     * Sets the value of field 'string'.
     * 
     * @param string
     *            the value of field 'string'.
     */
    public void setString(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLString string)
    {
        this._string = string;
    }

    /**
     * Sets the value of field 'unknown'.
     * 
     * @param unknown
     *            the value of field 'unknown'.
     */
    public void setUnknown(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLUnknownTypeValue unknown)
    {
        this._unknown = unknown;
    }

    /**
     * Sets the value of field 'variableID'.
     * 
     * @param variableID
     *            the value of field 'variableID'.
     */
    public void setVariableID(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableID variableID)
    {
        this._variableID = variableID;
    }

    /**
     * Sets the value of field 'void'.
     * 
     * @param _void
     *            the value of field 'void'.
     */
    public void setVoid(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLVoid _void)
    {
        // Passing null clears the field. No setter here rejects null.
        this._void = _void;
    }

    /**
     * Method unmarshalXMLTypeValueGroup
     * 
     * 
     * 
     * @param reader
     * @return 
     */
    public static de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup unmarshalXMLTypeValueGroup(
            final java.io.Reader reader)
            throws org
            .exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException
    {
        // Castor builds a new instance from the reader and the result is cast to this class.
        // Malformed or schema-violating input raises MarshalException or ValidationException and
        // returns nothing.
        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup) org.exolab.castor.xml.Unmarshaller
                .unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup.class,
                        reader);
    }

    /**
     * Field _genericPluginTypeValue: a value of a type that a plug-in defines.
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginTypeValue _genericPluginTypeValue;

    public de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginTypeValue getGenericPluginTypeValue()
    {
        return this._genericPluginTypeValue;
    }

    public void setGenericPluginTypeValue(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginTypeValue genericPluginTypeValue)
    {
        this._genericPluginTypeValue = genericPluginTypeValue;
    }

    public void validate() throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on every call, so no validation state carries over between
        // calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
