/*
 * Tells Castor how an XMLTypeGroup maps to XML: an element named XMLTypeGroup in the model
 * namespace whose content is a choice among twenty-nine child elements, one per slot. The
 * constructor builds one field descriptor per slot. Each has an anonymous handler that reads the
 * slot through its getter, creates an empty object of the slot's class for a child element being
 * read, and stores that object through the setter. All blocks follow one pattern, so a new slot
 * needs a field, getter and setter in XMLTypeGroup and a block here whose field name, element
 * name, class and accessors all agree.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLTypeGroup}: how its fields map to XML.
 */
public class XMLTypeGroupDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLTypeGroupDescriptor() {
		super();
		// Declared namespace only; the marshal methods of XMLTypeGroup suppress namespaces, so
		// written documents are unqualified.
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLTypeGroup";
		// Choice compositor: the content is one of the child elements, and Castor validation
		// rejects an object with more than one slot set.
		setCompositorAsChoice();
		// desc and handler are reused by every block below; each block assigns both afresh before
		// registering, so a block that skipped assigning handler would register the previous
		// slot's handler.
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _void
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType.class, "_void", "void", org.exolab.castor.xml.NodeType.Element);
		// Castor calls getValue while writing, and while reading calls newInstance and then
		// setValue with the filled object.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				// A null here, meaning the slot is unset, makes Castor leave the void element out
				// of the output.
				return target.getVoid();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setVoid((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// parent is the XMLTypeGroup being filled and is not used; the new XMLSimpleType
			// starts empty and Castor fills it from the element's content.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType();
			}
		};
		desc.setHandler(handler);
		// Not multivalued: the slot holds one object, not a collection.
		desc.setMultivalued(false);
		// Registration makes the field known to marshalling, unmarshalling and validation alike; a
		// slot without this call would be ignored by all three.
		addFieldDescriptor(desc);

		//-- _boolean
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType.class, "_boolean", "boolean", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getBoolean();
			}

			// Example: reading a boolean child gives a fresh XMLSimpleType from newInstance,
			// Castor fills it, and this stores it through setBoolean.
			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setBoolean((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _double
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType.class, "_double", "double", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getDouble();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setDouble((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Returns a new object per element read, so two groups never share one XMLSimpleType
			// through unmarshalling.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _integer
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType.class, "_integer", "integer", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getInteger();
			}

			// The cast to XMLSimpleType fails only if Castor passes another class, which this
			// descriptor's own newInstance does not produce.
			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setInteger((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _string
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType.class, "_string", "string", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getString();
			}

			// A failing setter call here surfaces as IllegalStateException, so callers of
			// unmarshal see it wrapped by Castor rather than as the original exception.
			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setString((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _file
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType.class, "_file", "file", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			// Looked up through getFile, so a subclass of XMLTypeGroup overriding getFile would
			// change what gets written.
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getFile();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setFile((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _image
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType.class, "_image", "image", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getImage();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setImage((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _position2D
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType.class, "_position2D", "position2D", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getPosition2D();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setPosition2D((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _spatialInfo
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType.class, "_spatialInfo", "spatialInfo", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getSpatialInfo();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setSpatialInfo((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _activity
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType.class, "_activity", "activity", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getActivity();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setActivity((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _object
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType.class, "_object", "object", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getObject();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setObject((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _objectInstance
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType.class, "_objectInstance", "objectInstance", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getObjectInstance();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setObjectInstance((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _featureClass
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType.class, "_featureClass", "featureClass", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getFeatureClass();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setFeatureClass((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _number
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType.class, "_number", "number", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getNumber();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setNumber((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _slvalue
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType.class, "_slvalue", "slvalue", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getSlvalue();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setSlvalue((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _unknown
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType.class, "_unknown", "unknown", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getUnknown();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setUnknown((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Last newInstance that builds an XMLSimpleType; the blocks after this create the
			// slot's own class.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimpleType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _objectClass
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassType.class, "_objectClass", "objectClass", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getObjectClass();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setObjectClass((de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Creates an XMLObjectClassType, matching the class given to the field descriptor
			// above; the two must agree, or setValue's cast fails.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectClassType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _simObject
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObjectType.class, "_simObject", "simObject", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getSimObject();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setSimObject((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObjectType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// An empty XMLSimObjectType for Castor to fill from the simObject element's content.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimObjectType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _simulation
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationType.class, "_simulation", "simulation", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getSimulation();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setSimulation((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// New XMLSimulationType per simulation element read.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _simulationRun
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRunType.class, "_simulationRun", "simulationRun", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getSimulationRun();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setSimulationRun((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRunType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// New XMLSimulationRunType per simulationRun element read.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationRunType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _composedAttribute
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeType.class, "_composedAttribute", "composedAttribute", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getComposedAttribute();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setComposedAttribute((de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Creates the same XMLComposedTypeAttributeType class the setter's cast expects.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _userType
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLUserTypeID.class, "_userType", "userType", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getUserType();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setUserType((de.daltalia.ki.mas.xml.castor.v01.model.XMLUserTypeID) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// New XMLUserTypeID per userType element, filled by Castor before setUserType receives
			// it.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLUserTypeID();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _set
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSetType.class, "_set", "set", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getSet();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setSet((de.daltalia.ki.mas.xml.castor.v01.model.XMLSetType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Fresh XMLSetType per set element read.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSetType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _list
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLListType.class, "_list", "list", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getList();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setList((de.daltalia.ki.mas.xml.castor.v01.model.XMLListType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Fresh XMLListType per list element read.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLListType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _iterator
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLIteratorType.class, "_iterator", "iterator", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getIterator();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setIterator((de.daltalia.ki.mas.xml.castor.v01.model.XMLIteratorType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Fresh XMLIteratorType per iterator element read.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLIteratorType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _variable
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableType.class, "_variable", "variable", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getVariable();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setVariable((de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Fresh XMLVariableType per variable element read.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _hashtable
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLHashTableType.class, "_hashtable", "hashtable", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getHashtable();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setHashtable((de.daltalia.ki.mas.xml.castor.v01.model.XMLHashTableType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Fresh XMLHashTableType per hashtable element read.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLHashTableType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _function
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionType.class, "_function", "function", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getFunction();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setFunction((de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Fresh XMLFunctionType per function element read.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _genericPluginType
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginType.class, "_genericPluginType", "genericPluginType", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLTypeGroup target = (XMLTypeGroup) object;
				return target.getGenericPluginType();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLTypeGroup target = (XMLTypeGroup) object;
					target.setGenericPluginType((de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginType) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Fresh XMLGenericPluginType per genericPluginType element read.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginType();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		// Last registration; after this the descriptor knows every slot of XMLTypeGroup.
		addFieldDescriptor(desc);

	}

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// identity is never assigned in this class, so this falls back to the inherited identity.
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		// Ties this descriptor to XMLTypeGroup; Castor uses it to pick the descriptor for that
		// class.
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor acts as its own validator, so Validator.validate on an XMLTypeGroup
		// applies the choice rule set in the constructor.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
