/*
 * Describes to Castor how an XMLHolonType maps to XML: an element named "XMLHolonType" in the
 * holarchy namespace, with an "id" attribute and text content. Each of the two field descriptors
 * gets an anonymous handler that reads through a getter and writes through a setter. The "id"
 * descriptor is also stored as the identity, so getIdentity returns it and id references can
 * resolve to this type. Both values are Strings, so neither handler creates objects itself.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLHolonType}: how its fields map to XML.
 */
public class XMLHolonTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	/**
	 * Never assigned, so getNameSpacePrefix returns null.
	 */
	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	/**
	 * Set to the "id" field descriptor in the constructor.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLHolonTypeDescriptor() {
		super();
		this.nsURI = "http://www.simsesam.de/schemas/holarchy";
		this.xmlName = "XMLHolonType";
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _id
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Attribute);
		// Strings cannot be changed, so Castor sets a new value through the handler rather than
		// filling an existing object.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLHolonType target = (XMLHolonType) object;
				return target.getId();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLHolonType target = (XMLHolonType) object;
					target.setId((java.lang.String) value);
				} catch (final java.lang.Exception ex) {
					// A value that is not a String fails the cast and is reported as
					// IllegalStateException with only its message text.
					throw new IllegalStateException(ex.toString());
				}
			}

			// Returns null because there is no object to create for a String attribute; Castor
			// takes the value directly from the attribute text.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		// Registers "id" as this class's identity, which getIdentity returns.
		this.identity = desc;
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _content
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_content", "PCDATA", org.exolab.castor.xml.NodeType.Text);
		// Immutable for the same reason as "id": a String is replaced, never filled.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLHolonType target = (XMLHolonType) object;
				return target.getContent();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLHolonType target = (XMLHolonType) object;
					target.setContent((java.lang.String) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// No object to create for text content, so this returns null.
				return null;
			}
		};
		desc.setHandler(handler);
		// One text value per element.
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

	}

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// The constructor always sets identity to a non-null descriptor, so on a constructed
		// instance the superclass branch is not taken.
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonType.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
