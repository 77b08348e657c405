package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Class XMLSimulationType.
 */
public class XMLSimulationType extends
		de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractType implements
		java.io.Serializable {

	/**
	 * Lazily filled by unmarshalXMLSimulationType so the class is looked up only once.
	 */
	static Class simulationTypeClass;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public XMLSimulationType() {
		super();
	} // -- de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationType()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Converts a validation failure into false; any other exception still propagates.
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	} // -- boolean isValid()

	/**
	 * Method marshal.
	 * 
	 * @param out
	 */
	public void marshal(java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	} // -- void marshal(java.io.Writer)

	/**
	 * Method marshal.
	 * 
	 * @param handler
	 */
	public void marshal(org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	} // -- void marshal(org.xml.sax.ContentHandler)

	/**
	 * Method unmarshalXMLSimulationType.
	 * 
	 * @param reader
	 * @return the unmarshaled
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationType
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationType unmarshalXMLSimulationType(
			java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Unmarshals into this type only; the cast holds because the target class passed is this
		// class.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationType) org.exolab.castor.xml.Unmarshaller
				.unmarshal(
						de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationType.simulationTypeClass == null ? (de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationType.simulationTypeClass = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationType"))
								: de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationType.simulationTypeClass,
						reader);
	} // -- de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationType
		// unmarshalXMLSimulationType(java.io.Reader)

	/**
	 * Method validate.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A fresh Validator per call, so nothing is shared between validations.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	} // -- void validate()

	/**
	 * Loads the named class, turning a missing class into a
	 * NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError()
					.initCause(e);
		}
	}

}
