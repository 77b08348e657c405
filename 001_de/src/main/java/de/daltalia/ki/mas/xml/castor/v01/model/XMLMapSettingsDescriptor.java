/*
 * Tells Castor how XMLMapSettings maps to XML: an XMLMapSettings element in the model namespace.
 * torus, discrete, drawGrid and rotateImages are attributes, and mapSize, patchSize and
 * backgroundImage are child elements in that order. The attribute handlers carry the presence
 * flags over: marshalling asks hasX first and returns null for an unset option, and unmarshalling
 * calls setX only for a non-null value, which also sets the flag. The element handlers pass the
 * objects straight through and supply an empty instance for the unmarshaller to fill.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLMapSettings}: how its fields map to XML.
 */
public class XMLMapSettingsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	/**
	 * No parent descriptor is set here, so the fields this descriptor describes are the seven
	 * added below.
	 */
	public XMLMapSettingsDescriptor() {
		super();
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLMapSettings";
		// Sequence compositor: the child elements are added, and so expected, in the order
		// mapSize, patchSize, backgroundImage.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _torus
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_torus", "torus", org.exolab.castor.xml.NodeType.Attribute);
		// Immutable: the value comes whole from the attribute text and is passed to setValue, so
		// newInstance has nothing to create.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLMapSettings target = (XMLMapSettings) object;
				// An unset option yields null, so no torus attribute is written. This holds even
				// after deleteTorus(), when getTorus() may still return true.
				if (!target.hasTorus()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getTorus());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLMapSettings target = (XMLMapSettings) object;
					// A null value leaves the object untouched, so the option stays unset rather
					// than becoming false.
					if (value == null) {
						return;
					}
					// setTorus also sets the presence flag, so torus="false" in a document reads
					// back as hasTorus() true with the value false.
					target.setTorus(((java.lang.Boolean) value).booleanValue());
				} catch (final java.lang.Exception ex) {
					// Any failure, such as a value that is not a Boolean, is rethrown as
					// IllegalStateException with only the original text and no attached cause.
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Attribute values need no object to fill, so no instance is created.
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _discrete
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_discrete", "discrete", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLMapSettings target = (XMLMapSettings) object;
				if (!target.hasDiscrete()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getDiscrete());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLMapSettings target = (XMLMapSettings) object;
					if (value == null) {
						return;
					}
					target.setDiscrete(((java.lang.Boolean) value).booleanValue());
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

		//-- _drawGrid
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_drawGrid", "drawGrid", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLMapSettings target = (XMLMapSettings) object;
				if (!target.hasDrawGrid()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getDrawGrid());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLMapSettings target = (XMLMapSettings) object;
					if (value == null) {
						return;
					}
					target.setDrawGrid(((java.lang.Boolean) value).booleanValue());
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

		//-- _rotateImages
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_rotateImages", "rotateImages", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLMapSettings target = (XMLMapSettings) object;
				if (!target.hasRotateImages()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getRotateImages());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLMapSettings target = (XMLMapSettings) object;
					if (value == null) {
						return;
					}
					target.setRotateImages(((java.lang.Boolean) value).booleanValue());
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

		//-- _mapSize
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLDimension.class, "_mapSize", "mapSize", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLMapSettings target = (XMLMapSettings) object;
				return target.getMapSize();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLMapSettings target = (XMLMapSettings) object;
					target.setMapSize((de.daltalia.ki.mas.xml.castor.v01.model.XMLDimension) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Gives the unmarshaller an empty XMLDimension to fill from the mapSize element before
			// setValue stores it.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLDimension();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _patchSize
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLDimension.class, "_patchSize", "patchSize", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLMapSettings target = (XMLMapSettings) object;
				return target.getPatchSize();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLMapSettings target = (XMLMapSettings) object;
					target.setPatchSize((de.daltalia.ki.mas.xml.castor.v01.model.XMLDimension) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLDimension();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _backgroundImage
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLImageFile.class, "_backgroundImage", "backgroundImage", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLMapSettings target = (XMLMapSettings) object;
				return target.getBackgroundImage();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLMapSettings target = (XMLMapSettings) object;
					target.setBackgroundImage((de.daltalia.ki.mas.xml.castor.v01.model.XMLImageFile) value);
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

	}

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		// Null leaves the access mode to Castor's default.
		return null;
	}

	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// identity is never assigned in this class, so the parent's identity is always returned.
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLMapSettings.class;
	}

	public java.lang.String getNameSpacePrefix() {
		// nsPrefix is never assigned, so this returns null and the descriptor fixes no prefix.
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor serves as its own TypeValidator, so validate() checks the object against
		// the field descriptors added in the constructor.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
