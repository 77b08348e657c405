package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Class XMLSituation.
 */
public class XMLSituation extends
		de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentable
		implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldInstance _worldInstance;

	/**
	 * Holds XMLObjectInstance elements, but the raw type lets getObjectInstanceAsReference and
	 * setObjectInstanceAsReference put other objects in, which later fail the casts in the
	 * getters.
	 */
	private java.util.ArrayList _objectInstanceList;

	/**
	 * Lazily filled by unmarshalXMLSituation.
	 */
	static Class situationClass;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public XMLSituation() {
		super();
		// Starts empty so the collection methods never see null unless
		// setObjectInstanceAsReference is passed null.
		this._objectInstanceList = new java.util.ArrayList<java.lang.Object>();
	} // -- de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation()

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Appends an object instance to the collection.
	 * 
	 * @param vObjectInstance
	 */
	public void addObjectInstance(
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance vObjectInstance)
			throws java.lang.IndexOutOfBoundsException {
		// Appends at the end; duplicates and null are accepted.
		this._objectInstanceList.add(vObjectInstance);
	} // -- void addObjectInstance(de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance)

	/**
	 * Inserts an object instance at the given index.
	 * 
	 * @param index
	 * @param vObjectInstance
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void addObjectInstance(
			final int index,
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance vObjectInstance)
			throws java.lang.IndexOutOfBoundsException {
		// Valid indexes run from 0 to the current size inclusive; size appends.
		this._objectInstanceList.add(index, vObjectInstance);
	} // -- void addObjectInstance(int,
		// de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance)

	/**
	 * Method clearObjectInstance.
	 */
	public void clearObjectInstance() {
		this._objectInstanceList.clear();
	} // -- void clearObjectInstance()

	/**
	 * Method enumerateObjectInstance.
	 * 
	 * @return an Enumeration over all
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance elements
	 */
	public java.util.Enumeration enumerateObjectInstance() {
		// The enumeration walks the live list, so changing the list while enumerating can fail.
		return new org.exolab.castor.util.IteratorEnumeration(
				this._objectInstanceList.iterator());
	} // -- java.util.Enumeration enumerateObjectInstance()

	/**
	 * Method getObjectInstance.
	 * 
	 * @param index
	 * @return the value of the
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance at the
	 *         given index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance getObjectInstance(
			final int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > this._objectInstanceList.size()) {
			// The check lets index equal size through; the list's own get then throws
			// IndexOutOfBoundsException for that case.
			throw new IndexOutOfBoundsException();
		}

		// The cast throws ClassCastException if a foreign element was placed through the reference
		// accessors.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance) _objectInstanceList
				.get(index);
	} // -- de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance
		// getObjectInstance(int)

	/**
	 * Method getObjectInstance.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return this collection as an Array
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance[] getObjectInstance() {
		// Returns a new array each time; changing the array does not change the list, though the
		// elements are shared.
		int size = this._objectInstanceList.size();
		de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance[] mArray = new de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance) _objectInstanceList
					.get(index);
		}
		return mArray;
	} // -- de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance[]
		// getObjectInstance()

	/**
	 * Method getObjectInstanceAsReference.Returns a reference to
	 * 'objectInstanceList'. No type checking is performed on any modifications
	 * to the ArrayList.
	 * 
	 * @return a reference to the ArrayList backing this class
	 */
	public java.util.ArrayList getObjectInstanceAsReference() {
		// Callers get the live list, so their changes show up here directly.
		return this._objectInstanceList;
	} // -- java.util.ArrayList getObjectInstanceAsReference()

	/**
	 * Method getObjectInstanceCount.
	 * 
	 * @return the size of this collection
	 */
	public int getObjectInstanceCount() {
		// Zero for an empty list.
		return this._objectInstanceList.size();
	} // -- int getObjectInstanceCount()

	/**
	 * Returns the value of field 'worldInstance'.
	 * 
	 * @return the value of field 'WorldInstance'.
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldInstance getWorldInstance() {
		// Null until set; the descriptor marks this element as required, so validation fails while
		// it is null.
		return this._worldInstance;
	} // -- de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldInstance
		// getWorldInstance()

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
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
	public void marshal(final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	} // -- void marshal(java.io.Writer)

	/**
	 * Method marshal.
	 * 
	 * @param handler
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	} // -- void marshal(org.xml.sax.ContentHandler)

	/**
	 * Method removeObjectInstance.
	 * 
	 * @param vObjectInstance
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeObjectInstance(
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance vObjectInstance) {
		// Removes only the first equal element and returns false when none matches.
		boolean removed = _objectInstanceList.remove(vObjectInstance);
		return removed;
	} // -- boolean
		// removeObjectInstance(de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance)

	/**
	 * Replaces the object instance at the given index.
	 * 
	 * @param index
	 * @param vObjectInstance
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 */
	public void setObjectInstance(
			final int index,
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance vObjectInstance)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > this._objectInstanceList.size()) {
			// As in getObjectInstance, index equal to size passes this check and is rejected by
			// the list's set.
			throw new IndexOutOfBoundsException();
		}
		this._objectInstanceList.set(index, vObjectInstance);
	} // -- void setObjectInstance(int,
		// de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance)

	/**
	 * Replaces the collection contents with the given array.
	 * 
	 * @param objectInstanceArray
	 */
	public void setObjectInstance(
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance[] objectInstanceArray) {
		// -- copy array
		_objectInstanceList.clear();

		// Clears first, so a null array leaves the list empty before the NullPointerException.
		for (int i = 0; i < objectInstanceArray.length; i++) {
			this._objectInstanceList.add(objectInstanceArray[i]);
		}
	} // -- void
		// setObjectInstance(de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance[])

	/**
	 * Sets the value of '_objectInstanceList' by copying the given
	 * ArrayList.
	 * 
	 * @param objectInstanceCollection
	 *            the ArrayList to copy.
	 */
	public void setObjectInstance(
			final java.util.ArrayList objectInstanceCollection) {
		// copy list
		this._objectInstanceList.clear();

		// Each element is cast while copying, so a foreign element throws ClassCastException after
		// the list has been cleared and partly filled.
		for (int i = 0; i < objectInstanceCollection.size(); i++) {
			this._objectInstanceList
					.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance) objectInstanceCollection
							.get(i));
		}
	} // -- void setObjectInstance(java.util.ArrayList)

	/**
	 * Sets the value of '_objectInstanceList' by setting it to the given
	 * ArrayList. No type checking is performed.
	 * 
	 * @param objectInstanceCollection
	 *            the ArrayList to set.
	 */
	public void setObjectInstanceAsReference(
			final java.util.ArrayList objectInstanceCollection) {
		// Shares the caller's list rather than copying it; later changes on either side affect
		// both.
		this._objectInstanceList = objectInstanceCollection;
	} // -- void setObjectInstanceAsReference(java.util.ArrayList)

	/**
	 * Sets the value of field 'worldInstance'.
	 * 
	 * @param worldInstance
	 *            the value of field 'worldInstance'.
	 */
	public void setWorldInstance(
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldInstance worldInstance) {
		// Null is accepted but makes the object invalid because worldInstance is required.
		this._worldInstance = worldInstance;
	} // -- void
		// setWorldInstance(de.daltalia.ki.mas.xml.castor.v01.model.XMLWorldInstance)

	/**
	 * Method unmarshalXMLSituation.
	 * 
	 * @param reader
	 * @return the unmarshaled
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation unmarshalXMLSituation(
			final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cached class makes the unmarshaller build an XMLSituation; the cast relies on that.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation) org.exolab.castor.xml.Unmarshaller
				.unmarshal(
						de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation.situationClass == null ? (de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation.situationClass = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation"))
								: de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation.situationClass,
						reader);
	} // -- de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation
		// unmarshalXMLSituation(java.io.Reader)

	/**
	 * Method validate.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// Checks required fields such as worldInstance through the registered descriptors.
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
