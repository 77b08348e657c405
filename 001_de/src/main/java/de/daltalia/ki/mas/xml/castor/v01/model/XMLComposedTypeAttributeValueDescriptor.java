/*
 * Maps an XMLComposedTypeAttributeValue to XML as an extension of the abstract type value
 * description. A parent descriptor holds the inherited fields, and the constructor adds four
 * attributes with no child elements: composedTypeName, composedTypeID, index and writeable. Values
 * travel through anonymous handlers that call the object's getters and setters. composedTypeID is
 * a reference resolved by identity, and the two primitives are skipped when their has-method
 * reports them unset or when the attribute is absent. Class, XML name and namespace are fixed, and
 * identity comes from the superclass because none is assigned here.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLComposedTypeAttributeValue}: how its fields map to XML.
 */
public class XMLComposedTypeAttributeValueDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValueDescriptor {

	/**
	 * Never assigned, so no namespace prefix is reported.
	 */
	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	/**
	 * Left null, so getIdentity returns the superclass's identity.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLComposedTypeAttributeValueDescriptor() {
		super();
		// Links a separate XMLAbstractTypeValueDescriptor as the parent without flattening; its
		// fields stay described there and getExtends returns it.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValueDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLComposedTypeAttributeValue";
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		// desc and handler are reused per field, so each descriptor is added before the variable
		// is reassigned.
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _composedTypeName
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_composedTypeName", "composedTypeName", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLComposedTypeAttributeValue target = (XMLComposedTypeAttributeValue) object;
				return target.getComposedTypeName();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				// A value that is not a String fails the cast and is rethrown as
				// IllegalStateException with the cause's toString() as its message.
				try {
					final XMLComposedTypeAttributeValue target = (XMLComposedTypeAttributeValue) object;
					target.setComposedTypeName((java.lang.String) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Attribute values are built from the text, so no empty instance is created.
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _composedTypeID
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_composedTypeID", "composedTypeID", org.exolab.castor.xml.NodeType.Attribute);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLComposedTypeAttributeValue target = (XMLComposedTypeAttributeValue) object;
				return target.getComposedTypeID();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLComposedTypeAttributeValue target = (XMLComposedTypeAttributeValue) object;
					target.setComposedTypeID((java.lang.Object) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		// composedTypeID is written as the referenced object's identity and resolved back to that
		// object when read.
		desc.setReference(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _index
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_index", "index", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLComposedTypeAttributeValue target = (XMLComposedTypeAttributeValue) object;
				// hasIndex decides whether the attribute is written, so an index set to 0 still
				// appears as index="0", while an unset one is left out.
				if (!target.hasIndex()) {
					return null;
				}
				return java.lang.Integer.valueOf(target.getIndex());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLComposedTypeAttributeValue target = (XMLComposedTypeAttributeValue) object;
					// No attribute means no setIndex call, so the index stays unset.
					if (value == null) {
						return;
					}
					// For example index="7" arrives as Integer 7 and becomes setIndex(7).
					target.setIndex(((java.lang.Integer) value).intValue());
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _writeable
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_writeable", "writeable", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLComposedTypeAttributeValue target = (XMLComposedTypeAttributeValue) object;
				// An unset flag produces null and therefore no writeable attribute.
				if (!target.hasWriteable()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getWriteable());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLComposedTypeAttributeValue target = (XMLComposedTypeAttributeValue) object;
					// Null leaves the flag unset; otherwise the Boolean is unboxed, so
					// writeable="false" calls setWriteable(false).
					if (value == null) {
						return;
					}
					target.setWriteable(((java.lang.Boolean) value).booleanValue());
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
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
		// Returns the parent registered in the constructor.
		return super.getExtends();
	}

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeAttributeValue.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// Validates against the descriptors registered in the constructor.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
