/*
 * Tells Castor's XML binding how XMLAgentClass maps to XML: element name XMLAgentClass in a fixed
 * namespace, extending the abstract object class descriptor, plus one repeated child element named
 * reasoning. The constructor builds that child's field descriptor and handler. The handler's
 * getValue and setValue call the agent class's array getter and single-item adder, so
 * unmarshalling appends one reasoning per element in document order. The overridden getters then
 * report the name, namespace, Java class and validator.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

@SuppressWarnings("all")public class XMLAgentClassDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractObjectClassDescriptor {
	private java.lang.String nsPrefix;
	private java.lang.String nsURI;
	private java.lang.String xmlName;
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLAgentClassDescriptor() {
		super();
		// Links the parent descriptor without flattening, so inherited fields stay described by
		// the parent instead of being copied here.
		this.setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractObjectClassDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLAgentClass";
		// Sequence compositor: child elements are expected in their declared order.
		this.setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.xml.XMLFieldHandler handler = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
		// Binds the _reasoningList field to element name reasoning, with XMLReasoning as the value
		// type.
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning.class, "_reasoningList", "reasoning", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public Object getValue(final Object object) throws IllegalStateException {
				final XMLAgentClass target = (XMLAgentClass) object;
				return target.getReasoning();
			}

			@Override
			public void setValue(final Object object, final Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLAgentClass target = (XMLAgentClass) object;
					target.addReasoning((de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning) value);
				} catch (final Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			@Override
			public Object newInstance(final Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning();
			}
		};
		desc.setHandler(handler);
		// Multivalued, so the array from getValue is written as repeated elements rather than a
		// single one.
		desc.setMultivalued(true);
		this.addFieldDescriptor(desc);
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// minOccurs 0 lets an agent class with no reasoning elements pass validation; no maximum
		// is set.
		fieldValidator.setMinOccurs(0);
		desc.setValidator(fieldValidator);
	}

	@Override
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	@Override
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	@Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	@Override
	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLAgentClass.class;
	}

	@Override
	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	@Override
	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	@Override
	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor serves as its own type validator, so validation uses the field validators
		// registered in the constructor.
		return this;
	}

	@Override
	public java.lang.String getXMLName() {
		return this.xmlName;
	}
}
