/*
 * Holds one node of an activity graph in four optional slots, one per node kind: action, composed
 * activity (a nested graph), decision or documentation. When Castor reads a child element, it
 * fills the matching slot through that slot's setter. marshal writes out whichever slots are set.
 * The descriptor declares the slots a choice, but the setters here neither check nor clear the
 * other slots, so keeping a single slot set is left to callers and to validate.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * One node of an activity graph: an action, a composed activity, a decision or a documentation node.
 */
public class XMLActivityGraphNodeGroup extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLActionActivityGraphLeaf _actionActivity;

	/**
	 * A nested graph; this slot is what lets graphs contain graphs.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph _composedActivity;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLDecisionGraphLeaf _decisionActivity;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentationGraphLeaf _documentationNode;

	public XMLActivityGraphNodeGroup() {
		super();
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLActionActivityGraphLeaf getActionActivity() {
		return this._actionActivity;
	}

	/**
	 * Plain assignment; passing null clears the slot.
	 */
	public void setActionActivity(final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionActivityGraphLeaf vActionActivity) {
		this._actionActivity = vActionActivity;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph getComposedActivity() {
		return this._composedActivity;
	}

	public void setComposedActivity(final de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph vComposedActivity) {
		this._composedActivity = vComposedActivity;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLDecisionGraphLeaf getDecisionActivity() {
		return this._decisionActivity;
	}

	public void setDecisionActivity(final de.daltalia.ki.mas.xml.castor.v01.model.XMLDecisionGraphLeaf vDecisionActivity) {
		this._decisionActivity = vDecisionActivity;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentationGraphLeaf getDocumentationNode() {
		return this._documentationNode;
	}

	public void setDocumentationNode(final de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentationGraphLeaf vDocumentationNode) {
		this._documentationNode = vDocumentationNode;
	}

	/**
	 * Returns false only on a ValidationException from validate; other exceptions propagate.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Writes this element without namespaces: the descriptors bind the child elements without a
	 * namespace, so only an unqualified document reads back.
	 */
	public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller;
		try {
			marshaller = new org.exolab.castor.xml.Marshaller(out);
		} catch (final java.io.IOException ex) {
			throw new org.exolab.castor.xml.MarshalException(ex);
		}
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	/**
	 * SAX form of marshal, with the same namespace suppression as the Writer form.
	 */
	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	/**
	 * Reads a standalone node group; inside a graph the same content appears under the element
	 * name node.
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup unmarshalXMLActivityGraphNodeGroup(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup.class, reader);
	}

	/**
	 * Creates a new Validator per call, applying the choice-based descriptor of this class.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
