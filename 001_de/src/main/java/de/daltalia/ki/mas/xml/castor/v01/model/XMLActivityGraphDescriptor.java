/*
 * Maps an activity graph to XML for Castor. The constructor builds the whole mapping once. It
 * links the parent node descriptor, sets name, namespace and a sequence compositor, then registers
 * one field descriptor per property. Each field has an anonymous handler that reads through a
 * getter and writes through a setter or an add method. The order of the addFieldDescriptor calls
 * fixes the child order: type attribute, then entry, exit and emergency activity, then the node,
 * chainRule, otherwiseChainRule, documentEdge and emergencyRule lists. A node can hold a
 * composedActivity that is itself a graph, so documents can nest graphs.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor class descriptor of {@link XMLActivityGraph}: how its fields map to XML.
 */
public class XMLActivityGraphDescriptor extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphNodeDescriptor {

	private java.lang.String nsPrefix;

	private java.lang.String nsURI;

	private java.lang.String xmlName;

	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public XMLActivityGraphDescriptor() {
		super();
		// Links the parent descriptor without flattening, so the inherited fields stay in the
		// parent and are reached through getExtends rather than being copied into this descriptor.
		setExtendsWithoutFlatten(new de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphNodeDescriptor());
		this.nsURI = "http://www.simsesam.de/schemas/model";
		this.xmlName = "XMLActivityGraph";
		// Sequence compositor: child elements are expected in the order their field descriptors
		// are added below, so reordering these blocks changes the expected document shape.
		setCompositorAsSequence();
		// desc and handler are reused for every block below; each block must call setHandler and
		// addFieldDescriptor before the next block overwrites them.
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		//-- _type
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_type", "type", org.exolab.castor.xml.NodeType.Attribute);
		// The graph's type is a String XML attribute named type. It is marked immutable because a
		// String is set as a whole value, with nothing for Castor to create and fill; this is also
		// why newInstance below returns null.
		desc.setImmutable(true);
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			// Castor hands in the object being marshalled; the cast relies on it being an
			// XMLActivityGraph, the class getJavaClass declares.
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActivityGraph target = (XMLActivityGraph) object;
				return target.getType();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				// Any failure in the cast or the setter, such as a ClassCastException for a
				// non-String value, is rethrown as an IllegalStateException that carries only the
				// original's toString text.
				try {
					final XMLActivityGraph target = (XMLActivityGraph) object;
					target.setType((java.lang.String) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Returns null because a String attribute value needs no instance built before it is
			// set.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _entryActivity
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf.class, "_entryActivity", "entryActivity", org.exolab.castor.xml.NodeType.Element);
		// entryActivity is a single XMLActivityGraphLeaf element. When reading, newInstance
		// supplies an empty leaf, which Castor fills from the element's content and then passes to
		// setValue.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActivityGraph target = (XMLActivityGraph) object;
				return target.getEntryActivity();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLActivityGraph target = (XMLActivityGraph) object;
					target.setEntryActivity((de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// A fresh leaf is created for each entryActivity element, so separately read graphs
			// never share one entry node instance.
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _exitActivity
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf.class, "_exitActivity", "exitActivity", org.exolab.castor.xml.NodeType.Element);
		// exitActivity follows the same pattern as entryActivity, with its own getter and setter
		// and the same leaf type.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActivityGraph target = (XMLActivityGraph) object;
				return target.getExitActivity();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLActivityGraph target = (XMLActivityGraph) object;
					target.setExitActivity((de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _emergencyActivity
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf.class, "_emergencyActivity", "emergencyActivity", org.exolab.castor.xml.NodeType.Element);
		// emergencyActivity is the third single leaf of the same type; being registered last of
		// the three, it comes after exitActivity in the sequence.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActivityGraph target = (XMLActivityGraph) object;
				return target.getEmergencyActivity();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLActivityGraph target = (XMLActivityGraph) object;
					target.setEmergencyActivity((de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		//-- _XMLActivityGraphNodeGroupList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup.class, "_XMLActivityGraphNodeGroupList", "node", org.exolab.castor.xml.NodeType.Element);
		// The _XMLActivityGraphNodeGroupList field is written as repeated elements named node, not
		// under the node group's own XML name; each node element becomes one
		// XMLActivityGraphNodeGroup.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActivityGraph target = (XMLActivityGraph) object;
				// Returns whatever the getter gives for the whole list; Castor writes each member
				// as one node element.
				return target.getXMLActivityGraphNodeGroup();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLActivityGraph target = (XMLActivityGraph) object;
					// setValue runs once per node element and hands each value to the add method;
					// for example, three node elements give three add calls.
					target.addXMLActivityGraphNodeGroup((de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup();
			}
		};
		desc.setHandler(handler);
		// Marks the field as a collection, which is why setValue adds rather than replaces.
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _chainRuleList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule.class, "_chainRuleList", "chainRule", org.exolab.castor.xml.NodeType.Element);
		// chainRule elements bind to a multivalued field of XMLChainRule objects, gathered one add
		// call per element like the node list.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActivityGraph target = (XMLActivityGraph) object;
				return target.getChainRule();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLActivityGraph target = (XMLActivityGraph) object;
					target.addChainRule((de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _otherwiseChainRuleList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge.class, "_otherwiseChainRuleList", "otherwiseChainRule", org.exolab.castor.xml.NodeType.Element);
		// otherwiseChainRule elements map to XMLOtherwiseActivityGraphEdge objects, not
		// XMLChainRule, so the two rule lists keep different types even though they sit side by
		// side.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActivityGraph target = (XMLActivityGraph) object;
				return target.getOtherwiseChainRule();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLActivityGraph target = (XMLActivityGraph) object;
					target.addOtherwiseChainRule((de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _documentEdgeList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentActivityGraphEdge.class, "_documentEdgeList", "documentEdge", org.exolab.castor.xml.NodeType.Element);
		// documentEdge elements map to XMLDocumentActivityGraphEdge objects and are passed to
		// addDocumentEdge one per element.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActivityGraph target = (XMLActivityGraph) object;
				return target.getDocumentEdge();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLActivityGraph target = (XMLActivityGraph) object;
					target.addDocumentEdge((de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentActivityGraphEdge) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentActivityGraphEdge();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

		//-- _emergencyRuleList
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule.class, "_emergencyRuleList", "emergencyRule", org.exolab.castor.xml.NodeType.Element);
		// emergencyRule is the last registered field, so with the sequence compositor these
		// elements come after all the others.
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public java.lang.Object getValue(final java.lang.Object object) throws IllegalStateException {
				final XMLActivityGraph target = (XMLActivityGraph) object;
				return target.getEmergencyRule();
			}

			public void setValue(final java.lang.Object object, final java.lang.Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					final XMLActivityGraph target = (XMLActivityGraph) object;
					target.addEmergencyRule((de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule) value);
				} catch (final java.lang.Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public java.lang.Object newInstance(final java.lang.Object parent) {
				return new de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule();
			}
		};
		desc.setHandler(handler);
		desc.setMultivalued(true);
		addFieldDescriptor(desc);

	}

	/**
	 * Returns null, so this descriptor specifies no access mode.
	 */
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	/**
	 * Returns the node descriptor linked in the constructor through setExtendsWithoutFlatten.
	 */
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return super.getExtends();
	}

	/**
	 * No code here sets identity, so the identity always comes from the parent chain.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		if (this.identity == null) {
			return super.getIdentity();
		}
		return this.identity;
	}

	public java.lang.Class getJavaClass() {
		return de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph.class;
	}

	/**
	 * Returns null, because nsPrefix is never assigned in this class.
	 */
	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	/**
	 * The descriptor itself serves as the validator, checking the fields registered in the
	 * constructor.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}

	/**
	 * Element name used when a graph is the document root; inside a node group the same graph
	 * appears as composedActivity instead.
	 */
	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
