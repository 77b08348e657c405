/*
 * Represents a single type reference as a set of optional slots, one per kind of type. Sixteen
 * XMLSimpleType slots cover the simple types, and thirteen slots with their own classes cover
 * object, simulation, user, collection, function and plug-in types. XMLTypeGroupDescriptor
 * declares the slots as a choice, so a valid object has at most one of them set. The setters do
 * not enforce this: it is checked only when validate or isValid runs, or when Castor validates
 * during marshalling. Marshal and unmarshal hand the work to Castor, which maps each slot to a
 * child element named after the field without its underscore.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * A type: one of the simple types, a parametrised type, a user type or a type of a plug-in.
 */
public class XMLTypeGroup extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {

	/**
	 * First of sixteen XMLSimpleType slots, _void through _unknown. The field type does not tell
	 * them apart; only the slot does, so moving the same object to another slot changes the
	 * element it is written under, for example from void to boolean.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType _void;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType _boolean;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType _double;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType _integer;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType _string;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType _file;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType _image;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType _position2D;

	/**
	 * Like its neighbours, written as a child element whose name is the field name minus the
	 * underscore, here spatialInfo.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType _spatialInfo;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType _activity;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType _object;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType _objectInstance;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType _featureClass;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType _number;

	/**
	 * Element name is slvalue, exactly as the field reads; any renaming must match the string in
	 * the descriptor.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType _slvalue;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType _unknown;

	/**
	 * From here each slot has its own class, and the descriptor's newInstance creates an empty
	 * object of that class when the matching child element is read.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassType _objectClass;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObjectType _simObject;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationType _simulation;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRunType _simulationRun;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeType _composedAttribute;

	/**
	 * Holds an XMLUserTypeID, whose descriptor block names userType as the element.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLUserTypeID _userType;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSetType _set;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLListType _list;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLIteratorType _iterator;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableType _variable;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLHashTableType _hashtable;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionType _function;

	/**
	 * Last slot. The descriptor registers the slots in this same order, _void first and
	 * _genericPluginType last.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginType _genericPluginType;

	/**
	 * Every slot starts null, so a new group names no type until a setter is called or Castor
	 * fills one while unmarshalling.
	 */
	public XMLTypeGroup() {
		super();
	}

