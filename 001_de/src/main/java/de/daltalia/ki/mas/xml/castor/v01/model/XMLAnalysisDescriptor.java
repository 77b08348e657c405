/*
 * Describes for Castor how an XMLAnalysis maps to XML. It lists eight attributes and then two
 * kinds of child element: repeated item elements and one decision element. Each field gets an
 * anonymous handler that reads the value through a getter and writes it through a setter. For
 * primitive fields, the handler pairs the value with a has-method, so an unset value is left out
 * of the output instead of appearing as 0 or false. The parent descriptor, linked without
 * flattening, supplies the inherited id and documentation fields. Castor reads the name,
 * namespace, class and validator from the getters at the end.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLAnalysis}: how its fields map to XML.
 */
public class XMLAnalysisDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentableDescriptor {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLAnalysisDescriptor() {
		super();
		// Links the parent descriptor without copying its fields, so inherited attributes keep
		// their own descriptors and handlers.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentableDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLAnalysis";
		// The child elements form a sequence; the element descriptors added below give their
		// order.
		setCompositorAsSequence();
		// Both locals are reused: each block overwrites them, then registers a new descriptor with
		// addFieldDescriptor.
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _deltaTicks
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_deltaTicks", "deltaTicks", org.exolab.castor.xml.NodeType.Attribute);
		// An immutable value is replaced as a whole through setValue and never changed in place.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAnalysis target = (XMLAnalysis) object;
				// Returning null makes the marshaller omit the attribute. An analysis whose
				// deltaTicks was never set gets no deltaTicks attribute at all, not
				// deltaTicks="0".
				if (!target.hasDeltaTicks()) {
					return null;
				}
				return java.lang.Integer.valueOf(target.getDeltaTicks());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAnalysis target = (XMLAnalysis) object;
					// A null value returns early, so setDeltaTicks is never called and
					// hasDeltaTicks stays false.
					if (value == null) {
						return;
					}
					// The value must be an Integer. Any other type throws a ClassCastException,
					// which the catch below rethrows as an IllegalStateException with only the
					// message text.
					target.setDeltaTicks(((java.lang.Integer) value).intValue());
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Returns null because attribute values are built from text, not through this factory.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _startTick
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_startTick", "startTick", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAnalysis target = (XMLAnalysis) object;
				if (!target.hasStartTick()) {
					return null;
				}
				return java.lang.Integer.valueOf(target.getStartTick());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAnalysis target = (XMLAnalysis) object;
					if (value == null) {
						return;
					}
					target.setStartTick(((java.lang.Integer) value).intValue());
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

		//-- _usingDecision
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_usingDecision", "usingDecision", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAnalysis target = (XMLAnalysis) object;
				if (!target.hasUsingDecision()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getUsingDecision());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAnalysis target = (XMLAnalysis) object;
					if (value == null) {
						return;
					}
					target.setUsingDecision(((java.lang.Boolean) value).booleanValue());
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

		//-- _default
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_default", "default", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAnalysis target = (XMLAnalysis) object;
				if (!target.hasDefault()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getDefault());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAnalysis target = (XMLAnalysis) object;
					if (value == null) {
						return;
					}
					target.setDefault(((java.lang.Boolean) value).booleanValue());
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

		//-- _type
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_type", "type", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAnalysis target = (XMLAnalysis) object;
				return target.getType();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAnalysis target = (XMLAnalysis) object;
					// Unlike the primitive handlers, this one passes null through to setType
					// instead of returning early.
					target.setType((java.lang.String) value);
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

		//-- _windowSize
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_windowSize", "windowSize", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAnalysis target = (XMLAnalysis) object;
				if (!target.hasWindowSize()) {
					return null;
				}
				return java.lang.Integer.valueOf(target.getWindowSize());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAnalysis target = (XMLAnalysis) object;
					if (value == null) {
						return;
					}
					target.setWindowSize(((java.lang.Integer) value).intValue());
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

		//-- _file
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_file", "file", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAnalysis target = (XMLAnalysis) object;
				return target.getFile();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAnalysis target = (XMLAnalysis) object;
					target.setFile((java.lang.String) value);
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

		//-- _timeColumnName
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_timeColumnName", "timeColumnName", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAnalysis target = (XMLAnalysis) object;
				return target.getTimeColumnName();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAnalysis target = (XMLAnalysis) object;
					target.setTimeColumnName((java.lang.String) value);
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

		//-- _separatorString
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_separatorString", "separatorString", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAnalysis target = (XMLAnalysis) object;
				return target.getSeparatorString();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAnalysis target = (XMLAnalysis) object;
					target.setSeparatorString((java.lang.String) value);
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

		//-- _itemList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem.class, "_itemList", "item", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAnalysis target = (XMLAnalysis) object;
				// Hands Castor the whole collection returned by getItem, which it walks to write
				// one item element per entry.
				return target.getItem();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAnalysis target = (XMLAnalysis) object;
					// Called once for each item element read, so setValue adds to the list through
					// addItem instead of replacing it.
					target.addItem((de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Supplies the empty XMLAnalysisItem that the unmarshaller fills from an item
				// element before passing it to setValue.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem();
			}
		};
		desc.setHandler(handler);
		// Multivalued lets any number of item elements occur, zero included.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _decision
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall.class, "_decision", "decision", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLAnalysis target = (XMLAnalysis) object;
				return target.getDecision();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAnalysis target = (XMLAnalysis) object;
					target.setDecision((de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Elements need a fresh object to fill, unlike the attributes above, whose factory
				// returns null.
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
	 * Nothing in this class assigns identity, so this always delegates to the parent descriptor.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	/**
	 * Castor uses this class to create an object for each XMLAnalysis element it reads.
	 */
	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysis.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	/**
	 * The descriptor doubles as the TypeValidator, checking each registered field in turn.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
