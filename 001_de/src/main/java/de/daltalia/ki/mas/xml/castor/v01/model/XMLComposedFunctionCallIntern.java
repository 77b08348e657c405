package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Class XMLComposedFunctionCallIntern.
 * 
 */
@SuppressWarnings("serial")
public class XMLComposedFunctionCallIntern extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements
		java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	private java.util.ArrayList _XMLFunctionCallInternGroupList;

	/**
	 * Not set by the constructor, so it stays null until a setter or unmarshalling assigns it.
	 */
	private java.lang.String _functionName;

	/**
	 * The userFunction ID.
	 * 
	 */
	private java.lang.Object _userFunctionID;

	/**
	 * Stays null until setXMLTypeGroup is called or unmarshalling fills it.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup _XMLTypeGroup;

	/**
	 * Lazily loaded class reference used for unmarshalling.
	 */
	static Class cachedClass;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public XMLComposedFunctionCallIntern() {
		// The list is created here, so the collection methods never see a null list unless
		// setXMLFunctionCallInternGroupAsReference is given null.
		super();
		// Raw ArrayList with no element type, so any object can be stored through the reference
		// accessor. The typed accessors cast each element back to XMLFunctionCallInternGroup.
		this._XMLFunctionCallInternGroupList = new java.util.ArrayList();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * 
	 * 
	 * @param vXMLFunctionCallInternGroup
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addXMLFunctionCallInternGroup(de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup vXMLFunctionCallInternGroup)
			throws java.lang.IndexOutOfBoundsException {
		// Appends at the end. Nulls and duplicates are accepted because ArrayList allows both.
		this._XMLFunctionCallInternGroupList.add(vXMLFunctionCallInternGroup);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vXMLFunctionCallInternGroup
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addXMLFunctionCallInternGroup(int index,
			de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup vXMLFunctionCallInternGroup)
			throws java.lang.IndexOutOfBoundsException {
		// ArrayList accepts index 0 through size, where size appends. Any other index throws
		// IndexOutOfBoundsException and leaves the list unchanged.
		this._XMLFunctionCallInternGroupList.add(index, vXMLFunctionCallInternGroup);
	}

	/**
	 * Method clearXMLFunctionCallInternGroup.
	 */
	public void clearXMLFunctionCallInternGroup() {
		// Empties the list in place, so anyone holding the list from
		// getXMLFunctionCallInternGroupAsReference sees it empty too.
		this._XMLFunctionCallInternGroupList.clear();
	}

	/**
	 * Method enumerateXMLFunctionCallInternGroup.
	 * 
	 * @return an Enumeration over all
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup
	 *         elements
	 */
	public java.util.Enumeration enumerateXMLFunctionCallInternGroup() {
		// The enumeration wraps a live iterator. Changing the list while enumerating can make the
		// iterator throw ConcurrentModificationException.
		return new org.exolab.castor.util.IteratorEnumeration(
				this._XMLFunctionCallInternGroupList.iterator());
	}

	/**
	 * Returns the value of field 'functionName'.
	 * 
	 * 
	 * @return String
	 * @return the value of field 'functionName'.
	 */
	public java.lang.String getFunctionName() {
		// May be null if never set.
		return this._functionName;
	}

	/**
	 * Returns the value of field 'userFunctionID'. The field 'userFunctionID'
	 * has the following description: The userFunction ID.
	 * 
	 * 
	 * @return Object
	 * @return the value of field 'userFunctionID'.
	 */
	public java.lang.Object getUserFunctionID() {
		// Typed as Object, so callers must cast to whatever type was stored or unmarshalled.
		return this._userFunctionID;
	}

	/**
	 * Method getXMLFunctionCallInternGroup.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup
	 *         at the given index
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup getXMLFunctionCallInternGroup(
			int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > this._XMLFunctionCallInternGroupList.size()) {
			// Rejects negative indexes and indexes above size before the list is touched.
			throw new IndexOutOfBoundsException();
		}

		// ArrayList.get still throws for index == size. The cast throws ClassCastException if a
		// foreign object was added through the raw list reference.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup) _XMLFunctionCallInternGroupList
				.get(index);
	}

	/**
	 * Method getXMLFunctionCallInternGroup.Returns the contents of the
	 * collection in an Array.
	 * 
	 * 
	 * 
	 * @return this collection as an Array
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup[] getXMLFunctionCallInternGroup() {
		// Snapshot of the list: the array is new, but its elements are the same objects as in the
		// list.
		int size = this._XMLFunctionCallInternGroupList.size();
		// An empty list gives an array of length 0, never null.
		de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup[] mArray = new de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup) this._XMLFunctionCallInternGroupList
					.get(index);
		}
		return mArray;
	}

	/**
	 * Returns the reference to the field 'XMLFunctionCallInternGroup'.
	 * 
	 * 
	 * @return ArrayList
	 * @return a reference to the field 'XMLFunctionCallInternGroup'.
	 */
	public java.util.ArrayList getXMLFunctionCallInternGroupAsReference() {
		// Returns the internal list itself, so changes made through it change this object
		// directly.
		return this._XMLFunctionCallInternGroupList;
	}

	/**
	 * Method getXMLFunctionCallInternGroupCount.
	 * 
	 * @return the size of this collection
	 */
	public int getXMLFunctionCallInternGroupCount() {
		// Counts null and duplicate entries too.
		return this._XMLFunctionCallInternGroupList.size();
	}

	/**
	 * Returns the value of field 'XMLTypeGroup'.
	 * 
	 * 
	 * @return XMLTypeGroup
	 * @return the value of field 'XMLTypeGroup'.
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup getXMLTypeGroup() {
		return this._XMLTypeGroup;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Turns a validation failure into false. Only ValidationException is caught, so other
		// runtime exceptions still propagate.
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * 
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void marshal(java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The Castor Marshaller writes this object as XML. It can throw ValidationException when
		// this object does not pass validation.
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * 
	 * 
	 * @param handler
	 * @throws java.io.IOException
	 *             if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 */
	public void marshal(org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Same as the Writer overload, but emits SAX events to the handler instead of writing
		// text.
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Method removeXMLFunctionCallInternGroup.
	 * 
	 * @param vXMLFunctionCallInternGroup
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeXMLFunctionCallInternGroup(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup vXMLFunctionCallInternGroup) {
		// Removes only the first element equal to the argument. Returns false if no such element
		// is found.
		boolean removed = _XMLFunctionCallInternGroupList
				.remove(vXMLFunctionCallInternGroup);
		return removed;
	}

	/**
	 * Sets the value of field 'functionName'.
	 * 
	 * 
	 * @param functionName
	 *            the value of field 'functionName'.
	 */
	public void setFunctionName(java.lang.String functionName) {
		// Null is accepted and clears the name.
		this._functionName = functionName;
	}

	/**
	 * Sets the value of field 'userFunctionID'. The field 'userFunctionID' has
	 * the following description: The userFunction ID.
	 * 
	 * 
	 * @param userFunctionID
	 *            the value of field 'userFunctionID'.
	 */
	public void setUserFunctionID(java.lang.Object userFunctionID) {
		// Any object, including null, is stored as is.
		this._userFunctionID = userFunctionID;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vXMLFunctionCallInternGroup
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setXMLFunctionCallInternGroup(
			int index,
			de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup vXMLFunctionCallInternGroup)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > this._XMLFunctionCallInternGroupList.size()) {
			// Rejects negative indexes and indexes above size. ArrayList.set then rejects index ==
			// size as well.
			throw new IndexOutOfBoundsException();
		}
		this._XMLFunctionCallInternGroupList.set(index,
				vXMLFunctionCallInternGroup);
	}

	/**
	 * 
	 * 
	 * @param XMLFunctionCallInternGroupArray
	 */
	public void setXMLFunctionCallInternGroup(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup[] XMLFunctionCallInternGroupArray) {
		// -- copy array to collection
		this._XMLFunctionCallInternGroupList.clear();
		// The old contents are cleared first, so a null array throws NullPointerException after
		// the list has already been emptied.
		for (int i = 0; i < XMLFunctionCallInternGroupArray.length; i++) {
			// Each array element is added in order; null elements are kept.
			this._XMLFunctionCallInternGroupList
					.add(XMLFunctionCallInternGroupArray[i]);
		}
	}

	/**
	 * Sets the value of 'XMLFunctionCallInternGroup' by copying the given
	 * ArrayList.
	 * 
	 * @param XMLFunctionCallInternGroupCollection
	 *            the ArrayList to copy.
	 */
	public void setXMLFunctionCallInternGroup(
			java.util.ArrayList XMLFunctionCallInternGroupCollection) {
		// copy list
		this._XMLFunctionCallInternGroupList.clear();
		// The list is already cleared before this loop. A ClassCastException from a wrong element
		// leaves the list partly filled.
		for (int i = 0; i < XMLFunctionCallInternGroupCollection.size(); i++) {
			this._XMLFunctionCallInternGroupList
					.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCallInternGroup) XMLFunctionCallInternGroupCollection
							.get(i));
		}
	}

	/**
	 * Sets the value of field 'XMLFunctionCallInternGroup'.
	 * 
	 * 
	 * @param XMLFunctionCallInternGroupCollection
	 *            the value of field 'XMLFunctionCallInternGroup'.
	 */
	public void setXMLFunctionCallInternGroupAsReference(
			java.util.ArrayList XMLFunctionCallInternGroupCollection) {
		// Shares the caller's list with no copy. Later changes on either side affect both, and
		// null makes the collection methods throw.
		this._XMLFunctionCallInternGroupList = XMLFunctionCallInternGroupCollection;
	}

	/**
	 * Sets the value of field 'XMLTypeGroup'.
	 * 
	 * 
	 * @param XMLTypeGroup
	 *            the value of field 'XMLTypeGroup'.
	 */
	public void setXMLTypeGroup(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLTypeGroup XMLTypeGroup) {
		// Null is accepted.
		this._XMLTypeGroup = XMLTypeGroup;
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 * @return the unmarshaled
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedFunctionCallIntern
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedFunctionCallIntern unmarshalXMLComposedFunctionCallIntern(
			java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The Class is looked up on first use and then reused. A concurrent first call may load it
		// twice, which gives the same Class object.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedFunctionCallIntern) org.exolab.castor.xml.Unmarshaller.unmarshal(
				(java.lang.Class) (cachedClass == null ? (cachedClass = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLComposedFunctionCallIntern"))
						: cachedClass), reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// Each call uses a fresh Validator, so no state is kept between validations.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

	/**
	 * Turns a missing class into a NoClassDefFoundError with the ClassNotFoundException as its
	 * cause, so the failure surfaces as an Error, not a checked exception.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}

}
