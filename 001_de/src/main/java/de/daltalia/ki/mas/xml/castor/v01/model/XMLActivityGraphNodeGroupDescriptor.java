/*
 * Maps the four alternative children of a graph node for Castor. The constructor sets the name and
 * namespace URI, selects a choice compositor and registers one single-valued element field per
 * node kind. Each field's handler reads through a getter, writes through a setter and creates an
 * empty child object for Castor to fill. For example, node content with a decisionActivity child
 * makes Castor call newInstance for an XMLDecisionGraphLeaf, fill it, then pass it to
 * setDecisionActivity.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLActivityGraphNodeGroup}: how its fields map to XML.
 */
public class XMLActivityGraphNodeGroupDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLActivityGraphNodeGroupDescriptor() {
		super();
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLActivityGraphNodeGroup";
		// Choice compositor: the four element fields below are alternatives for one node, not a
		// sequence, so their registration order sets no element order.
		setCompositorAsChoice();
		// desc and handler are reassigned for each field; each block ends with setHandler and
		// addFieldDescriptor before the next block reuses them.
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _actionActivity
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLActionActivityGraphLeaf.class, "_actionActivity", "actionActivity", org.exolab.castor.xml.NodeType.Element);
		// actionActivity binds to an XMLActionActivityGraphLeaf.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActivityGraphNodeGroup target = (XMLActivityGraphNodeGroup) object;
				return target.getActionActivity();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				// Any exception from the cast or the setter is rethrown as an
				// IllegalStateException that carries only its toString text.
				try {
					final XMLActivityGraphNodeGroup target = (XMLActivityGraphNodeGroup) object;
					target.setActionActivity((de.daltalia.ki.mas.xml.castor.v01.model.XMLActionActivityGraphLeaf) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLActionActivityGraphLeaf();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _composedActivity
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph.class, "_composedActivity", "composedActivity", org.exolab.castor.xml.NodeType.Element);
		// composedActivity holds a full XMLActivityGraph, so reading it recurses into the graph
		// descriptor for the nested graph's attribute and lists.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActivityGraphNodeGroup target = (XMLActivityGraphNodeGroup) object;
				return target.getComposedActivity();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLActivityGraphNodeGroup target = (XMLActivityGraphNodeGroup) object;
					target.setComposedActivity((de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Creates a new empty graph for each composedActivity element; Castor fills it
				// before setValue stores it.
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _decisionActivity
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLDecisionGraphLeaf.class, "_decisionActivity", "decisionActivity", org.exolab.castor.xml.NodeType.Element);
		// decisionActivity binds to an XMLDecisionGraphLeaf.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActivityGraphNodeGroup target = (XMLActivityGraphNodeGroup) object;
				return target.getDecisionActivity();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLActivityGraphNodeGroup target = (XMLActivityGraphNodeGroup) object;
					target.setDecisionActivity((de.daltalia.ki.mas.xml.castor.v01.model.XMLDecisionGraphLeaf) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLDecisionGraphLeaf();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _documentationNode
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentationGraphLeaf.class, "_documentationNode", "documentationNode", org.exolab.castor.xml.NodeType.Element);
		// documentationNode binds to an XMLDocumentationGraphLeaf and, like the other three, is
		// single-valued.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActivityGraphNodeGroup target = (XMLActivityGraphNodeGroup) object;
				return target.getDocumentationNode();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLActivityGraphNodeGroup target = (XMLActivityGraphNodeGroup) object;
					target.setDocumentationNode((de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentationGraphLeaf) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentationGraphLeaf();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

	}

	/**
	 * Returns null, so no access mode is given.
	 */
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	/**
	 * identity stays null here, so the inherited identity is returned.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup.class;
	}

	/**
	 * Returns null, because nsPrefix is never set in this class.
	 */
	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	/**
	 * The descriptor acts as its own validator, applying the choice compositor to the four fields.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}

	/**
	 * Name for a standalone node group; inside a graph, the graph descriptor writes it as node.
	 */
	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
