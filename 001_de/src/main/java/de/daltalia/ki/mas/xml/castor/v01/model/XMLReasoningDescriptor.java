/*
 * Tells Castor how XMLReasoning maps to XML: three child elements, activityGraph, composedActivity
 * and a repeated updateAction, registered in that order under a sequence compositor. When
 * marshalling, each field handler reads through the matching XMLReasoning getter. When
 * unmarshalling, newInstance builds the empty child object that Castor fills and then hands to
 * setValue. The remaining getters report the class, element name and namespace fixed in the
 * constructor.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLReasoning}: how its fields map to XML.
 */
public class XMLReasoningDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLReasoningDescriptor() {
		super();
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLReasoning";
		// Sequence: the child elements are expected in the order their descriptors are added
		// below.
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _activityGraph
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph.class, "_activityGraph", "activityGraph", org.exolab.castor.xml.NodeType.Element);
		// Handler for the single activityGraph element. getValue returns the stored graph, which
		// is null when unset.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLReasoning target = (XMLReasoning) object;
				return target.getActivityGraph();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLReasoning target = (XMLReasoning) object;
					// The cast throws ClassCastException for anything but an XMLActivityGraph, and
					// the catch rethrows it as IllegalStateException with only its text. Null is
					// stored as is.
					target.setActivityGraph((de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Gives Castor an empty graph to fill from the element's content before setValue
				// stores it.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _composedActivity
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph.class, "_composedActivity", "composedActivity", org.exolab.castor.xml.NodeType.Element);
		// This handler touches only composedActivity, so the two graphs are read and written
		// independently.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLReasoning target = (XMLReasoning) object;
				return target.getComposedActivity();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLReasoning target = (XMLReasoning) object;
					target.setComposedActivity((de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _updateActionList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall.class, "_updateActionList", "updateAction", org.exolab.castor.xml.NodeType.Element);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLReasoning target = (XMLReasoning) object;
				// Marshalling gets the whole list as a copied array and writes one updateAction
				// element per entry, in list order.
				return target.getUpdateAction();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLReasoning target = (XMLReasoning) object;
					// Unmarshalling calls setValue once per updateAction element and appends each
					// one, so document order becomes list order. The list is not cleared first.
					target.addUpdateAction((de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall();
			}
		};
		desc.setHandler(handler);
		// Multivalued: Castor treats the array from getValue as many elements and calls setValue
		// once per element.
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
		// Falls back to the inherited identity while the identity field is null.
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLReasoning.class;
	}

	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor itself validates XMLReasoning instances.
		return this;
	}

	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
