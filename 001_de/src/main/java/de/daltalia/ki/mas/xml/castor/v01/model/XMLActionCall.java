package de.daltalia.ki.mas.xml.castor.v01.model;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class XMLActionCall.
 */
@SuppressWarnings("serial")
public class XMLActionCall extends de.daltalia.ki.mas.xml.castor.XMLRootObject
		implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _action
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall _action;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public XMLActionCall() {
		// The action starts as null and stays null until setAction or unmarshalling assigns it.
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'action'.
	 * 
	 * @return the value of field 'Action'.
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall getAction() {
		return this._action;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// The failure reason is dropped here. Call validate directly to get the
		// ValidationException.
		try {
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * 
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown
	 *             during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the
	 *             schema
	 */
	public void marshal(final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, out);
	}

	/**
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 *             if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the
	 *             schema
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown
	 *             during marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, handler);
	}

	/**
	 * Sets the value of field 'action'.
	 * 
	 * @param action the value of field 'action'.
	 */
	public void setAction(
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall action) {
		// A null argument is stored as given, which clears the action.
		this._action = action;
	}

	/**
	 * Method unmarshalXMLActionCall.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown
	 *             during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the
	 *             schema
	 * @return the unmarshaled
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall unmarshalXMLActionCall(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall) Unmarshaller
				.unmarshal(
						de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall.class,
						reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the
	 *             schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator =
				new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
