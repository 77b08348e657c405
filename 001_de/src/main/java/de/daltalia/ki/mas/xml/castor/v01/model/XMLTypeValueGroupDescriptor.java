/*
 * Tells the Castor XML framework how to read an XMLTypeValueGroup from XML and write it back. The
 * constructor fixes the element name and namespace and declares the content as a choice. It then
 * registers 37 single-valued child-element field descriptors, one per element name. Each one
 * carries an anonymous handler: getValue and setValue forward to the matching getter and setter on
 * the group, and newInstance creates an empty value object for Castor to fill. The methods after
 * the constructor report the metadata held in the private fields, or defer to
 * XMLClassDescriptorImpl where this class holds nothing of its own.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLTypeValueGroup}: how its fields map to XML.
 */
public class XMLTypeValueGroupDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	/**
	 * Namespace prefix returned by getNameSpacePrefix. No code in this class assigns it, so it
	 * stays null for the life of the descriptor.
	 */
	private java.lang.String nsPrefix;

	/**
	 * Namespace URI returned by getNameSpaceURI. It is set once in the constructor and never
	 * reassigned, so every call sees the same value.
	 */
	private java.lang.String nsURI;

	/**
	 * XML name returned by getXMLName. The constructor sets it to the same text as the simple name
	 * of the described Java class.
	 */
	private java.lang.String xmlName;

	/**
	 * Identity descriptor that getIdentity prefers when it is non-null. Nothing in this class
	 * assigns it, so getIdentity falls back to the superclass every time.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	/**
	 * Builds the whole mapping at construction time: namespace, name, compositor and all field
	 * descriptors. No other method in this class adds to them. The super() call runs first, as
	 * Java requires, so the inherited state that addFieldDescriptor works on exists before any
	 * field is added.
	 */
	public XMLTypeValueGroupDescriptor() {
		super();
		// The namespace is a constant in the constructor rather than a parameter, so every
		// instance of this descriptor reports the same namespace URI.
		this.nsURI = "http://www.simsesam.de/schemas/model";
		// This string is what getXMLName returns. It is independent of getJavaClass, so renaming
		// the Java class would not change the reported XML name.
		this.xmlName = "XMLTypeValueGroup";
		// Declares the content model a choice: the fields registered below are alternatives, in
		// the sense of an XML Schema choice, not a sequence that must all appear. The call comes
		// before any field is added, so every descriptor registered afterwards belongs to that
		// choice.
		setCompositorAsChoice();
		// One local descriptor variable is reused for all 37 fields. Each block assigns a fresh
		// XMLFieldDescriptorImpl, configures it and passes it to addFieldDescriptor before the
		// next block overwrites the variable. A block that left out its add call would lose its
		// field without any error.
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		// The handler variable is likewise reassigned once per field. Each assignment is a new
		// anonymous XMLFieldHandler bound to exactly one getter/setter pair, so no handler
		// instance is shared between two fields.
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _void
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLVoid.class, "_void", "void", org.exolab.castor.xml.NodeType.Element);
		// Handler for the void element. Castor calls getValue when writing the group, setValue
		// when reading it, and newInstance to get the object it then fills from the element's
		// content. Every block below follows the same three-method pattern with its own element
		// name, value class and accessor pair.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			// The owner is cast outside any try block. Passing something other than an
			// XMLTypeValueGroup therefore ends in a plain ClassCastException, not the
			// IllegalStateException that setValue produces.
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				// Returns the getter's result unchanged; the handler does no conversion of its
				// own.
				return target.getVoid();
			}

			// Stores a value through the typed setter. Both casts, of the owner and of value, sit
			// inside the try, so a value of the wrong class fails here.
			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					// If value is not an XMLVoid, this cast throws, and the catch below turns that
					// into an IllegalStateException. Any exception thrown by setVoid itself is
					// converted the same way.
					target.setVoid((de.daltalia.ki.mas.xml.castor.v01.model.XMLVoid) value);
				} catch (final java.lang.Exception ex) {
					// Only ex.toString() survives, as the message text. The caught exception is
					// not passed as the cause, so its own stack trace is not attached to what the
					// caller receives.
					throw new IllegalStateException(ex.toString());
				}
			}

			// The parent argument is not used. Each call returns a new, empty XMLVoid with no link
			// back to the group; the object is attached only when setValue is later called with
			// it.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLVoid();
			}
		};
		// The handler is the descriptor's only route to the group's void property. Without this
		// call the field would be declared with no handler of its own to read or write it.
		desc.setHandler(handler);
		// Single-valued: the property holds at most one XMLVoid, not a collection of them.
		desc.setMultivalued(false);
		// Adds the configured descriptor to this class descriptor. Fields join in the order these
		// calls run, from void first to genericPluginTypeValue last.
		addFieldDescriptor(desc);

		//-- _boolean
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLBoolean.class, "_boolean", "boolean", org.exolab.castor.xml.NodeType.Element);
		// Boolean element, bound to getBoolean and setBoolean. The value class is the XMLBoolean
		// model class, not java.lang.Boolean, so setValue's cast rejects a plain Boolean.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getBoolean();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					// A wrong-typed value fails this cast inside the try and is reported as
					// IllegalStateException, just as for void.
					target.setBoolean((de.daltalia.ki.mas.xml.castor.v01.model.XMLBoolean) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Returns a fresh XMLBoolean for Castor to populate; the parent is not consulted.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLBoolean();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _double
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLDouble.class, "_double", "double", org.exolab.castor.xml.NodeType.Element);
		// Double element, bound to getDouble and setDouble. XMLDouble is also the value class of
		// the number element registered further down. The Java class alone therefore does not
		// separate the two; the element name and the accessor pair do.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getDouble();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setDouble((de.daltalia.ki.mas.xml.castor.v01.model.XMLDouble) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// This XMLDouble is separate from any object created for the number element, even
				// though both elements use the same class.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLDouble();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _integer
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLInteger.class, "_integer", "integer", org.exolab.castor.xml.NodeType.Element);
		// Integer element mapped to XMLInteger through getInteger and setInteger. As with boolean,
		// the cast accepts only the model class, not java.lang.Integer.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getInteger();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setInteger((de.daltalia.ki.mas.xml.castor.v01.model.XMLInteger) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLInteger();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _string
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLString.class, "_string", "string", org.exolab.castor.xml.NodeType.Element);
		// String element. The value class is XMLString, so passing a java.lang.String to setValue
		// fails the cast and comes back as IllegalStateException.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getString();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setString((de.daltalia.ki.mas.xml.castor.v01.model.XMLString) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLString();
			}
		};
		desc.setHandler(handler);
		// Like every field here, this one is single-valued: one XMLString at most.
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _file
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLFile.class, "_file", "file", org.exolab.castor.xml.NodeType.Element);
		// File element, bound to getFile and setFile with XMLFile values.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getFile();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setFile((de.daltalia.ki.mas.xml.castor.v01.model.XMLFile) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLFile();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _image
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLImageFile.class, "_image", "image", org.exolab.castor.xml.NodeType.Element);
		// Image element. The element name and accessors say image, but the value class is
		// XMLImageFile, and both the setValue cast and newInstance use that class name.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getImage();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setImage((de.daltalia.ki.mas.xml.castor.v01.model.XMLImageFile) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLImageFile();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _position2D
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLPosition2D.class, "_position2D", "position2D", org.exolab.castor.xml.NodeType.Element);
		// position2D element, mapped to XMLPosition2D through getPosition2D and setPosition2D. XML
		// names are case-sensitive, so the capital D in the element name must match the document
		// exactly.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getPosition2D();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setPosition2D((de.daltalia.ki.mas.xml.castor.v01.model.XMLPosition2D) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLPosition2D();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _spatialInfo
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo.class, "_spatialInfo", "spatialInfo", org.exolab.castor.xml.NodeType.Element);
		// spatialInfo element, bound to getSpatialInfo and setSpatialInfo with XMLSpatialInfo
		// values.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getSpatialInfo();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setSpatialInfo((de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _object
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLObject.class, "_object", "object", org.exolab.castor.xml.NodeType.Element);
		// object element, bound to getObject and setObject with XMLObject values. In these
		// handlers the parameter named object is the owning group, not this property's value.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getObject();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setObject((de.daltalia.ki.mas.xml.castor.v01.model.XMLObject) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLObject();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _objectID
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectID.class, "_objectID", "objectID", org.exolab.castor.xml.NodeType.Element);
		// objectID element. Unlike the object element above, its value class is XMLObjectID, so
		// the two elements take different types.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getObjectID();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setObjectID((de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectID) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectID();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _activityID
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityID.class, "_activityID", "activityID", org.exolab.castor.xml.NodeType.Element);
		// activityID element, mapped to XMLActivityID through getActivityID and setActivityID.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getActivityID();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setActivityID((de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityID) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityID();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _simulationID
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationID.class, "_simulationID", "simulationID", org.exolab.castor.xml.NodeType.Element);
		// simulationID element, holding an XMLSimulationID through getSimulationID and
		// setSimulationID.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getSimulationID();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setSimulationID((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationID) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationID();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _simulation
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation.class, "_simulation", "simulation", org.exolab.castor.xml.NodeType.Element);
		// simulation element, whose value class XMLSimulation differs from the XMLSimulationID of
		// the previous field.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getSimulation();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setSimulation((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _simulationRun
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRun.class, "_simulationRun", "simulationRun", org.exolab.castor.xml.NodeType.Element);
		// simulationRun element, bound to getSimulationRun and setSimulationRun with
		// XMLSimulationRun values.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getSimulationRun();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setSimulationRun((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRun) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRun();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _objectClassID
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassID.class, "_objectClassID", "objectClassID", org.exolab.castor.xml.NodeType.Element);
		// objectClassID element, mapped to XMLObjectClassID.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getObjectClassID();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setObjectClassID((de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassID) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassID();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _featureClassID
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureClassID.class, "_featureClassID", "featureClassID", org.exolab.castor.xml.NodeType.Element);
		// featureClassID element, mapped to XMLFeatureClassID through getFeatureClassID and
		// setFeatureClassID.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getFeatureClassID();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setFeatureClassID((de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureClassID) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureClassID();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _objectInstance
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance.class, "_objectInstance", "objectInstance", org.exolab.castor.xml.NodeType.Element);
		// objectInstance element, holding an XMLObjectInstance.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getObjectInstance();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setObjectInstance((de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _objectInstanceID
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstanceID.class, "_objectInstanceID", "objectInstanceID", org.exolab.castor.xml.NodeType.Element);
		// objectInstanceID element, holding an XMLObjectInstanceID. It is a separate field from
		// objectInstance and uses its own accessor pair.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getObjectInstanceID();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setObjectInstanceID((de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstanceID) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstanceID();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _parametricFunction
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLUnnamedParametricFunction.class, "_parametricFunction", "parametricFunction", org.exolab.castor.xml.NodeType.Element);
		// parametricFunction element. Its value class is XMLUnnamedParametricFunction, while the
		// accessors follow the element name. Renaming either one means changing the descriptor,
		// the casts and newInstance together.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getParametricFunction();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setParametricFunction((de.daltalia.ki.mas.xml.castor.v01.model.XMLUnnamedParametricFunction) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLUnnamedParametricFunction();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _function
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLFunction.class, "_function", "function", org.exolab.castor.xml.NodeType.Element);
		// function element, bound to getFunction and setFunction with XMLFunction values. It is
		// distinct from the parametricFunction field above.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getFunction();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setFunction((de.daltalia.ki.mas.xml.castor.v01.model.XMLFunction) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLFunction();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _variableID
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableID.class, "_variableID", "variableID", org.exolab.castor.xml.NodeType.Element);
		// variableID element, mapped to XMLVariableID.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getVariableID();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setVariableID((de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableID) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableID();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _parameterID
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameterID.class, "_parameterID", "parameterID", org.exolab.castor.xml.NodeType.Element);
		// parameterID element. The accessors use the short name, but the value class is
		// XMLFunctionParameterID.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getParameterID();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setParameterID((de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameterID) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionParameterID();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _simObject
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject.class, "_simObject", "simObject", org.exolab.castor.xml.NodeType.Element);
		// simObject element with XMLSimObject values. The body element near the end uses the same
		// class with a different accessor pair, so which property a value goes to depends on the
		// element name.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getSimObject();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setSimObject((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _iterator
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLIterator.class, "_iterator", "iterator", org.exolab.castor.xml.NodeType.Element);
		// iterator element, bound to getIterator and setIterator with XMLIterator values.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getIterator();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setIterator((de.daltalia.ki.mas.xml.castor.v01.model.XMLIterator) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLIterator();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _list
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLList.class, "_list", "list", org.exolab.castor.xml.NodeType.Element);
		// list element, holding one XMLList object. It is single-valued like every other field
		// here, so the list is the object itself, not a repeated element.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getList();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setList((de.daltalia.ki.mas.xml.castor.v01.model.XMLList) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLList();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _hashtable
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLHashTable.class, "_hashtable", "hashtable", org.exolab.castor.xml.NodeType.Element);
		// hashtable element. The value class is XMLHashTable with a capital T, while the element
		// name and getHashtable/setHashtable use a lower-case t; each spelling has to stay exactly
		// as written.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getHashtable();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setHashtable((de.daltalia.ki.mas.xml.castor.v01.model.XMLHashTable) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLHashTable();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _composed
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeValue.class, "_composed", "composed", org.exolab.castor.xml.NodeType.Element);
		// composed element, mapped to XMLComposedTypeValue.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getComposed();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setComposed((de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeValue) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeValue();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _composedAttribute
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeValue.class, "_composedAttribute", "composedAttribute", org.exolab.castor.xml.NodeType.Element);
		// composedAttribute element with XMLComposedTypeAttributeValue values. The
		// composedTypeAttribute element further down shares this class but uses its own accessors.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getComposedAttribute();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setComposedAttribute((de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeValue) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeValue();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _enum
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLEnumTypeValue.class, "_enum", "enum", org.exolab.castor.xml.NodeType.Element);
		// enum element, bound to getEnum and setEnum with XMLEnumTypeValue. enum is a reserved
		// word in Java, so here it appears only inside the string and the accessor names, never as
		// a bare identifier.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getEnum();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setEnum((de.daltalia.ki.mas.xml.castor.v01.model.XMLEnumTypeValue) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLEnumTypeValue();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _unknown
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLUnknownTypeValue.class, "_unknown", "unknown", org.exolab.castor.xml.NodeType.Element);
		// unknown element, mapped to XMLUnknownTypeValue through getUnknown and setUnknown.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getUnknown();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setUnknown((de.daltalia.ki.mas.xml.castor.v01.model.XMLUnknownTypeValue) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLUnknownTypeValue();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _composedTypeAttribute
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeValue.class, "_composedTypeAttribute", "composedTypeAttribute", org.exolab.castor.xml.NodeType.Element);
		// composedTypeAttribute element. It uses the same XMLComposedTypeAttributeValue class as
		// composedAttribute but reaches a different property through getComposedTypeAttribute and
		// setComposedTypeAttribute.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getComposedTypeAttribute();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setComposedTypeAttribute((de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeValue) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Creates its own instance; nothing is shared with objects created for the
				// composedAttribute element.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeValue();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _number
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLDouble.class, "_number", "number", org.exolab.castor.xml.NodeType.Element);
		// number element, which reuses XMLDouble. Reading a number element goes through setNumber,
		// not setDouble, so the two properties stay separate.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getNumber();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setNumber((de.daltalia.ki.mas.xml.castor.v01.model.XMLDouble) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLDouble();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		// Registered after the double field, so in the descriptor's field order the two XMLDouble
		// fields are far apart.
		addFieldDescriptor(desc);

		//-- _slvalue
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSLValue.class, "_slvalue", "slvalue", org.exolab.castor.xml.NodeType.Element);
		// slvalue element with XMLSLValue values. Note the differing case: the accessors are
		// getSlvalue and setSlvalue.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getSlvalue();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setSlvalue((de.daltalia.ki.mas.xml.castor.v01.model.XMLSLValue) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSLValue();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _set
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSet.class, "_set", "set", org.exolab.castor.xml.NodeType.Element);
		// set element, holding an XMLSet. Because of the naming pattern, its setter is called
		// setSet.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getSet();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setSet((de.daltalia.ki.mas.xml.castor.v01.model.XMLSet) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSet();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _body
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject.class, "_body", "body", org.exolab.castor.xml.NodeType.Element);
		// body element, which reuses XMLSimObject, as simObject does, but goes through getBody and
		// setBody.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getBody();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setBody((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObject();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		// At this point both XMLSimObject fields are registered, each with its own handler.
		addFieldDescriptor(desc);

		//-- _genericPluginTypeValue
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginTypeValue.class, "_genericPluginTypeValue", "genericPluginTypeValue", org.exolab.castor.xml.NodeType.Element);
		// genericPluginTypeValue element, the last field added, mapped to
		// XMLGenericPluginTypeValue.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
				return target.getGenericPluginTypeValue();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeValueGroup target = (XMLTypeValueGroup) object;
					target.setGenericPluginTypeValue((de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginTypeValue) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginTypeValue();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		// After this call the descriptor holds all 37 fields, and the constructor adds nothing
		// more.
		addFieldDescriptor(desc);

	}

	/**
	 * Returns null on every call: this descriptor declares no access mode of its own.
	 */
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	/**
	 * Returns the superclass's answer unchanged. The constructor never declares a parent
	 * descriptor, so nothing here affects that result.
	 */
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	/**
	 * Uses this class's identity field when it is set and otherwise defers to the superclass.
	 * Because identity is never assigned here, every call takes the superclass branch.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	/**
	 * Ties this descriptor to XMLTypeValueGroup. Every handler casts its owner to this same class,
	 * so the two must name the same type.
	 */
	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup.class;
	}

	/**
	 * Returns nsPrefix, which this class never assigns, so the result is null.
	 */
	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	/**
	 * Returns the URI fixed in the constructor. Together with getXMLName, it gives the qualified
	 * name this descriptor reports.
	 */
	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	/**
	 * The descriptor acts as its own TypeValidator. Returning this compiles only because the class
	 * implements that interface through XMLClassDescriptorImpl, so validation requested here runs
	 * in the inherited methods, using the choice compositor and the fields registered in the
	 * constructor.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}

	/**
	 * Returns the name set in the constructor. It is the local part that pairs with
	 * getNameSpaceURI.
	 */
	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
