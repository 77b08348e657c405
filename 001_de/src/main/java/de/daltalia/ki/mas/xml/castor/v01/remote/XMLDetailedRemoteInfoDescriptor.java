/*
 * Tells Castor how XMLDetailedRemoteInfo maps to XML: a root element name with no namespace and
 * two child elements in sequence. These are a single detailedInfo text and a repeatable
 * variableInfo. Each field descriptor carries a handler that routes Castor's reads and writes to
 * the class's accessors. When writing, the list handler returns the whole array and Castor emits
 * one element per entry. When reading, Castor calls newInstance for each variableInfo element and
 * passes the filled object to setValue, which appends it.
 */
package de.daltalia.ki.mas.xml.castor.v01.remote;

/**
 * Castor class descriptor of {@link XMLDetailedRemoteInfo}: how its fields map to XML.
 */
public class XMLDetailedRemoteInfoDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLDetailedRemoteInfoDescriptor() {
		super();
		// No namespace URI is assigned, unlike the model descriptors, so getNameSpaceURI returns
		// null.
		this.xmlName = "XMLDetailedRemoteInfo";
		// detailedInfo is expected before the variableInfo elements.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _detailedInfo
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_detailedInfo", "detailedInfo", org.exolab.castor.xml.NodeType.Element);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLDetailedRemoteInfo target = (XMLDetailedRemoteInfo) object;
				// Returns null while no text was set, which leaves the element out.
				return target.getDetailedInfo();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLDetailedRemoteInfo target = (XMLDetailedRemoteInfo) object;
					target.setDetailedInfo((java.lang.String) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// The element's text becomes a String directly, so no child object is created.
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _variableInfoList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo.class, "_variableInfoList", "variableInfo", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLDetailedRemoteInfo target = (XMLDetailedRemoteInfo) object;
				// Returns a fresh array copy; an empty list produces no variableInfo elements.
				return target.getVariableInfo();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLDetailedRemoteInfo target = (XMLDetailedRemoteInfo) object;
					// Appends rather than replaces, so each parsed element adds one entry after
					// those already present, in document order.
					target.addVariableInfo((de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// A fresh, empty entry that Castor fills from the element's content before handing
				// it to setValue.
				return new de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo();
			}
		};
		desc.setHandler(handler);
		// Marks the field as a collection, so the element may repeat and setValue runs once per
		// occurrence.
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
		// identity is never assigned in this class, so this always returns the parent's identity.
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.remote.XMLDetailedRemoteInfo.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// Acts as its own type validator, so validation checks the two field descriptors built in
		// the constructor.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
