/*
 * Describes to Castor an element named XMLFeatureClassList in the model namespace whose children
 * come as a sequence in the order the field descriptors are added: buildin, user, evolution,
 * features, spatialInfo. Each field gets an anonymous handler: getValue reads through the object's
 * getters, setValue writes through its add or set methods, and newInstance supplies a fresh child
 * object where one is needed. The three list fields are multivalued, so a document with two user
 * elements calls addUser twice in document order, while evolution and spatialInfo hold one value
 * each.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLFeatureClassList}: how its fields map to XML.
 */
public class XMLFeatureClassListDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	/**
	 * Never assigned, so no prefix is reported.
	 */
	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLFeatureClassListDescriptor() {
		super();
		// Namespace and element name are fixed here and returned by the getters below.
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLFeatureClassList";
		// With a sequence compositor the child elements are expected in the order the descriptors
		// are added below.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _buildinList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_buildinList", "buildin", org.exolab.castor.xml.NodeType.Element);
		// Marked immutable, matching String values; newInstance for this field returns null, so no
		// child object is created.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLFeatureClassList target = (XMLFeatureClassList) object;
				// Returns a copied array of all entries, which the marshaller writes as one
				// buildin element each.
				return target.getBuildin();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLFeatureClassList target = (XMLFeatureClassList) object;
					// Appends rather than replaces, so each buildin element read adds one entry
					// after any already present.
					target.addBuildin((java.lang.String) value);
				} catch (final java.lang.Exception ex) {
					// Any failure, such as a wrong value type, becomes an IllegalStateException
					// carrying only the original exception's text.
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _userList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClassID.class, "_userList", "user", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLFeatureClassList target = (XMLFeatureClassList) object;
				return target.getUser();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLFeatureClassList target = (XMLFeatureClassList) object;
					target.addUser((de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClassID) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Gives the unmarshaller an empty XMLUserFeatureClassID to fill from a user
				// element.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClassID();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _evolution
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionFeature.class, "_evolution", "evolution", org.exolab.castor.xml.NodeType.Element);
		// evolution is single-valued: getValue returns the object or null, and nothing is written
		// for null.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLFeatureClassList target = (XMLFeatureClassList) object;
				return target.getEvolution();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLFeatureClassList target = (XMLFeatureClassList) object;
					target.setEvolution((de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionFeature) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionFeature();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _featuresList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature.class, "_featuresList", "features", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLFeatureClassList target = (XMLFeatureClassList) object;
				return target.getFeatures();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLFeatureClassList target = (XMLFeatureClassList) object;
					// Features are appended in document order, matching how getFeatures returns
					// them when writing.
					target.addFeatures((de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// The default object for a features element is a plain XMLFeature.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _spatialInfo
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo.class, "_spatialInfo", "spatialInfo", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLFeatureClassList target = (XMLFeatureClassList) object;
				return target.getSpatialInfo();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLFeatureClassList target = (XMLFeatureClassList) object;
					target.setSpatialInfo((de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Fresh XMLSpatialInfo for the optional spatialInfo element; the field stays null
				// when the element is absent.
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
	 * identity is never assigned in this class, so the superclass answer is always used.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureClassList.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	/**
	 * The descriptor itself serves as the type validator that Castor's Validator uses for
	 * XMLFeatureClassList.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
