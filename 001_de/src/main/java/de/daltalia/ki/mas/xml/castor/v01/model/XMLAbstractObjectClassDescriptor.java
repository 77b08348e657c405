/*
 * Tells Castor how an XMLAbstractObjectClass maps to XML. After the documentation, id and name
 * fields that the super() chain registers, it adds a bodyClass and a features child element. Both
 * fields hold complex objects, so while reading their handlers create a fresh instance for Castor
 * to fill and then pass the finished object to the class setter. Identity, element name and
 * namespace are looked up through overrides that read this class's own private fields.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLAbstractObjectClass}: how its fields map to XML.
 */
public class XMLAbstractObjectClassDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentableDescriptor {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLAbstractObjectClassDescriptor() {
		super();
		// Links the parent descriptor as the extended class without copying the fields that
		// super() has already added.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentableDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLAbstractObjectClass";
		// Child elements must follow registration order: documentation, then bodyClass, then
		// features.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _bodyClass
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyClass.class, "_bodyClass", "bodyClass", org.exolab.castor.xml.NodeType.Element);
		// There is no setImmutable here: the body class is an object that Castor creates via
		// newInstance and fills before calling setValue.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAbstractObjectClass target = (XMLAbstractObjectClass) object;
				return target.getBodyClass();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAbstractObjectClass target = (XMLAbstractObjectClass) object;
					// Stores the finished object by reference; null leaves the object class
					// without a body.
					target.setBodyClass((de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyClass) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Called when a bodyClass element starts, so the parser has an object to fill from its
			// content.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyClass();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _features
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureClassList.class, "_features", "features", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAbstractObjectClass target = (XMLAbstractObjectClass) object;
				return target.getFeatures();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAbstractObjectClass target = (XMLAbstractObjectClass) object;
					target.setFeatures((de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureClassList) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Likewise supplies the empty feature list that the children of the features element
			// are read into.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureClassList();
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
	 * The own identity stays null, so the call climbs to XMLAbstractIdAndNamedDescriptor and
	 * returns the id field.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractObjectClass.class;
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
