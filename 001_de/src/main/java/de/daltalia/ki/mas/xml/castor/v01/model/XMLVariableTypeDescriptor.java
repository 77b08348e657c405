/*
 * Maps XMLVariableType to an XMLVariableType element in the model namespace and links the
 * XMLAbstractType mapping as its parent. It adds the external and writeable attributes and a
 * container field for the type group, whose content is read and written inline. The handlers for
 * the two flags consult the has-methods. Unset flags are therefore left out of the output, and
 * absent attributes leave the object untouched.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLVariableType}: how its fields map to XML.
 */
public class XMLVariableTypeDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeDescriptor {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLVariableTypeDescriptor() {
		super();
		// The parent descriptor is linked rather than flattened, and a new one is created for each
		// instance of this descriptor.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLVariableType";
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _external
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_external", "external", org.exolab.castor.xml.NodeType.Attribute);
		// Immutable value: Castor hands a new Boolean to setValue instead of altering one in
		// place.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLVariableType target = (XMLVariableType) object;
				// Example: a fresh XMLVariableType has hasExternal() false, so null comes back and
				// no external attribute is written. After setExternal(false) the flag is present
				// and external="false" is written.
				if (!target.hasExternal()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getExternal());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLVariableType target = (XMLVariableType) object;
					// An absent attribute gives null here and the setter is skipped, so
					// hasExternal() stays false on a new object. A non-Boolean value fails the
					// cast and is rethrown as IllegalStateException.
					if (value == null) {
						return;
					}
					target.setExternal(((java.lang.Boolean) value).booleanValue());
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

		//-- _writeable
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_writeable", "writeable", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLVariableType target = (XMLVariableType) object;
				// Same rule as for external, checked against hasWriteable().
				if (!target.hasWriteable()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getWriteable());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLVariableType target = (XMLVariableType) object;
					if (value == null) {
						return;
					}
					target.setWriteable(((java.lang.Boolean) value).booleanValue());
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

		//-- _XMLTypeGroup
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup.class, "_XMLTypeGroup", "-error-if-this-is-used-", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLVariableType target = (XMLVariableType) object;
				return target.getXMLTypeGroup();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLVariableType target = (XMLVariableType) object;
					target.setXMLTypeGroup((de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Creates an empty group for Castor to fill while reading, which is then stored
				// through setValue.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup();
			}
		};
		desc.setHandler(handler);
		desc.setContainer(true);
		// XMLTypeGroupDescriptor describes the inlined content; a new one is created per
		// descriptor instance.
		desc.setClassDescriptor(new de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroupDescriptor());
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
		// identity is never assigned here, so the inherited identity is always returned.
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableType.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// Validation of XMLVariableType objects uses the field descriptors registered in the
		// constructor.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
