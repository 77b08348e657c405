/*
 * Tells Castor how an XMLFunctionCallInternGroup maps to XML as a choice of two fields: a call
 * element holding an XMLComposedFunctionCallIntern, or a constant held in an XMLTypeValueGroup
 * whose children sit directly in the enclosing element. Each field's handler reads and writes
 * through the group's getter and setter and creates an empty object of the field's type when
 * reading. The other methods report class, element name, namespace and validator to Castor.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLFunctionCallInternGroup}: how its fields map to XML.
 */
public class XMLFunctionCallInternGroupDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	/**
	 * Never assigned, so getNameSpacePrefix returns null.
	 */
	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	/**
	 * Never assigned, so getIdentity always returns the parent class's identity.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLFunctionCallInternGroupDescriptor() {
		super();
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLFunctionCallInternGroup";
		// Choice compositor: at most one field may be set. Example: call set and the value group
		// null passes validation; setting both makes validate throw.
		setCompositorAsChoice();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _call
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedFunctionCallIntern.class, "_call", "call", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLFunctionCallInternGroup target = (XMLFunctionCallInternGroup) object;
				return target.getCall();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLFunctionCallInternGroup target = (XMLFunctionCallInternGroup) object;
					target.setCall((de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedFunctionCallIntern) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Returns an empty nested call for Castor to fill from the call element's content.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedFunctionCallIntern();
			}
		};
		desc.setHandler(handler);
		// Single-valued: one call element at most, held in one field.
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _XMLTypeValueGroup
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup.class, "_XMLTypeValueGroup", "-error-if-this-is-used-", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLFunctionCallInternGroup target = (XMLFunctionCallInternGroup) object;
				return target.getXMLTypeValueGroup();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLFunctionCallInternGroup target = (XMLFunctionCallInternGroup) object;
					target.setXMLTypeValueGroup((de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Returns an empty value group for Castor to fill from the matching child
				// elements.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroup();
			}
		};
		desc.setHandler(handler);
		// Container: the value group's children are read and written directly inside the enclosing
		// element.
		desc.setContainer(true);
		// Attaches the value group's descriptor so Castor can recognise which elements belong to
		// this alternative.
		desc.setClassDescriptor(new de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeValueGroupDescriptor());
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

	}

	/**
	 * Returns null, so no access mode is declared.
	 */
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
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup.class;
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
