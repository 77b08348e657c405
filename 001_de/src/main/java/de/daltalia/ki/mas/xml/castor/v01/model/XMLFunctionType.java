/*
 * Holds a function type for Castor XML binding: one return type and an ordered list of parameter
 * types, each an XMLTypeGroup. The list methods wrap an ArrayList with range-checked get and set,
 * bulk setters that copy, and reference accessors that share the list itself. marshal writes the
 * object with namespaces suppressed, unmarshalXMLFunctionType reads one from a Reader, and
 * validate and isValid check it against the descriptor's rules. When reading, Castor adds
 * parameter types one at a time through addParameterType, so document order becomes list order.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * The type of functions of the given parameter and return types.
 */
public class XMLFunctionType extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractType implements java.io.Serializable {

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup _returnType;

	/**
	 * Raw ArrayList of XMLTypeGroup; order is kept, and duplicates or null are accepted because
	 * the adders check nothing.
	 */
	private java.util.ArrayList _parameterTypeList;

	public XMLFunctionType() {
		super();
		this._parameterTypeList = new java.util.ArrayList();
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup getReturnType() {
		return this._returnType;
	}

	public void setReturnType(final de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup vReturnType) {
		this._returnType = vReturnType;
	}

	public void addParameterType(final de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup vParameterType) throws java.lang.IndexOutOfBoundsException {
		// Appends at the end; Castor's field handler calls this once for each parameterType
		// element it reads.
		this._parameterTypeList.add(vParameterType);
	}

	public void addParameterType(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup vParameterType) throws java.lang.IndexOutOfBoundsException {
		// Inserts at index and shifts later entries right; index may equal the size to append,
		// while anything outside 0..size throws from ArrayList.
		this._parameterTypeList.add(index, vParameterType);
	}

	public void clearParameterType() {
		this._parameterTypeList.clear();
	}

	public java.util.Enumeration enumerateParameterType() {
		// Enumerates the live list, so changing the list mid-enumeration makes the underlying
		// iterator fail.
		return new org.exolab.castor.util.IteratorEnumeration(this._parameterTypeList.iterator());
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup getParameterType(final int index) throws java.lang.IndexOutOfBoundsException {
		// Example: with 2 entries, index 2 fails and the message reads range [0..1]; with an empty
		// list it reads [0..-1].
		if (index < 0 || index >= this._parameterTypeList.size()) {
			throw new IndexOutOfBoundsException("getParameterType: Index value '" + index + "' not in range [0.." + (this._parameterTypeList.size() - 1) + "]");
		}
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup) this._parameterTypeList.get(index);
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup[] getParameterType() {
		// Returns a new array, so edits to the array do not reach the list; the descriptor hands
		// this array to Castor when writing.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup[]) this._parameterTypeList.toArray(new de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup[this._parameterTypeList.size()]);
	}

	public java.util.ArrayList getParameterTypeAsReference() {
		// Returns the internal list itself, so changes made through it change this object.
		return this._parameterTypeList;
	}

	public int getParameterTypeCount() {
		return this._parameterTypeList.size();
	}

	public boolean removeParameterType(final de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup vParameterType) {
		// Removes only the first entry equal to the argument and returns false if there is none.
		return this._parameterTypeList.remove(vParameterType);
	}

	public void setParameterType(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup vParameterType) throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index >= this._parameterTypeList.size()) {
			throw new IndexOutOfBoundsException("setParameterType: Index value '" + index + "' not in range [0.." + (this._parameterTypeList.size() - 1) + "]");
		}
		this._parameterTypeList.set(index, vParameterType);
	}

	public void setParameterType(final de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup[] vParameterTypeArray) {
		// Clears first, so a null array throws NullPointerException only after the old entries are
		// gone.
		this._parameterTypeList.clear();
		for (int i = 0; i < vParameterTypeArray.length; i++) {
			this._parameterTypeList.add(vParameterTypeArray[i]);
		}
	}

	public void setParameterType(final java.util.ArrayList vParameterTypeList) {
		// If the argument is this object's own list, clear empties it before copying, leaving the
		// list empty; an element of another class throws ClassCastException partway through the
		// copy.
		this._parameterTypeList.clear();
		for (int i = 0; i < vParameterTypeList.size(); i++) {
			this._parameterTypeList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup) vParameterTypeList.get(i));
		}
	}

	public void setParameterTypeAsReference(final java.util.ArrayList vParameterTypeList) {
		// Adopts the caller's list without copying, so later changes on either side are shared.
		this._parameterTypeList = vParameterTypeList;
	}

	public boolean isValid() {
		// A ValidationException becomes false; any other exception still propagates.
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

	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Sends SAX events to the handler rather than to a stream, also with namespaces
		// suppressed.
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionType unmarshalXMLFunctionType(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor builds the object using this class's descriptor; the result is cast back to this
		// class.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionType) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionType.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A fresh Validator each call; it throws ValidationException when the object breaks a rule
		// from its descriptor.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
