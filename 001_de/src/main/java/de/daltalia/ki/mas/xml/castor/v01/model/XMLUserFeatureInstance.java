package de.daltalia.ki.mas.xml.castor.v01.model;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

/**
 * An actual instance of a class of user-defined features.
 */
@SuppressWarnings({ "serial", "unused", "rawtypes" })
public class XMLUserFeatureInstance extends XMLFeatureInstance implements Serializable {

	/**
	 * The reference to the corresponding class of this feature instance.
	 */
	private Object _featureClassID;
	// Cached class object, filled on the first unmarshal call.
	static Class xmlUserFeatureInstanceType;

	/**
	 * @return The reference to the corresponding class of this feature instance.
	 */
	public Object getFeatureClassID() {
		return this._featureClassID;
	}

	/**
	 * @return true, if the feature instance is a valid XML object, false if not.
	 */
	public boolean isValid() {
		// A validation failure gives false and the exception itself is discarded.
		try {
			validate();
		} catch (ValidationException vex) {
			return false;
		}

		return true;
	}

	/**
	 * Writes this object as XML to a writer instance.
	 * 
	 * @param out The XML writer, this object is written to.
	 */
	public void marshal(Writer out) throws MarshalException, ValidationException {
		Marshaller.marshal(this, out);
	}

	/**
	 * Writes this object as XML by content handler.
	 * 
	 * @param handler The XML content handler, this object is written to.
	 */
	public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	/**
	 * Sets the reference to the corresponding feature class.
	 * @param featureClassID The reference to the corresponding feature class.
	 */
	public void setFeatureClassID(Object featureClassID) {
		// Stored as given, with no check that the reference can be resolved.
		this._featureClassID = featureClassID;
	}

	/**
	 * Parses an XML reader and converts it into an instance of this class.
	 * @param reader The reader to parse.
	 * @return The converted feature instance.
	 */
	public static XMLUserFeatureInstance unmarshalXMLUserFeatureInstance(Reader reader)
			throws MarshalException, ValidationException {
		// Loads the class by name once, caches it, and builds the instance from the XML text.
		return (XMLUserFeatureInstance) Unmarshaller
				.unmarshal((xmlUserFeatureInstanceType == null
						? (xmlUserFeatureInstanceType = loadClass(
								"de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureInstance"))
						: xmlUserFeatureInstanceType), reader);
	}

	/**
	 * Validates this feature instance.
	 * @throws ValidationException If this feature instance is not valid.
	 */
	public void validate() throws ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
