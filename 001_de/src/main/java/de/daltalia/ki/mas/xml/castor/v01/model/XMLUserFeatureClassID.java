package de.daltalia.ki.mas.xml.castor.v01.model;

import de.daltalia.ki.mas.xml.castor.XMLRootObject;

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
 * Representation of a reference to an XMLUserFeatureClass. This reference
 * contains the XML ID of the referenced object. To receive the
 * XMLUserFeatureClass, this reference must be resolved.
 */
@SuppressWarnings({ "serial", "unused", "rawtypes" })
public class XMLUserFeatureClassID extends XMLRootObject implements Serializable {

	/**
	 * The XML ID of the referenced {@link XMLUserFeatureClass}.
	 */
	private Object _id;
	// Cached class object, filled on the first unmarshal call.
	static Class xmlUserFeatureClassIDType;

	/**
	 * @return the XML ID of the referenced {@link XMLUserFeatureClass}.
	 */
	public Object getId() {
		return this._id;
	}

	// Returns false instead of throwing; call validate() to see why validation failed.
	public boolean isValid() {
		try {
			validate();
		} catch (ValidationException vex) {
			return false;
		}

		return true;
	}

	public void marshal(Writer out) throws MarshalException, ValidationException {
		Marshaller.marshal(this, out);
	}

	public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	/**
	 * Sets the XML ID of the referenced {@link XMLUserFeatureClass}.
	 * @param id The XML ID of referenced {@link XMLUserFeatureClass}.
	 */
	public void setId(Object id) {
		// No check is made that the id refers to an existing XMLUserFeatureClass.
		this._id = id;
	}

	public static XMLUserFeatureClassID unmarshalXMLUserFeatureClassID(Reader reader)
			throws MarshalException, ValidationException {
		// Loads the class by name once, caches it, and parses the reader into a new reference.
		return (XMLUserFeatureClassID) Unmarshaller
				.unmarshal((xmlUserFeatureClassIDType == null
						? (xmlUserFeatureClassIDType = loadClass(
								"de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClassID"))
						: xmlUserFeatureClassIDType), reader);
	}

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
