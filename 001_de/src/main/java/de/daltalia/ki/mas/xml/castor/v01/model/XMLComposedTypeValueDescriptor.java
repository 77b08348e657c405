/*
 * Maps an XMLComposedTypeValue to XML as an extension of the abstract type value description. The
 * element has attributes composedTypeName and composedTypeID, then any number of value elements,
 * each read into an XMLTypeValueGroup. The constructor registers the three descriptors with
 * handlers that call the object's getters, setter and adder. It also links a parent descriptor for
 * the inherited fields without flattening it. composedTypeID is a reference, so it is written as
 * the referenced object's identity and resolved back when read.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLComposedTypeValue}: how its fields map to XML.
 */
public class XMLComposedTypeValueDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValueDescriptor {

	/**
	 * Never assigned, so the reported prefix is null.
	 */
	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	/**
	 * Remains null, so getIdentity defers to the superclass.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLComposedTypeValueDescriptor() {
		super();
		// Keeps the inherited fields in a separate parent descriptor, which getExtends returns.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValueDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLComposedTypeValue";
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _composedTypeName
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_composedTypeName", "composedTypeName", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLComposedTypeValue target = (XMLComposedTypeValue) object;
				return target.getComposedTypeName();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLComposedTypeValue target = (XMLComposedTypeValue) object;
					// A failed cast or setter error is rethrown as IllegalStateException with only
					// the cause's toString() text.
					target.setComposedTypeName((java.lang.String) value);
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

		//-- _composedTypeID
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_composedTypeID", "composedTypeID", org.exolab.castor.xml.NodeType.Attribute);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLComposedTypeValue target = (XMLComposedTypeValue) object;
				return target.getComposedTypeID();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLComposedTypeValue target = (XMLComposedTypeValue) object;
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
		// Reference: the attribute holds the target's identity, and Castor passes the resolved
		// object to setValue.
		desc.setReference(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _XMLTypeValueGroupList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup.class, "_XMLTypeValueGroupList", "value", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLComposedTypeValue target = (XMLComposedTypeValue) object;
				// Returns all value groups at once; Castor writes one value element per entry.
				return target.getXMLTypeValueGroup();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLComposedTypeValue target = (XMLComposedTypeValue) object;
					// Each value element appends one group, so two value children produce two
					// addXMLTypeValueGroup calls in document order.
					target.addXMLTypeValueGroup((de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Castor fills this new group from the value element before passing it to
				// setValue.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup();
			}
		};
		desc.setHandler(handler);
		// Multivalued makes Castor iterate the getter's result when writing and call setValue once
		// per element when reading, instead of replacing the collection.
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
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedTypeValue.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor validates objects against the fields registered in its constructor.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
