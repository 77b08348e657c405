/*
 * Maps XMLExperiment to XML on top of the fields covered by the
 * XMLAbstractIdAndDocumentableDescriptor registered as parent. configurationFile and runCount are
 * attributes; simulationAction is a single child element and simulation a repeated one. Each field
 * has an anonymous handler that calls the experiment's accessors. runCount passes through a
 * nullable Integer, so an unset count is omitted on writing and a missing attribute leaves
 * hasRunCount false on reading. For the two element fields, the handlers create the empty child
 * object that Castor then fills.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLExperiment}: how its fields map to XML.
 */
public class XMLExperimentDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentableDescriptor {

	/**
	 * No prefix is assigned here, so getNameSpacePrefix returns null.
	 */
	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLExperimentDescriptor() {
		super();
		// Registers the parent descriptor without flattening, so the id and documentation fields
		// stay with it.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentableDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLExperiment";
		// The simulationAction element is placed before the simulation elements, in the order the
		// descriptors are added.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _configurationFile
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_configurationFile", "configurationFile", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLExperiment target = (XMLExperiment) object;
				// A null file name gives null, and so no configurationFile attribute.
				return target.getConfigurationFile();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLExperiment target = (XMLExperiment) object;
					target.setConfigurationFile((java.lang.String) value);
				} catch (final java.lang.Exception ex) {
					// Only the original exception's text survives in the IllegalStateException.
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

		//-- _runCount
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Integer.TYPE, "_runCount", "runCount", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLExperiment target = (XMLExperiment) object;
				// Example: if setRunCount was never called this returns null and no runCount
				// attribute is written; after setRunCount(0) it returns 0 and runCount="0" is
				// written.
				if (!target.hasRunCount()) {
					return null;
				}
				return java.lang.Integer.valueOf(target.getRunCount());
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLExperiment target = (XMLExperiment) object;
					// A missing runCount attribute leaves hasRunCount false and the count at 0.
					if (value == null) {
						return;
					}
					target.setRunCount(((java.lang.Integer) value).intValue());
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

		//-- _simulationAction
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall.class, "_simulationAction", "simulationAction", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLExperiment target = (XMLExperiment) object;
				// A null action gives no simulationAction element.
				return target.getSimulationAction();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLExperiment target = (XMLExperiment) object;
					target.setSimulationAction((de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Returns a new, empty XMLFunctionCall. Castor fills it from the simulationAction
				// element before handing it to setValue.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _simulationList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationID.class, "_simulationList", "simulation", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLExperiment target = (XMLExperiment) object;
				// Returns an array copy of the simulation IDs for Castor to write one by one.
				return target.getSimulation();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLExperiment target = (XMLExperiment) object;
					// Called once per simulation element and appends, so unmarshalling into an
					// experiment that already has simulations adds to them.
					target.addSimulation((de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationID) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Castor fills this empty XMLSimulationID from one simulation element.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationID();
			}
		};
		desc.setHandler(handler);
		// Multivalued: there is one simulation element per list item, both when reading and when
		// writing.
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
		// Falls back to the inherited identity while the local field is null.
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLExperiment.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor validates experiments itself, using its own field descriptors and the
		// parent's.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
