/*
 * Wraps one XMLFunctionCallInternGroup, which holds the real content of a function call, and maps
 * it to and from XML through Castor and XMLFunctionCallDescriptor. Because the descriptor marks
 * the group as a container, the group's own children appear directly inside the XMLFunctionCall
 * element, with no element for the group itself. Checking, writing and reading are handed to
 * Castor's Validator, Marshaller and Unmarshaller.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * A function call: either a call of a function or a constant value.
 */
public class XMLFunctionCall extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {

	/**
	 * The call's content; null until set or read. Whether it is a nested call or a constant is
	 * decided inside the group.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup _XMLFunctionCallInternGroup;

	public XMLFunctionCall() {
		super();
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup getXMLFunctionCallInternGroup() {
		return this._XMLFunctionCallInternGroup;
	}

	public void setXMLFunctionCallInternGroup(final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup vXMLFunctionCallInternGroup) {
		this._XMLFunctionCallInternGroup = vXMLFunctionCallInternGroup;
	}

	public boolean isValid() {
		// Only a ValidationException turns into false; other exceptions pass through.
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
		// An IOException from building the Marshaller is rethrown wrapped in a MarshalException.
		try {
			marshaller = new org.exolab.castor.xml.Marshaller(out);
		} catch (final java.io.IOException ex) {
			throw new org.exolab.castor.xml.MarshalException(ex);
		}
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall unmarshalXMLFunctionCall(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor builds a new XMLFunctionCall from the reader, filling the group from the
		// element's direct children.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		// Checks this object against the rules XMLFunctionCallDescriptor declares and throws if
		// one fails.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
