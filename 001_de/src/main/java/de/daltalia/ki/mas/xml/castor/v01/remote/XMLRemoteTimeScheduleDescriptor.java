/*
 * Builds, in its constructor, the Castor XML mapping for XMLRemoteTimeSchedule: one attribute for
 * the automatic flag and a repeated slice element. Each comes with an anonymous handler that moves
 * values between the object and the XML. Castor calls getValue when marshalling, and newInstance
 * and setValue when unmarshalling. The remaining methods report the bound class, the element name,
 * the validator and the namespace fields to Castor.
 */
package de.daltalia.ki.mas.xml.castor.v01.remote;

/**
 * Castor class descriptor of {@link XMLRemoteTimeSchedule}: how its fields map to XML.
 */
public class XMLRemoteTimeScheduleDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLRemoteTimeScheduleDescriptor() {
		super();
		this.xmlName = "XMLRemoteTimeSchedule";
		// Child elements are expected in the order their field descriptors are added below.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _automaticSchedule
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Boolean.TYPE, "_automaticSchedule", "automaticSchedule", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLRemoteTimeSchedule target = (XMLRemoteTimeSchedule) object;
				// Returning null for an unset flag gives Castor no value to write for the
				// attribute, so false is never written in place of "unset".
				if (!target.hasAutomaticSchedule()) {
					return null;
				}
				return java.lang.Boolean.valueOf(target.getAutomaticSchedule());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLRemoteTimeSchedule target = (XMLRemoteTimeSchedule) object;
					// A missing attribute leaves both the flag and its presence marker as they
					// were.
					if (value == null) {
						return;
					}
					target.setAutomaticSchedule(((java.lang.Boolean) value).booleanValue());
				} catch (final java.lang.Exception ex) {
					// Any failure, such as a value that is not a Boolean, is rethrown with only
					// its text.
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// A primitive attribute has no object for Castor to create.
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _sliceList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice.class, "_sliceList", "slice", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLRemoteTimeSchedule target = (XMLRemoteTimeSchedule) object;
				// Gives Castor an array copy of all slices, one entry per element it writes.
				return target.getSlice();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLRemoteTimeSchedule target = (XMLRemoteTimeSchedule) object;
					target.addSlice((de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Castor fills this new slice through its own descriptor before handing it to
				// setValue.
				return new de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice();
			}
		};
		desc.setHandler(handler);
		// Multivalued makes Castor pass the slices one at a time to setValue instead of a whole
		// collection.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

	}

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		// No access mode is given for this class.
		return null;
	}

	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// identity is never assigned in this class, so the superclass's identity is what Castor
		// receives.
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSchedule.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		// nsURI is never assigned, so no namespace URI is reported, in line with the marshal
		// methods suppressing namespaces.
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor serves as its own type validator.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
