/*
 * Tells Castor how an XMLSimulation is read from and written to XML. The constructor registers one
 * field descriptor per member, each paired with an anonymous handler: getValue reads the member
 * when marshalling, setValue stores a parsed value when unmarshalling, and newInstance supplies
 * the empty child object that Castor fills for element fields. Two members become attributes and
 * six become child elements, and the sequence compositor expects those elements in the order they
 * are registered. Members inherited from the id-and-documentable parent are described by the
 * linked parent descriptor.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLSimulation}: how its fields map to XML.
 */
public class XMLSimulationDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentableDescriptor {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLSimulationDescriptor() {
		super();
		// Without flattening, the parent's fields stay described by the parent descriptor rather
		// than being copied here.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentableDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLSimulation";
		setCompositorAsSequence();
		// desc and handler are reused for each member in turn; each block builds one descriptor
		// completely and hands it to addFieldDescriptor before the next block overwrites both
		// variables.
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _startSituationID
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Object.class, "_startSituationID", "startSituationID", org.exolab.castor.xml.NodeType.Attribute);
		// The start situation is typed as Object and flagged as a reference below, so Castor
		// treats the attribute text as an ID and resolves it to the object that carries that ID.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSimulation target = (XMLSimulation) object;
				return target.getStartSituationID();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSimulation target = (XMLSimulation) object;
					target.setStartSituationID((java.lang.Object) value);
				} catch (final java.lang.Exception ex) {
					// Any failure in the cast or the setter, such as a value of the wrong type,
					// reaches Castor as an IllegalStateException that carries only the original
					// exception's toString text, not the exception itself as a cause.
					throw new IllegalStateException(ex.toString());
				}
			}

			// A referenced object is looked up rather than built, so the handler creates no
			// instance.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setReference(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _test
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_test", "test", org.exolab.castor.xml.NodeType.Attribute);
		// A boxed Boolean cannot be changed in place, so the value is marked immutable and is
		// always replaced as a whole through setValue.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSimulation target = (XMLSimulation) object;
				// Returning null when hasTest is false leaves the test attribute out, so a flag
				// that was never set is not written as a value.
				if (!target.hasTest()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getTest());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSimulation target = (XMLSimulation) object;
					// A missing value returns early and leaves the flag and hasTest as they were;
					// without this check, unboxing null would fail and be reported as an
					// IllegalStateException.
					if (value == null) {
						return;
					}
					target.setTest(((java.lang.Boolean) value).booleanValue());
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

		//-- _analysisList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID.class, "_analysisList", "analysis", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			// For this multivalued field, getValue returns what getAnalysis gives for all entries,
			// while setValue is called once per analysis element and appends it through
			// addAnalysis.
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSimulation target = (XMLSimulation) object;
				return target.getAnalysis();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSimulation target = (XMLSimulation) object;
					target.addAnalysis((de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Castor fills this empty XMLAnalysisID from the element's content and then passes it
			// to setValue.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID();
			}
		};
		desc.setHandler(handler);
		// Because the field is multivalued, three analysis elements lead to three separate
		// setValue calls, one per element.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _endfunctionList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall.class, "_endfunctionList", "endfunction", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			// Uses the same list pattern as analysis: each endfunction element becomes one
			// XMLNamedFunctionCall that is appended through addEndfunction.
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSimulation target = (XMLSimulation) object;
				return target.getEndfunction();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSimulation target = (XMLSimulation) object;
					target.addEndfunction((de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _situation
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation.class, "_situation", "situation", org.exolab.castor.xml.NodeType.Element);
		// This is a single-valued element, so each setValue call replaces the held situation
		// instead of adding to it.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSimulation target = (XMLSimulation) object;
				return target.getSituation();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSimulation target = (XMLSimulation) object;
					target.setSituation((de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _nameCall
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall.class, "_nameCall", "nameCall", org.exolab.castor.xml.NodeType.Element);
		// nameCall holds one plain XMLFunctionCall, unlike the list fields, which hold named
		// calls; it is stored through setNameCall.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSimulation target = (XMLSimulation) object;
				return target.getNameCall();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSimulation target = (XMLSimulation) object;
					target.setNameCall((de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall) value);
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

		//-- _duringRunTestList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall.class, "_duringRunTestList", "duringRunTest", org.exolab.castor.xml.NodeType.Element);
		// duringRunTest here and afterRunTest below share the XMLNamedFunctionCall type with
		// endfunction, but each feeds its own list through its own add method.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSimulation target = (XMLSimulation) object;
				return target.getDuringRunTest();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSimulation target = (XMLSimulation) object;
					target.addDuringRunTest((de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _afterRunTestList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall.class, "_afterRunTestList", "afterRunTest", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLSimulation target = (XMLSimulation) object;
				return target.getAfterRunTest();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLSimulation target = (XMLSimulation) object;
					target.addAfterRunTest((de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall();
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

	/**
	 * Falls back to the superclass identity while the local identity field is null.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	/**
	 * The descriptor acts as its own TypeValidator, so the field descriptors registered in the
	 * constructor drive the validation of XMLSimulation instances.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
