/*
 * Tells Castor how XMLHolonSkillHashTable maps to XML: an element holding a repeating entry child
 * element and nothing else. The constructor registers one multivalued field descriptor whose
 * handler writes from an array copy of the entries and reads by appending each entry. The
 * remaining methods return the stored element name and namespace, a null prefix and the superclass
 * identity.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLHolonSkillHashTable}: how its fields map to XML.
 */
public class XMLHolonSkillHashTableDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	/**
	 * Never assigned, so it stays null and no prefix is reported.
	 */
	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	/**
	 * Never assigned here, so getIdentity always falls back to the superclass.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLHolonSkillHashTableDescriptor() {
		super();
		this.nsURI = "http://www.simsesam.de/schemas/holarchy";
		this.xmlName = "XMLHolonSkillHashTable";
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _entryList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillHashTableEntry.class, "_entryList", "entry", org.exolab.castor.xml.NodeType.Element);
		// newInstance supplies an empty entry for each entry element, Castor fills it, and
		// setValue appends it with addEntry; any failure is rethrown as IllegalStateException with
		// only the original text.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLHolonSkillHashTable target = (XMLHolonSkillHashTable) object;
				return target.getEntry();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLHolonSkillHashTable target = (XMLHolonSkillHashTable) object;
					target.addEntry((de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillHashTableEntry) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillHashTableEntry();
			}
		};
		desc.setHandler(handler);
		// Lets the entry element repeat any number of times.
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
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillHashTable.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor also acts as its own type validator.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
