/*
 * Maps XMLIterator to an XMLIterator element in the model namespace. It adds no field descriptors,
 * so only the parent value descriptor's mapping applies.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLIterator}: how its fields map to XML.
 */
public class XMLIteratorDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValueDescriptor {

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

	public XMLIteratorDescriptor() {
		super();
		// Records the parent descriptor for getExtends without copying its fields.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractTypeValueDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLIterator";
		// Sets the compositor even though this class adds no fields of its own.
		setCompositorAsSequence();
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
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLIterator.class;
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
