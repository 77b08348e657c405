/*
 * Builds the mapping Castor uses to write an XMLComposedFunctionCallIntern as XML and read it
 * back. The element has two attributes, functionName and userFunctionID, followed by one type
 * element and any number of argument elements. The constructor creates one field descriptor per
 * field and registers them in the order the child elements are expected. Each descriptor is paired
 * with an anonymous handler that reads through the object's getter and writes through its setter
 * or adder. The remaining methods report the fixed class, XML name and namespace, and defer to the
 * superclass for identity and parent descriptor.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLComposedFunctionCallIntern}: how its fields map to XML.
 */
public class XMLComposedFunctionCallInternDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	/**
	 * Never assigned, so getNameSpacePrefix returns null.
	 */
	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	/**
	 * Stays null in this class, so getIdentity always falls through to the superclass.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLComposedFunctionCallInternDescriptor() {
		super();
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLComposedFunctionCallIntern";
		// With a sequence compositor the element fields are expected in registration order, so
		// type comes before the argument elements.
		setCompositorAsSequence();
		// desc and handler are reused for each field, so each pair must be set up and added before
		// they are reassigned for the next one.
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _functionName
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_functionName", "functionName", org.exolab.castor.xml.NodeType.Attribute);
		// Flags the String value as immutable, so Castor sets it whole through setValue instead of
		// filling an existing object.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLComposedFunctionCallIntern target = (XMLComposedFunctionCallIntern) object;
				return target.getFunctionName();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				// A value of another type fails at the cast and, like any exception from the
				// setter, is rethrown as IllegalStateException carrying only the original
				// exception's toString() text.
				try {
					final XMLComposedFunctionCallIntern target = (XMLComposedFunctionCallIntern) object;
					target.setFunctionName((java.lang.String) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Attribute values come from the attribute text, so Castor needs no empty instance
				// and null is returned.
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _userFunctionID
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_userFunctionID", "userFunctionID", org.exolab.castor.xml.NodeType.Attribute);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLComposedFunctionCallIntern target = (XMLComposedFunctionCallIntern) object;
				return target.getUserFunctionID();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLComposedFunctionCallIntern target = (XMLComposedFunctionCallIntern) object;
					target.setUserFunctionID((java.lang.Object) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		// As a reference, the attribute holds the identity of another object rather than its
		// content; when reading, Castor looks up the object with that identity and passes that
		// object to setValue.
		desc.setReference(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _XMLTypeGroup
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup.class, "_XMLTypeGroup", "type", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLComposedFunctionCallIntern target = (XMLComposedFunctionCallIntern) object;
				return target.getXMLTypeGroup();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLComposedFunctionCallIntern target = (XMLComposedFunctionCallIntern) object;
					target.setXMLTypeGroup((de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// For the type element Castor takes this fresh XMLTypeGroup, fills it from the
				// child element and then hands it to setValue.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _XMLFunctionCallInternGroupList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup.class, "_XMLFunctionCallInternGroupList", "argument", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLComposedFunctionCallIntern target = (XMLComposedFunctionCallIntern) object;
				// Returns all groups in one call; because the descriptor is multivalued, Castor
				// writes one argument element per entry.
				return target.getXMLFunctionCallInternGroup();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLComposedFunctionCallIntern target = (XMLComposedFunctionCallIntern) object;
					// Appends rather than replaces: reading three argument elements calls
					// addXMLFunctionCallInternGroup three times, in document order.
					target.addXMLFunctionCallInternGroup((de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup();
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
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedFunctionCallIntern.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor acts as its own validator, so objects are checked against the field
		// descriptors registered in the constructor.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
