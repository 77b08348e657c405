/*
 * Maps XMLIteratorType to an XMLIteratorType element whose content is one XMLTypeGroup written in
 * place. Unlike the keyType and valueType fields of the hash table type, the group here has no
 * wrapping element. Fields of the abstract type descriptor come in through super(), and a separate
 * parent instance is recorded for getExtends.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLIteratorType}: how its fields map to XML.
 */
public class XMLIteratorTypeDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeDescriptor {

	/**
	 * Never assigned in this class, so getNameSpacePrefix always returns null.
	 */
	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	/**
	 * Private and never assigned, so getIdentity always defers to the superclass.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLIteratorTypeDescriptor() {
		super();
		// Records the parent descriptor for getExtends without copying its fields.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLIteratorType";
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _XMLTypeGroup
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup.class, "_XMLTypeGroup", "-error-if-this-is-used-", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLIteratorType target = (XMLIteratorType) object;
				return target.getXMLTypeGroup();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLIteratorType target = (XMLIteratorType) object;
					// A value that is not an XMLTypeGroup throws ClassCastException, which is
					// rethrown as IllegalStateException with only its toString text.
					target.setXMLTypeGroup((de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Gives the unmarshaller an empty group to fill from the child content.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup();
			}
		};
		desc.setHandler(handler);
		// Container field: the group's own content is read and written directly inside
		// XMLIteratorType, without an element for the field itself.
		desc.setContainer(true);
		// Names the descriptor Castor should use for the group's content, since there is no
		// wrapping element for it to go by.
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

	/**
	 * With identity never set, the superclass answer is returned.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLIteratorType.class;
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
