/*
 * Tells Castor how an XMLSpatialInfo maps to XML: seven attributes, six of them doubles and one a
 * string image path, with no child elements of its own. Each double follows the same pattern:
 * getValue returns null when the matching has-method reports the value as unset, so the attribute
 * is omitted on write, and setValue ignores null, so an absent attribute leaves the field unset.
 * For example, an object with only x and y set is written with just the x and y attributes. Values
 * are boxed with Double.valueOf on the way out and unboxed with doubleValue on the way in.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLSpatialInfo}: how its fields map to XML.
 */
public class XMLSpatialInfoDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValueDescriptor {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLSpatialInfoDescriptor() {
		super();
		// Linked without flattening, the parent's fields stay described by the parent descriptor.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValueDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLSpatialInfo";
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _speed
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Double.TYPE, "_speed", "speed", org.exolab.castor.xml.NodeType.Attribute);
		// A boxed Double cannot be changed in place, so every double field here is marked
		// immutable and replaced whole through setValue.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSpatialInfo target = (XMLSpatialInfo) object;
				// Without this check, an unset speed would still be boxed and written with
				// whatever value getSpeed returns.
				if (!target.hasSpeed()) {
					return null;
				}
				return java.lang.Double.valueOf(target.getSpeed());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSpatialInfo target = (XMLSpatialInfo) object;
					// Returning before unboxing keeps the field unset; otherwise doubleValue on
					// null would fail and be reported as an IllegalStateException.
					if (value == null) {
						return;
					}
					// A value that is not a Double fails this cast and is reported to Castor as an
					// IllegalStateException.
					target.setSpeed(((java.lang.Double) value).doubleValue());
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

		//-- _direction
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Double.TYPE, "_direction", "direction", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSpatialInfo target = (XMLSpatialInfo) object;
				// direction uses the same has-check as speed, so an unset direction is left out of
				// the output.
				if (!target.hasDirection()) {
					return null;
				}
				return java.lang.Double.valueOf(target.getDirection());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSpatialInfo target = (XMLSpatialInfo) object;
					if (value == null) {
						return;
					}
					target.setDirection(((java.lang.Double) value).doubleValue());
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

		//-- _radius
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Double.TYPE, "_radius", "radius", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSpatialInfo target = (XMLSpatialInfo) object;
				// radius is omitted on write in the same way when hasRadius is false.
				if (!target.hasRadius()) {
					return null;
				}
				return java.lang.Double.valueOf(target.getRadius());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSpatialInfo target = (XMLSpatialInfo) object;
					if (value == null) {
						return;
					}
					target.setRadius(((java.lang.Double) value).doubleValue());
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

		//-- _imagePath
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_imagePath", "imagePath", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSpatialInfo target = (XMLSpatialInfo) object;
				// The image path is a String and has no has-method, so whatever getImagePath
				// returns is passed on, and null means that no attribute is written.
				return target.getImagePath();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSpatialInfo target = (XMLSpatialInfo) object;
					// Unlike the double fields, a null value is handed to setImagePath instead of
					// being skipped.
					target.setImagePath((java.lang.String) value);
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

		//-- _drawPriority
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Double.TYPE, "_drawPriority", "drawPriority", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSpatialInfo target = (XMLSpatialInfo) object;
				// drawPriority follows the same has-check, so an unset priority is not written.
				if (!target.hasDrawPriority()) {
					return null;
				}
				return java.lang.Double.valueOf(target.getDrawPriority());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSpatialInfo target = (XMLSpatialInfo) object;
					if (value == null) {
						return;
					}
					target.setDrawPriority(((java.lang.Double) value).doubleValue());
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

		//-- _x
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Double.TYPE, "_x", "x", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSpatialInfo target = (XMLSpatialInfo) object;
				// x and y are independent attributes, so either one can be unset while the other
				// is still written.
				if (!target.hasX()) {
					return null;
				}
				return java.lang.Double.valueOf(target.getX());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSpatialInfo target = (XMLSpatialInfo) object;
					if (value == null) {
						return;
					}
					target.setX(((java.lang.Double) value).doubleValue());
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
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Double.TYPE, "_y", "y", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSpatialInfo target = (XMLSpatialInfo) object;
				if (!target.hasY()) {
					return null;
				}
				return java.lang.Double.valueOf(target.getY());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSpatialInfo target = (XMLSpatialInfo) object;
					if (value == null) {
						return;
					}
					target.setY(((java.lang.Double) value).doubleValue());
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
	 * The inherited identity is used while the local identity field is null.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// Returning itself lets the seven attribute descriptors registered above drive the
		// validation of XMLSpatialInfo instances.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
