/*
 * Tells Castor how XMLVariableClass maps to an XMLVariableClass element in the model namespace.
 * The constructor registers, in order, five boolean attributes (hasNextValue, readable, writeable,
 * external, partOfName), a container field for the type group, and two child elements,
 * defaultValue and nextValue, each holding a function call. The parent mapping is linked without
 * flattening, so its fields stay in that descriptor. Each field carries an anonymous handler that
 * moves values between the object's accessors and Castor. The boolean handlers consult the
 * object's has-methods to tell an unset flag from false.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLVariableClass}: how its fields map to XML.
 */
public class XMLVariableClassDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentableDescriptor {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLVariableClassDescriptor() {
		super();
		// Links the parent descriptor as supertype without copying its field descriptors into this
		// one, so inherited attributes and elements are handled there. A new parent descriptor
		// instance is built for every XMLVariableClassDescriptor.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentableDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLVariableClass";
		// Sequence compositor: child elements follow the order in which their descriptors are
		// added below, first the type group content, then defaultValue, then nextValue.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _hasNextValue
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_hasNextValue", "hasNextValue", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLVariableClass target = (XMLVariableClass) object;
				// An unset flag yields null and the attribute is left out of the output. When
				// hasHasNextValue() is true the primitive is boxed, so a stored false is still
				// written as hasNextValue="false".
				if (!target.hasHasNextValue()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getHasNextValue());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLVariableClass target = (XMLVariableClass) object;
					// A null value, as for an absent attribute, returns early without calling the
					// setter, so the object is left as it was. A non-Boolean value fails the cast
					// and is rethrown as IllegalStateException.
					if (value == null) {
						return;
					}
					target.setHasNextValue(((java.lang.Boolean) value).booleanValue());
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

		//-- _readable
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_readable", "readable", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLVariableClass target = (XMLVariableClass) object;
				if (!target.hasReadable()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getReadable());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLVariableClass target = (XMLVariableClass) object;
					if (value == null) {
						return;
					}
					target.setReadable(((java.lang.Boolean) value).booleanValue());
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
				final XMLVariableClass target = (XMLVariableClass) object;
				if (!target.hasWriteable()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getWriteable());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLVariableClass target = (XMLVariableClass) object;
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

		//-- _external
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_external", "external", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLVariableClass target = (XMLVariableClass) object;
				if (!target.hasExternal()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getExternal());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLVariableClass target = (XMLVariableClass) object;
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

		//-- _partOfName
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_partOfName", "partOfName", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLVariableClass target = (XMLVariableClass) object;
				if (!target.hasPartOfName()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getPartOfName());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLVariableClass target = (XMLVariableClass) object;
					if (value == null) {
						return;
					}
					target.setPartOfName(((java.lang.Boolean) value).booleanValue());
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
				final XMLVariableClass target = (XMLVariableClass) object;
				return target.getXMLTypeGroup();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLVariableClass target = (XMLVariableClass) object;
					target.setXMLTypeGroup((de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Called while unmarshalling to create the empty group that Castor then fills and
				// passes to setValue.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup();
			}
		};
		desc.setHandler(handler);
		desc.setContainer(true);
		desc.setClassDescriptor(new de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroupDescriptor());
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _defaultValue
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall.class, "_defaultValue", "defaultValue", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLVariableClass target = (XMLVariableClass) object;
				return target.getDefaultValue();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLVariableClass target = (XMLVariableClass) object;
					target.setDefaultValue((de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// A fresh XMLFunctionCall on each call, so every parsed defaultValue element gets
				// its own instance.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _nextValue
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall.class, "_nextValue", "nextValue", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLVariableClass target = (XMLVariableClass) object;
				return target.getNextValue();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLVariableClass target = (XMLVariableClass) object;
					target.setNextValue((de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

	}

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	/**
	 * Answers with the parent descriptor installed by setExtendsWithoutFlatten in the constructor.
	 */
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	/**
	 * The identity field is never assigned in this class, so this always returns
	 * super.getIdentity().
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLVariableClass.class;
	}

	public java.lang.String getNameSpacePrefix() {
		// nsPrefix is never set here and stays null.
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor acts as its own validator, so validation checks the field descriptors
		// registered in the constructor.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
