/*
 * Describes to Castor how XMLGenericPluginTypeValue maps to XML. It links the abstract type-value
 * descriptor without flattening and adds, in sequence, two attributes and one repeated child
 * element. The two attributes are genericPluginTypeName, a plain String, and
 * genericPluginTypeIDRef, an identity reference. The repeated child element is named "value" and
 * filled with fresh XMLTypeValueGroup objects. Each handler reads through the object's getters
 * when writing and stores through its setters or adder when reading.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLGenericPluginTypeValue}: how its fields map to XML.
 */
public class XMLGenericPluginTypeValueDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValueDescriptor {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLGenericPluginTypeValueDescriptor() {
		super();
		// The parent's fields stay in the parent descriptor and are reached through getExtends.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValueDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLGenericPluginTypeValue";
		// Sequence compositor: child elements are expected in the order their descriptors are
		// added.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _genericPluginTypeName
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_genericPluginTypeName", "genericPluginTypeName", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLGenericPluginTypeValue target = (XMLGenericPluginTypeValue) object;
				return target.getGenericPluginTypeName();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLGenericPluginTypeValue target = (XMLGenericPluginTypeValue) object;
					target.setGenericPluginTypeName((java.lang.String) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// No instance is needed because the String comes from the attribute text.
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _genericPluginTypeIDRef
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_genericPluginTypeIDRef", "genericPluginTypeIDRef", org.exolab.castor.xml.NodeType.Attribute);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLGenericPluginTypeValue target = (XMLGenericPluginTypeValue) object;
				return target.getGenericPluginTypeIDRef();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLGenericPluginTypeValue target = (XMLGenericPluginTypeValue) object;
					target.setGenericPluginTypeIDRef((java.lang.Object) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// The referenced object is found by identity, so the handler never creates one.
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setReference(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _XMLTypeValueGroupList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup.class, "_XMLTypeValueGroupList", "value", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLGenericPluginTypeValue target = (XMLGenericPluginTypeValue) object;
				return target.getXMLTypeValueGroup();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLGenericPluginTypeValue target = (XMLGenericPluginTypeValue) object;
					// Called once per value element read and appends, so reading into an object
					// that already has entries adds to them.
					target.addXMLTypeValueGroup((de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Castor fills this empty XMLTypeValueGroup from the child element, then passes it
				// to setValue.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

	}

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// Falls back to the parent descriptor's identity while this one has none.
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLGenericPluginTypeValue.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// Validation uses the rules of this descriptor and its parent.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
