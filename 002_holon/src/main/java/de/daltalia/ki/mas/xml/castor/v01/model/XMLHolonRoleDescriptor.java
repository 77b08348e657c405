/*
 * Tells Castor how a role maps to XML: a sequence with id and cardinality attributes and a text
 * body. Each field gets a field descriptor with an anonymous handler that reads and writes through
 * the role's getters and setters. The id descriptor is kept as the identity that reference
 * attributes resolve against. A namespace URI is stored here, though the role's own marshal
 * methods suppress namespaces.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLHolonRole}: how its fields map to XML.
 */
public class XMLHolonRoleDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	/**
	 * Set to the id field descriptor in the constructor. getIdentity prefers it over the
	 * superclass value.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLHolonRoleDescriptor() {
		super();
		this.nsURI = "http://www.simsesam.de/schemas/holarchy";
		this.xmlName = "XMLHolonRole";
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _id
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_id", "id", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		// Every handler's setValue wraps any failure, such as a value that is not a String, in an
		// IllegalStateException whose message is only ex.toString().
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLHolonRole target = (XMLHolonRole) object;
				return target.getId();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLHolonRole target = (XMLHolonRole) object;
					target.setId((java.lang.String) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Returns null: this field holds a plain String, not a child object that Castor must
			// create and fill.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		this.identity = desc;
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _cardinality
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_cardinality", "cardinality", org.exolab.castor.xml.NodeType.Attribute);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLHolonRole target = (XMLHolonRole) object;
				// An unset count returns null, so no cardinality attribute is written. Because the
				// field is required, validation then fails.
				if (!target.hasCardinality()) {
					return null;
				}
				return new java.lang.Integer(target.getCardinality());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLHolonRole target = (XMLHolonRole) object;
					// A null value clears the presence flag instead of storing a number. Otherwise
					// an attribute such as cardinality="3" arrives as Integer 3, and
					// setCardinality(3) also sets the flag.
					if (value == null) {
						target.deleteCardinality();
						return;
					}
					target.setCardinality(((java.lang.Integer) value).intValue());
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		// Required: a role without cardinality fails validate, so isValid returns false.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _content
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_content", "PCDATA", org.exolab.castor.xml.NodeType.Text);
		// Text node: the element's character content, not a child element, goes into _content.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLHolonRole target = (XMLHolonRole) object;
				return target.getContent();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLHolonRole target = (XMLHolonRole) object;
					target.setContent((java.lang.String) value);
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
		return super.getExtends();
	}

	/**
	 * Returns the id descriptor set in the constructor and falls back to the superclass only when
	 * that field is null.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonRole.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	/**
	 * The descriptor is its own TypeValidator, so Castor's Validator checks the rules added here,
	 * such as the required cardinality.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
