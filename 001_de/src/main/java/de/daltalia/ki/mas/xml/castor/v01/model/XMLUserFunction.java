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
 * Representation of a user-defined function. A user-defined function is a
 * parametric function.
 */
@SuppressWarnings({ "serial", "unused", "rawtypes" })
public class XMLUserFunction extends XMLUnnamedParametricFunction implements Serializable {
	/**
	 * Internal name of this user-defined feature function.
	 */
	private String _name;
	
	/**
	 * The XML ID of this user-defined feature function.
	 */
	private String _id;
	
	/**
	 * The documentation of this user-defined feature function.
	 */
	private String _documentation;
	
	/**
	 * Is this function external?
	 */
	private boolean _external = true;
	// True only after setExternal; used to decide whether the value counts as given.
	private boolean _has_external;

	/**
	 * Is this function only for experts?
	 */
	private boolean _expert = false;
	// Tracks whether expert was set explicitly, because the value false alone cannot show that.
	private boolean _has_expert;

	/**
	 * Is this function processed inline?
	 */
	private boolean _inline;
	private boolean _has_inline;

	/**
	 * The type groups, this user-defined function belongs to.
	 */
	private XMLTypeGroup _XMLTypeGroup;
	static Class xmlUserFunctionType;

	// Clears only the has-flag; getExpert() still returns the last value set.
	public void deleteExpert() {
		this._has_expert = false;
	}

	// Clears only the has-flag; getExternal() keeps its current value.
	public void deleteExternal() {
		this._has_external = false;
	}

	// Clears only the has-flag; getInline() keeps its current value.
	public void deleteInline() {
		this._has_inline = false;
	}

	/**
	 * @return The documentation of this user-defined feature function.
	 */
	public String getDocumentation() {
		return this._documentation;
	}

	/**
	 * @return Is this function only for experts?
	 */
	public boolean getExpert() {
		return this._expert;
	}

	/**
	 * @return Is this function external?
	 */
	public boolean getExternal() {
		return this._external;
	}

	/**
	 * @return The XML ID of this user-defined feature function.
	 */
	public String getId() {
		return this._id;
	}

	/**
	 * @return Is this function processed inline?
	 */
	public boolean getInline() {
		return this._inline;
	}

	/**
	 * @return The internal name of this user-defined feature function.
	 */
	public String getName() {
		return this._name;
	}

	/**
	 * @return The type groups, this user-defined function belongs to.
	 */
	public XMLTypeGroup getXMLTypeGroup() {
		return this._XMLTypeGroup;
	}

	public boolean hasExpert() {
		return this._has_expert;
	}

	public boolean hasExternal() {
		return this._has_external;
	}

	public boolean hasInline() {
		return this._has_inline;
	}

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
	 * @param documentation The documentation of this user-defined feature function.
	 */
	public void setDocumentation(String documentation) {
		this._documentation = documentation;
	}

	/**
	 * @param expert Is this function only for experts?
	 */
	public void setExpert(boolean expert) {
		// Setting the value also marks it as present, so hasExpert() returns true even when set to
		// false.
		this._expert = expert;
		this._has_expert = true;
	}

	/**
	 * @param external Is this function external?
	 */
	public void setExternal(boolean external) {
		// Marks external as present even when the value is the default true.
		this._external = external;
		this._has_external = true;
	}

	/**
	 * @param id The XML ID of this user-defined feature function.
	 */
	public void setId(String id) {
		this._id = id;
	}

	/**
	 * @param inline Is this function processed inline?
	 */
	public void setInline(boolean inline) {
		// Marks inline as present, including an explicit false.
		this._inline = inline;
		this._has_inline = true;
	}

	/**
	 * @param name The internal name of this user-defined feature function.
	 */
	public void setName(String name) {
		this._name = name;
	}

	/**
	 * @param XMLTypeGroup The type groups, this user-defined function belongs to.
	 */
	public void setXMLTypeGroup(XMLTypeGroup XMLTypeGroup) {
		this._XMLTypeGroup = XMLTypeGroup;
	}

	public static XMLUserFunction unmarshalXMLUserFunction(Reader reader) throws MarshalException, ValidationException {
		// Loads the class by name once, caches it, and parses the reader into a new function.
		return (XMLUserFunction) Unmarshaller.unmarshal((xmlUserFunctionType == null
				? (xmlUserFunctionType = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFunction"))
				: xmlUserFunctionType), reader);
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
