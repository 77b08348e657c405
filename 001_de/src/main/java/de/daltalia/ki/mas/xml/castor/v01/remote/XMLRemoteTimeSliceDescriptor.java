/*
 * Builds, in its constructor, the Castor XML mapping for XMLRemoteTimeSlice: three integer
 * attributes, dow, start and end, each with an anonymous handler. When marshalling, each getValue
 * handler returns null for a field whose presence flag is clear, so only set fields are written.
 * When unmarshalling, each setValue handler skips a missing value and otherwise calls the setter,
 * which also sets the flag. The remaining methods report the class, element name, validator and
 * namespace fields to Castor.
 */
package de.daltalia.ki.mas.xml.castor.v01.remote;

/**
 * Castor class descriptor of {@link XMLRemoteTimeSlice}: how its fields map to XML.
 */
public class XMLRemoteTimeSliceDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLRemoteTimeSliceDescriptor() {
		super();
		// Element name Castor uses for this class.
		this.xmlName = "XMLRemoteTimeSlice";
		// Members are kept in the order their descriptors are added.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _dow
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_dow", "dow", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLRemoteTimeSlice target = (XMLRemoteTimeSlice) object;
				// An unset day yields null, so no dow attribute is written.
				if (!target.hasDow()) {
					return null;
				}
				return java.lang.Integer.valueOf(target.getDow());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLRemoteTimeSlice target = (XMLRemoteTimeSlice) object;
					// A missing dow attribute leaves the field and its flag unchanged.
					if (value == null) {
						return;
					}
					// Example: dow="3" arrives as Integer 3 and becomes setDow(3), after which
					// hasDow is true.
					target.setDow(((java.lang.Integer) value).intValue());
				} catch (final java.lang.Exception ex) {
					// A value that is not an Integer ends up here as an IllegalStateException
					// carrying only the message text.
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Nothing to create for a primitive attribute.
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _start
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_start", "start", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLRemoteTimeSlice target = (XMLRemoteTimeSlice) object;
				// An unset start yields null, so no start attribute is written.
				if (!target.hasStart()) {
					return null;
				}
				return java.lang.Integer.valueOf(target.getStart());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLRemoteTimeSlice target = (XMLRemoteTimeSlice) object;
					// A missing start attribute leaves the field and its flag as they were.
					if (value == null) {
						return;
					}
					target.setStart(((java.lang.Integer) value).intValue());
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

		//-- _end
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_end", "end", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLRemoteTimeSlice target = (XMLRemoteTimeSlice) object;
				// An unset end gives null and no attribute; a stored 0 with the flag set is still
				// written.
				if (!target.hasEnd()) {
					return null;
				}
				return java.lang.Integer.valueOf(target.getEnd());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLRemoteTimeSlice target = (XMLRemoteTimeSlice) object;
					// A missing end attribute changes nothing.
					if (value == null) {
						return;
					}
					// setEnd also raises the presence flag, so the value will be written again on
					// the next marshal.
					target.setEnd(((java.lang.Integer) value).intValue());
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

	}

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		// No access mode is given.
		return null;
	}

	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// identity is never assigned here, so the superclass's identity is returned.
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		// nsURI is never assigned, so no namespace URI is reported.
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor acts as its own type validator.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
