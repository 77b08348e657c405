/*
 * A Castor-bound XML element that carries a reference to an analysis as an untyped id. It can
 * write itself to a Writer or a SAX ContentHandler with namespaces suppressed, be read back from a
 * Reader, and be checked with Castor's Validator; isValid turns a ValidationException into false.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * A reference to an analysis.
 */
public class XMLAnalysisID extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {

	/**
	 * Stored as given, null included; only validate checks it.
	 */
	private java.lang.Object _id;

	public XMLAnalysisID() {
		super();
	}

	public java.lang.Object getId() {
		return this._id;
	}

	public void setId(final java.lang.Object vId) {
		this._id = vId;
	}

	public boolean isValid() {
		try {
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			// A failed validation is reported as false; the exception and its reason are dropped.
			return false;
		}
		return true;
	}

	/**
	 * Writes this element without namespaces, as the model files are written; the unmarshaller
	 * reads it back.
	 */
	public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller;
		try {
			marshaller = new org.exolab.castor.xml.Marshaller(out);
		} catch (final java.io.IOException ex) {
			// Creating the Marshaller on a Writer can throw IOException. It is wrapped so that
			// this variant declares only Castor exceptions.
			throw new org.exolab.castor.xml.MarshalException(ex);
		}
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	/**
	 * Unlike the Writer variant, this one lets IOException pass through to the caller.
	 */
	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID unmarshalXMLAnalysisID(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// unmarshal returns Object; the cast holds because this class is passed as the target
		// type.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
