/*
 * Tells Castor how XMLRemoteInfo maps to XML: an unnamespaced root element whose fields are all
 * attributes. The constructor builds one field descriptor per field, each with an anonymous
 * handler that routes Castor's reads to the getters and its writes to the setters. The handlers
 * for the primitive fields translate between presence markers and null. An unset value reads as
 * null, so the attribute is left out, and a null value never calls the setter, so the marker stays
 * false. The start-date handler is wrapped by Castor's date handler, which converts between Date
 * and attribute text.
 */
package de.daltalia.ki.mas.xml.castor.v01.remote;

/**
 * Castor class descriptor of {@link XMLRemoteInfo}: how its fields map to XML.
 */
public class XMLRemoteInfoDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLRemoteInfoDescriptor() {
		super();
		// No namespace URI is assigned, so getNameSpaceURI returns null.
		this.xmlName = "XMLRemoteInfo";
		// The sequence order governs child elements only. Every field here is an attribute, and
		// XML attributes carry no order.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _machineName
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_machineName", "machineName", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLRemoteInfo target = (XMLRemoteInfo) object;
				// Returns null for an unset name, which leaves the attribute out.
				return target.getMachineName();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLRemoteInfo target = (XMLRemoteInfo) object;
					// A value that is not a String raises ClassCastException, which is rethrown
					// below.
					target.setMachineName((java.lang.String) value);
				} catch (final java.lang.Exception ex) {
					// Every handler rethrows failures as IllegalStateException with only the
					// original's text, so the original exception is not attached as the cause.
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Attribute values are simple types, so there is no child object to create.
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _state
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_state", "state", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLRemoteInfo target = (XMLRemoteInfo) object;
				// An unset state reads as null and is not written. A state of 0 that was set is
				// still written, because only the marker decides.
				if (!target.hasState()) {
					return null;
				}
				return java.lang.Integer.valueOf(target.getState());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLRemoteInfo target = (XMLRemoteInfo) object;
					// Without this guard, unboxing null would throw NullPointerException.
					// Returning early keeps hasState false.
					if (value == null) {
						return;
					}
					// setState also sets the marker; for example, an attribute value of 2 gives
					// getState() 2 and hasState() true.
					target.setState(((java.lang.Integer) value).intValue());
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

		//-- _ticks
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_ticks", "ticks", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLRemoteInfo target = (XMLRemoteInfo) object;
				// Same presence rule as state: a deleted tick count is left out even though its
				// last value is kept.
				if (!target.hasTicks()) {
					return null;
				}
				return java.lang.Integer.valueOf(target.getTicks());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLRemoteInfo target = (XMLRemoteInfo) object;
					// A null value leaves hasTicks false and the old tick value in place.
					if (value == null) {
						return;
					}
					target.setTicks(((java.lang.Integer) value).intValue());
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

		//-- _experimentName
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_experimentName", "experimentName", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLRemoteInfo target = (XMLRemoteInfo) object;
				return target.getExperimentName();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLRemoteInfo target = (XMLRemoteInfo) object;
					// Stored as given; a null value clears the name.
					target.setExperimentName((java.lang.String) value);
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

		//-- _simulationName
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_simulationName", "simulationName", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLRemoteInfo target = (XMLRemoteInfo) object;
				// Returns null while no simulation name was set, which leaves the attribute out.
				return target.getSimulationName();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLRemoteInfo target = (XMLRemoteInfo) object;
					target.setSimulationName((java.lang.String) value);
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

		//-- _modelFile
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_modelFile", "modelFile", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLRemoteInfo target = (XMLRemoteInfo) object;
				// Returns null while no model file was set, which leaves the attribute out.
				return target.getModelFile();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLRemoteInfo target = (XMLRemoteInfo) object;
					target.setModelFile((java.lang.String) value);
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

		//-- _objectCount
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_objectCount", "objectCount", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLRemoteInfo target = (XMLRemoteInfo) object;
				// An unset count reads as null and is not written, while an explicitly set 0 is
				// written.
				if (!target.hasObjectCount()) {
					return null;
				}
				return java.lang.Integer.valueOf(target.getObjectCount());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLRemoteInfo target = (XMLRemoteInfo) object;
					if (value == null) {
						return;
					}
					// The cast expects Integer. Any other type fails here and surfaces as
					// IllegalStateException.
					target.setObjectCount(((java.lang.Integer) value).intValue());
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

		//-- _secondsPerTick
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Double.TYPE, "_secondsPerTick", "secondsPerTick", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLRemoteInfo target = (XMLRemoteInfo) object;
				// Same presence rule as the other primitives: an absent rate is not written at
				// all, while a set rate of 0.0 is.
				if (!target.hasSecondsPerTick()) {
					return null;
				}
				return java.lang.Double.valueOf(target.getSecondsPerTick());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLRemoteInfo target = (XMLRemoteInfo) object;
					if (value == null) {
						return;
					}
					// Unboxes the value and marks the rate present; for example, 0.5 gives
					// getSecondsPerTick() 0.5 and hasSecondsPerTick() true.
					target.setSecondsPerTick(((java.lang.Double) value).doubleValue());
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

		//-- _simStartDate
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.util.Date.class, "_simStartDate", "simStartDate", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLRemoteInfo target = (XMLRemoteInfo) object;
				// Returns the stored Date itself; null leaves the attribute out.
				return target.getSimStartDate();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLRemoteInfo target = (XMLRemoteInfo) object;
					// Receives a Date that the wrapping DateFieldHandler has already converted
					// from the attribute text.
					target.setSimStartDate((java.util.Date) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		// Wraps the plain handler so Castor converts between Date and date-time text. The wrapper
		// is assigned before setHandler below so that the descriptor holds the wrapper rather than
		// the plain handler.
		handler = new org.exolab.castor.xml.handlers.DateFieldHandler(handler);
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

	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// identity is never assigned in this class, so this always returns the parent's identity.
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteInfo.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// Acts as its own type validator, so validation checks the field descriptors built in the
		// constructor.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
