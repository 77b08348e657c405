/*
 * Tells Castor how an XMLAbstractRule maps to XML: name and toActivityID become attributes,
 * isStochastic an optional boolean attribute, and documentation, precondition and stochastic child
 * elements. super() runs the XMLAbstractActivityGraphEdgeDescriptor constructor first, so any
 * fields it adds come before the rule fields. Every field gets an anonymous handler that Castor
 * calls to read the value while writing and to store it while reading. Complex children are
 * created through newInstance before setValue receives them.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLAbstractRule}: how its fields map to XML.
 */
public class XMLAbstractRuleDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphEdgeDescriptor {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLAbstractRuleDescriptor() {
		super();
		// Links a fresh edge descriptor as the extended class without flattening its fields into
		// this one.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphEdgeDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLAbstractRule";
		// In sequence order, the documentation, precondition and stochastic elements follow any
		// elements the parent registered, in that order.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _name
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "name", org.exolab.castor.xml.NodeType.Attribute);
		// The name string reaches setValue whole; nothing is filled in place.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAbstractRule target = (XMLAbstractRule) object;
				return target.getName();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAbstractRule target = (XMLAbstractRule) object;
					// Stores into the rule's own _name field; null is kept as is.
					target.setName((java.lang.String) value);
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

		//-- _documentation
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_documentation", "documentation", org.exolab.castor.xml.NodeType.Element);
		// Documentation is text content, so it is likewise set as one value.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAbstractRule target = (XMLAbstractRule) object;
				return target.getDocumentation();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAbstractRule target = (XMLAbstractRule) object;
					target.setDocumentation((java.lang.String) value);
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

		//-- _toActivityID
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_toActivityID", "toActivityID", org.exolab.castor.xml.NodeType.Attribute);
		// Not immutable and typed Object: the attribute text is an id, and the field receives
		// whatever object carries that id.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAbstractRule target = (XMLAbstractRule) object;
				return target.getToActivityID();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAbstractRule target = (XMLAbstractRule) object;
					// Receives the resolved object, so getToActivityID returns the target element,
					// not its id string.
					target.setToActivityID((java.lang.Object) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		// Marks the attribute as a reference: reading looks the id up among the identities in the
		// document, and writing emits the identity of the stored object. Example:
		// toActivityID="a7" resolves to the element whose id attribute is a7.
		desc.setReference(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _precondition
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall.class, "_precondition", "precondition", org.exolab.castor.xml.NodeType.Element);
		// precondition is a complex child; setValue stores whatever Castor passes, including null.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAbstractRule target = (XMLAbstractRule) object;
				return target.getPrecondition();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAbstractRule target = (XMLAbstractRule) object;
					target.setPrecondition((de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Supplies the empty XMLFunctionCall that the content of the precondition element
				// is read into.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _isStochastic
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_isStochastic", "isStochastic", org.exolab.castor.xml.NodeType.Attribute);
		// A primitive boolean, so it is set as a whole value, never filled.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAbstractRule target = (XMLAbstractRule) object;
				// When no value is set, null is returned and no isStochastic attribute is written,
				// rather than writing false.
				if (!target.hasIsStochastic()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getIsStochastic());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAbstractRule target = (XMLAbstractRule) object;
					// Ignoring null keeps hasIsStochastic false; unboxing null would throw.
					if (value == null) {
						return;
					}
					target.setIsStochastic(((java.lang.Boolean) value).booleanValue());
				} catch (final java.lang.Exception ex) {
					// A non-Boolean value ends here as IllegalStateException carrying only the
					// cause's text.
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

		//-- _stochastic
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall.class, "_stochastic", "stochastic", org.exolab.castor.xml.NodeType.Element);
		// Same pattern as precondition, for the stochastic child element.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAbstractRule target = (XMLAbstractRule) object;
				return target.getStochastic();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAbstractRule target = (XMLAbstractRule) object;
					target.setStochastic((de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Returns a separate new XMLFunctionCall, so reading never makes the precondition
				// and stochastic children share one object.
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

	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	/**
	 * The own identity stays null; the result comes from the parent descriptors' getIdentity.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractRule.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	/**
	 * Validation of rules uses this descriptor's field list.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}

	/**
	 * Returns XMLAbstractRule, the value this constructor stored, not any name set by the parent
	 * constructor.
	 */
	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