	/**
	 * Returns null while the slot is unset; the descriptor's getValue relays that null, and Castor
	 * then writes no void element.
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType getVoid() {
		return this._void;
	}

	/**
	 * Stores the reference as given, so the object is shared with the caller. No other slot is
	 * cleared, so switching to another kind of type needs the old slot set to null first, or the
	 * choice check fails on validation.
	 */
	public void setVoid(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType vVoid) {
		this._void = vVoid;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType getBoolean() {
		return this._boolean;
	}

	/**
	 * Example: after setVoid(a) then setBoolean(b), both slots hold objects and validate throws
	 * ValidationException until one is nulled.
	 */
	public void setBoolean(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType vBoolean) {
		this._boolean = vBoolean;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType getDouble() {
		return this._double;
	}

	public void setDouble(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType vDouble) {
		this._double = vDouble;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType getInteger() {
		return this._integer;
	}

	public void setInteger(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType vInteger) {
		this._integer = vInteger;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType getString() {
		return this._string;
	}

	public void setString(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType vString) {
		this._string = vString;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType getFile() {
		return this._file;
	}

	public void setFile(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType vFile) {
		this._file = vFile;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType getImage() {
		return this._image;
	}

	public void setImage(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType vImage) {
		this._image = vImage;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType getPosition2D() {
		return this._position2D;
	}

	public void setPosition2D(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType vPosition2D) {
		this._position2D = vPosition2D;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType getSpatialInfo() {
		return this._spatialInfo;
	}

	public void setSpatialInfo(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType vSpatialInfo) {
		this._spatialInfo = vSpatialInfo;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType getActivity() {
		return this._activity;
	}

	public void setActivity(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType vActivity) {
		this._activity = vActivity;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType getObject() {
		return this._object;
	}

	public void setObject(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType vObject) {
		this._object = vObject;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType getObjectInstance() {
		return this._objectInstance;
	}

	public void setObjectInstance(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType vObjectInstance) {
		this._objectInstance = vObjectInstance;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType getFeatureClass() {
		return this._featureClass;
	}

	public void setFeatureClass(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType vFeatureClass) {
		this._featureClass = vFeatureClass;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType getNumber() {
		return this._number;
	}

	public void setNumber(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType vNumber) {
		this._number = vNumber;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType getSlvalue() {
		return this._slvalue;
	}

	public void setSlvalue(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType vSlvalue) {
		this._slvalue = vSlvalue;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType getUnknown() {
		return this._unknown;
	}

	public void setUnknown(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType vUnknown) {
		this._unknown = vUnknown;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassType getObjectClass() {
		return this._objectClass;
	}

	/**
	 * Unlike the sixteen simple slots, this takes an XMLObjectClassType, so an XMLSimpleType
	 * cannot be stored here.
	 */
	public void setObjectClass(final de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassType vObjectClass) {
		this._objectClass = vObjectClass;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObjectType getSimObject() {
		return this._simObject;
	}

	public void setSimObject(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObjectType vSimObject) {
		this._simObject = vSimObject;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationType getSimulation() {
		return this._simulation;
	}

	public void setSimulation(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationType vSimulation) {
		this._simulation = vSimulation;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRunType getSimulationRun() {
		return this._simulationRun;
	}

	public void setSimulationRun(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRunType vSimulationRun) {
		this._simulationRun = vSimulationRun;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeType getComposedAttribute() {
		return this._composedAttribute;
	}

	public void setComposedAttribute(final de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeType vComposedAttribute) {
		this._composedAttribute = vComposedAttribute;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLUserTypeID getUserType() {
		return this._userType;
	}

	/**
	 * Receives the XMLUserTypeID that Castor creates for a userType child, or any instance the
	 * caller builds.
	 */
	public void setUserType(final de.daltalia.ki.mas.xml.castor.v01.model.XMLUserTypeID vUserType) {
		this._userType = vUserType;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSetType getSet() {
		return this._set;
	}

	public void setSet(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSetType vSet) {
		this._set = vSet;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLListType getList() {
		return this._list;
	}

	public void setList(final de.daltalia.ki.mas.xml.castor.v01.model.XMLListType vList) {
		this._list = vList;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLIteratorType getIterator() {
		return this._iterator;
	}

	public void setIterator(final de.daltalia.ki.mas.xml.castor.v01.model.XMLIteratorType vIterator) {
		this._iterator = vIterator;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableType getVariable() {
		return this._variable;
	}

	public void setVariable(final de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableType vVariable) {
		this._variable = vVariable;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHashTableType getHashtable() {
		return this._hashtable;
	}

	public void setHashtable(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHashTableType vHashtable) {
		this._hashtable = vHashtable;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionType getFunction() {
		return this._function;
	}

	public void setFunction(final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionType vFunction) {
		this._function = vFunction;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginType getGenericPluginType() {
		return this._genericPluginType;
	}

	/**
	 * Same rules as the other setters: reference kept as is, other slots untouched.
	 */
	public void setGenericPluginType(final de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginType vGenericPluginType) {
		this._genericPluginType = vGenericPluginType;
	}

	/**
	 * Swallows the ValidationException, so a caller that needs the reason, such as which slots
	 * collide in the choice, must call validate directly.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Writes this element without namespaces: the descriptors bind the child elements without a
	 * namespace, so only an unqualified document reads back.
	 */
	public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller;
		try {
			marshaller = new org.exolab.castor.xml.Marshaller(out);
		} catch (final java.io.IOException ex) {
			throw new org.exolab.castor.xml.MarshalException(ex);
		}
		marshaller.setSuppressNamespaces(true);
		// Marshalling validates as part of writing, so an object with two slots set fails here
		// with ValidationException instead of producing output.
		marshaller.marshal(this);
	}

	/**
	 * SAX variant of marshal: same namespace suppression, events go to the handler instead of a
	 * Writer.
	 */
	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	/**
	 * Castor builds a new XMLTypeGroup and fills slots from the child elements it meets, calling
	 * the descriptor's newInstance and then its setValue for each one.
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup unmarshalXMLTypeGroup(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup.class, reader);
	}

	/**
	 * Runs the rules of XMLTypeGroupDescriptor, including the choice among the slots, and throws
	 * ValidationException on a breach; a fresh Validator is used each call.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
