/*
 * Castor class descriptor mapping XMLPosInteger to an element with int attributes x and y. Unlike
 * the other descriptors here, it extends the Castor base descriptor directly, with no parent model
 * descriptor. Each coordinate's handler bridges the primitive field and a boxed Integer, using the
 * presence flag to decide whether the attribute exists.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLPosInteger}: how its fields map to XML.
 */
public class XMLPosIntegerDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLPosIntegerDescriptor() {
		super();
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLPosInteger";
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _x
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_x", "x", org.exolab.castor.xml.NodeType.Attribute);
		// Marks the int value as immutable, so Castor sets it as a whole rather than filling in an
		// existing instance.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLPosInteger target = (XMLPosInteger) object;
				// Returning null for an unset coordinate makes Castor omit the attribute. For
				// example, a point with only setX(3) is written with x="3" and no y.
				if (!target.hasX()) {
					return null;
				}
				return java.lang.Integer.valueOf(target.getX());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLPosInteger target = (XMLPosInteger) object;
					// A null value returns early, leaving _x and its flag unchanged.
					if (value == null) {
						return;
					}
					// The unboxed value goes through setX, so the presence flag is raised with it.
					// A non-Integer value fails the cast and is rethrown as IllegalStateException.
					target.setX(((java.lang.Integer) value).intValue());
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

		//-- _y
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_y", "y", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLPosInteger target = (XMLPosInteger) object;
				// The same rule applies to y: while hasY() is false, no y attribute is written.
				if (!target.hasY()) {
					return null;
				}
				return java.lang.Integer.valueOf(target.getY());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLPosInteger target = (XMLPosInteger) object;
					if (value == null) {
						return;
					}
					target.setY(((java.lang.Integer) value).intValue());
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
	 * Nothing here assigns identity, so the inherited identity is always returned.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLPosInteger.class;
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
