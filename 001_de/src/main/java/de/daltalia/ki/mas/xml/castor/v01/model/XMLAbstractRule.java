/*
 * Holds one rule of an activity graph: its own name and documentation, a reference to the activity
 * it leads to, a precondition call and, for stochastic rules, a second call. The isStochastic flag
 * keeps a separate has-flag, so an unset flag can be told apart from false; the descriptor uses it
 * to leave the attribute out. Instances are read and written through Castor using the mapping in
 * XMLAbstractRuleDescriptor.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Base of the rules of an activity graph: the target node, the precondition and, for stochastic rules, the probability.
 */
public class XMLAbstractRule extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphEdge implements java.io.Serializable {

	private java.lang.String _name;

	private java.lang.String _documentation;

	/**
	 * Typed Object because Castor resolves the toActivityID attribute to the element whose id
	 * matches, and stores that object here rather than the id string.
	 */
	private java.lang.Object _toActivityID;

	/**
	 * Null when the rule has no precondition element.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall _precondition;

	private boolean _isStochastic;

	/**
	 * True only after setIsStochastic; deleteIsStochastic clears it without resetting
	 * _isStochastic.
	 */
	private boolean _has_isStochastic;

	/**
	 * Set independently of _isStochastic; no code here ties the two together.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall _stochastic;

	public XMLAbstractRule() {
		super();
	}

	public java.lang.String getName() {
		return this._name;
	}

	public void setName(final java.lang.String vName) {
		this._name = vName;
	}

	public java.lang.String getDocumentation() {
		return this._documentation;
	}

	public void setDocumentation(final java.lang.String vDocumentation) {
		this._documentation = vDocumentation;
	}

	public java.lang.Object getToActivityID() {
		return this._toActivityID;
	}

	public void setToActivityID(final java.lang.Object vToActivityID) {
		this._toActivityID = vToActivityID;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall getPrecondition() {
		return this._precondition;
	}

	public void setPrecondition(final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall vPrecondition) {
		this._precondition = vPrecondition;
	}

	/**
	 * Example: setIsStochastic(true) followed by deleteIsStochastic() leaves hasIsStochastic false
	 * while getIsStochastic still returns true, so callers must check hasIsStochastic first.
	 */
	public void deleteIsStochastic() {
		this._has_isStochastic = false;
	}

	public boolean getIsStochastic() {
		return this._isStochastic;
	}

	public boolean hasIsStochastic() {
		return this._has_isStochastic;
	}

	/**
	 * Setting false still marks the flag as present, so the attribute is written as false.
	 */
	public void setIsStochastic(final boolean vIsStochastic) {
		this._isStochastic = vIsStochastic;
		this._has_isStochastic = true;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall getStochastic() {
		return this._stochastic;
	}

	public void setStochastic(final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall vStochastic) {
		this._stochastic = vStochastic;
	}

	/**
	 * Returns false only when validate throws a ValidationException.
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
	 * Works like the Writer variant, but passes an IOException through unwrapped.
	 */
	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	/**
	 * Castor resolves toActivityID by matching ids within the document being read.
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractRule unmarshalXMLAbstractRule(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractRule) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractRule.class, reader);
	}

	/**
	 * A fresh Validator checks this rule against the fields of XMLAbstractRuleDescriptor.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
