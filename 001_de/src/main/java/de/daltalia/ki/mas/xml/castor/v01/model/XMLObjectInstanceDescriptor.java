/*
 * Castor class descriptor for XMLObjectInstance, built on the id-and-name parent descriptor. Its
 * constructor registers, in this order, an objectClassID attribute held as a reference, a
 * repeating bodyVariableInstance element, a repeating featureInstance element and a single
 * spatialInfo element. Each field gets an anonymous handler that reads through the matching getter
 * and writes through a setter or adder on the target instance. The getters below expose the
 * element name, namespace and validator to Castor.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLObjectInstance}: how its fields map to XML.
 */
public class XMLObjectInstanceDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndNamedDescriptor {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLObjectInstanceDescriptor() {
		super();
		// The parent is linked without flattening, so inherited fields remain described by the
		// parent descriptor only.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndNamedDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLObjectInstance";
		// The child elements form a sequence, so the order in which element descriptors are added
		// below is the expected element order: bodyVariableInstance, then featureInstance, then
		// spatialInfo.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _objectClassID
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_objectClassID", "objectClassID", org.exolab.castor.xml.NodeType.Attribute);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLObjectInstance target = (XMLObjectInstance) object;
				return target.getObjectClassID();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLObjectInstance target = (XMLObjectInstance) object;
					target.setObjectClassID((java.lang.Object) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		// The class ID is stored as a reference, so Castor resolves it as an ID reference to
		// another object instead of copying it as a value. Its newInstance returns null, so Castor
		// never builds a fresh object for this field.
		desc.setReference(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _bodyVariableInstanceList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance.class, "_bodyVariableInstanceList", "bodyVariableInstance", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLObjectInstance target = (XMLObjectInstance) object;
				// Castor walks whatever getBodyVariableInstance returns and writes one
				// bodyVariableInstance element per entry.
				return target.getBodyVariableInstance();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLObjectInstance target = (XMLObjectInstance) object;
					// Because the field is multivalued, setValue runs once per element read, and
					// each element is appended through the adder rather than replacing earlier
					// ones. For example, three elements yield three addBodyVariableInstance calls
					// in document order.
					target.addBodyVariableInstance((de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Creates an empty child that Castor fills from the element content before passing
				// it to setValue.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _featureInstanceList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance.class, "_featureInstanceList", "featureInstance", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLObjectInstance target = (XMLObjectInstance) object;
				return target.getFeatureInstance();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLObjectInstance target = (XMLObjectInstance) object;
					// As with body variables, each featureInstance element arrives in its own call
					// and is appended. In the sequence, these elements follow all
					// bodyVariableInstance elements.
					target.addFeatureInstance((de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _spatialInfo
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo.class, "_spatialInfo", "spatialInfo", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLObjectInstance target = (XMLObjectInstance) object;
				return target.getSpatialInfo();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLObjectInstance target = (XMLObjectInstance) object;
					// spatialInfo is the last element of the sequence and is single-valued, so the
					// setter stores the one parsed instance.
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

	}

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	/**
	 * Nothing here assigns identity, so this always falls back to the parent descriptor's
	 * identity.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance.class;
	}

	/**
	 * No prefix is assigned anywhere in this class, so this returns null.
	 */
	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	/**
	 * The descriptor acts as its own TypeValidator, so Validator.validate checks the instance
	 * against these field descriptors.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
