/*
 * Holds two ordered, mutable lists, one of XMLUserFunction and one of XMLVariableClass entries, on
 * top of the state inherited from its parent, and binds them to XML through Castor. Both lists
 * follow one pattern: add, insert, replace, remove and clear change the list in place, the array
 * getters return a fresh snapshot, and the AsReference pair hands out or swaps the live list
 * itself. The companion descriptor writes XML from the array getters and feeds parsed children
 * back one at a time through the single-argument add methods.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;

import org.exolab.castor.util.IteratorEnumeration;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

@SuppressWarnings({ "serial", "unused", "rawtypes", "unchecked" })
public class XMLUserFeatureClass extends XMLAbstractIdAndDocumentable implements Serializable {
	// Live backing list of user functions, replaced wholesale by setUserFunctionAsReference, after
	// which holders of the old list no longer see this object's changes.
	private ArrayList _userFunctionList;
	private ArrayList _variableClassList;
	// Class object for this type, cached on the first call to unmarshalXMLUserFeatureClass.
	static Class xmlUserFeatureClassType;

	// Both lists start empty, so the count getters return 0 and the array getters return
	// zero-length arrays until something is added.
	public XMLUserFeatureClass() {
		super();
		this._userFunctionList = new ArrayList();
		this._variableClassList = new ArrayList();
	}

	public void addUserFunction(XMLUserFunction vUserFunction) throws IndexOutOfBoundsException {
		this._userFunctionList.add(vUserFunction);
	}

	// Inserts at index and shifts later entries right; ArrayList throws IndexOutOfBoundsException
	// for a negative index or one greater than the current size.
	public void addUserFunction(int index, XMLUserFunction vUserFunction) throws IndexOutOfBoundsException {
		this._userFunctionList.add(index, vUserFunction);
	}

	public void addVariableClass(XMLVariableClass vVariableClass) throws IndexOutOfBoundsException {
		this._variableClassList.add(vVariableClass);
	}

	public void addVariableClass(int index, XMLVariableClass vVariableClass) throws IndexOutOfBoundsException {
		this._variableClassList.add(index, vVariableClass);
	}

	public void clearUserFunction() {
		this._userFunctionList.clear();
	}

	public void clearVariableClass() {
		this._variableClassList.clear();
	}

	// Wraps a live iterator, so changing the list while enumerating makes the next step fail with
	// ConcurrentModificationException.
	public Enumeration enumerateUserFunction() {
		return new IteratorEnumeration(this._userFunctionList.iterator());
	}

	public Enumeration enumerateVariableClass() {
		return new IteratorEnumeration(this._variableClassList.iterator());
	}

	// The explicit check rejects negative indexes before the list is touched; the list's own get
	// still throws for any index not below the size.
	public XMLUserFunction getUserFunction(int index) throws IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > this._userFunctionList.size())) {
			throw new IndexOutOfBoundsException();
		}

		return (XMLUserFunction) this._userFunctionList.get(index);
	}

	// Copies into a new array, so editing the result leaves the list unchanged; three stored
	// functions give a length-3 array in list order.
	public XMLUserFunction[] getUserFunction() {
		int size = this._userFunctionList.size();
		XMLUserFunction[] mArray = new XMLUserFunction[size];

		for (int index = 0; index < size; index++) {
			mArray[index] = (XMLUserFunction) this._userFunctionList.get(index);
		}

		return mArray;
	}

	// Returns the live list, not a copy: edits through it change this object directly.
	public ArrayList getUserFunctionAsReference() {
		return this._userFunctionList;
	}

	public int getUserFunctionCount() {
		return this._userFunctionList.size();
	}

	public XMLVariableClass getVariableClass(int index) throws IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > this._variableClassList.size())) {
			throw new IndexOutOfBoundsException();
		}

		return (XMLVariableClass) this._variableClassList.get(index);
	}

	public XMLVariableClass[] getVariableClass() {
		int size = this._variableClassList.size();
		XMLVariableClass[] mArray = new XMLVariableClass[size];

		for (int index = 0; index < size; index++) {
			mArray[index] = (XMLVariableClass) this._variableClassList.get(index);
		}

		return mArray;
	}

	public ArrayList getVariableClassAsReference() {
		return this._variableClassList;
	}

	public int getVariableClassCount() {
		return this._variableClassList.size();
	}

	// Only a ValidationException becomes false; any other runtime exception from validate still
	// propagates.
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

	// Removes the first entry equal to the argument by equals and reports whether one was found;
	// later duplicates stay.
	public boolean removeUserFunction(XMLUserFunction vUserFunction) {
		boolean removed = this._userFunctionList.remove(vUserFunction);
		return removed;
	}

	public boolean removeVariableClass(XMLVariableClass vVariableClass) {
		boolean removed = this._variableClassList.remove(vVariableClass);
		return removed;
	}

	// Replaces in place, so the size stays the same.
	public void setUserFunction(int index, XMLUserFunction vUserFunction) throws IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > this._userFunctionList.size())) {
			throw new IndexOutOfBoundsException();
		}

		this._userFunctionList.set(index, vUserFunction);
	}

	// Clears first, then appends in array order; a null array throws NullPointerException after
	// the list has already been emptied.
	public void setUserFunction(XMLUserFunction[] userFunctionArray) {
		// -- copy array
		this._userFunctionList.clear();

		for (int i = 0; i < userFunctionArray.length; i++) {
			this._userFunctionList.add(userFunctionArray[i]);
		}
	}

	// Each element is cast, so an entry of another type throws ClassCastException partway, leaving
	// only the entries copied before it.
	public void setUserFunction(ArrayList userFunctionCollection) {
		this._userFunctionList.clear();

		for (int i = 0; i < userFunctionCollection.size(); i++) {
			this._userFunctionList.add((XMLUserFunction) userFunctionCollection.get(i));
		}
	}

	// Adopts the caller's list as the backing store, so later edits by either side are shared.
	public void setUserFunctionAsReference(ArrayList userFunctionCollection) {
		this._userFunctionList = userFunctionCollection;
	}

	public void setVariableClass(int index, XMLVariableClass vVariableClass) throws IndexOutOfBoundsException {
		// check bounds for index
		if ((index < 0) || (index > this._variableClassList.size())) {
			throw new IndexOutOfBoundsException();
		}

		this._variableClassList.set(index, vVariableClass);
	}

	public void setVariableClass(XMLVariableClass[] variableClassArray) {
		// -- copy array
		this._variableClassList.clear();

		for (int i = 0; i < variableClassArray.length; i++) {
			this._variableClassList.add(variableClassArray[i]);
		}
	}

	public void setVariableClass(ArrayList variableClassCollection) {
		this._variableClassList.clear();

		for (int i = 0; i < variableClassCollection.size(); i++) {
			this._variableClassList.add((XMLVariableClass) variableClassCollection.get(i));
		}
	}

	public void setVariableClassAsReference(ArrayList variableClassCollection) {
		this._variableClassList = variableClassCollection;
	}

	// Parses the reader through Castor into a new instance of this class.
	public static XMLUserFeatureClass unmarshalXMLUserFeatureClass(Reader reader)
			throws MarshalException, ValidationException {
		return (XMLUserFeatureClass) Unmarshaller.unmarshal((xmlUserFeatureClassType == null
				? (xmlUserFeatureClassType = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClass"))
				: xmlUserFeatureClassType), reader);
	}

	// Runs Castor's validator over this object against the rules its descriptor declares, throwing
	// ValidationException when they are broken.
	public void validate() throws ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}

	// Turns a missing class into NoClassDefFoundError with the original exception as cause, so
	// callers need not handle a checked exception.
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
