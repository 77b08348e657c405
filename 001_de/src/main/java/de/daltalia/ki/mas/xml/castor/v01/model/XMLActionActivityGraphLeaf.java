package de.daltalia.ki.mas.xml.castor.v01.model;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class XMLActionActivityGraphLeaf.
 */
@SuppressWarnings("serial")
public class XMLActionActivityGraphLeaf extends
		de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphLeaf
		implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * Field _instantly
	 */
	private boolean _instantly = false;

	/**
	 * keeps track of state for field: _instantly
	 */
	private boolean _has_instantly;

	/**
	 * Field _stateLike
	 */
	private boolean _stateLike = false;

	/**
	 * keeps track of state for field: _stateLike
	 */
	private boolean _has_stateLike;

	/**
	 * Field _type
	 */
	private java.lang.String _type;

	/**
	 * Field _entryActionRuleList
	 */
	private java.util.ArrayList _entryActionRuleList;

	/**
	 * Field _actionRuleList
	 */
	private java.util.ArrayList _actionRuleList;

	/**
	 * Field _exitActionRuleList
	 */
	private java.util.ArrayList _exitActionRuleList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public XMLActionActivityGraphLeaf() {
		// All three lists are created here so the add, get, count and enumerate methods can rely
		// on a non-null list. Only the AsReference setters can replace a list afterwards.
		super();
		// Castor appends each entryActionRule element to this list while unmarshalling, so the
		// list order is the document order.
		_entryActionRuleList = new ArrayList();
		_actionRuleList = new ArrayList();
		_exitActionRuleList = new ArrayList();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * 
	 * 
	 * @param vActionRule
	 */
	public void addActionRule(
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall vActionRule)
			throws java.lang.IndexOutOfBoundsException {
		// Appends to the end of the list. Duplicates and null are accepted because ArrayList
		// checks neither.
		_actionRuleList.add(vActionRule);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vActionRule
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the
	 *             collection
	 */
	public void addActionRule(
			final int index,
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall vActionRule)
			throws java.lang.IndexOutOfBoundsException {
		// ArrayList accepts any index from 0 to size inclusive, so an index equal to size appends.
		// Anything outside that range throws IndexOutOfBoundsException.
		_actionRuleList.add(index, vActionRule);
	}

	/**
	 * 
	 * 
	 * @param vEntryActionRule
	 */
	public void addEntryActionRule(
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall vEntryActionRule)
			throws java.lang.IndexOutOfBoundsException {
		_entryActionRuleList.add(vEntryActionRule);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vEntryActionRule
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the
	 *             collection
	 */
	public void addEntryActionRule(
			final int index,
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall vEntryActionRule)
			throws java.lang.IndexOutOfBoundsException {
		_entryActionRuleList.add(index, vEntryActionRule);
	}

	/**
	 * 
	 * 
	 * @param vExitActionRule
	 */
	public void addExitActionRule(
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall vExitActionRule)
			throws java.lang.IndexOutOfBoundsException {
		_exitActionRuleList.add(vExitActionRule);
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vExitActionRule
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the
	 *             collection
	 */
	public void addExitActionRule(
			final int index,
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall vExitActionRule)
			throws java.lang.IndexOutOfBoundsException {
		_exitActionRuleList.add(index, vExitActionRule);
	}

	/**
	 * Empties the list in place, so any caller holding the list from getActionRuleAsReference sees
	 * it empty as well.
	 */
	public void clearActionRule() {
		_actionRuleList.clear();
	}

	public void clearEntryActionRule() {
		_entryActionRuleList.clear();
	}

	public void clearExitActionRule() {
		_exitActionRuleList.clear();
	}

	/**
	 * Clears only the presence flag. The stored value is kept, so getInstantly still returns the
	 * last value set, but hasInstantly reports false and the descriptor then omits the attribute.
	 */
	public void deleteInstantly() {
		this._has_instantly = false;
	}

	/**
	 * Like deleteInstantly, this clears only the flag. getStateLike keeps returning the old value.
	 */
	public void deleteStateLike() {
		this._has_stateLike = false;
	}

	/**
	 * Method enumerateActionRule.
	 * 
	 * @return an Enumeration over all
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall elements
	 */
	public java.util.Enumeration enumerateActionRule() {
		// The enumeration runs over the live list, not a copy. Changing the list while enumerating
		// makes ArrayList's fail-fast iterator throw ConcurrentModificationException.
		return new org.exolab.castor.util.IteratorEnumeration(
				_actionRuleList.iterator());
	}

	/**
	 * Method enumerateEntryActionRule.
	 * 
	 * @return an Enumeration over all
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall elements
	 */
	public java.util.Enumeration enumerateEntryActionRule() {
		return new org.exolab.castor.util.IteratorEnumeration(
				_entryActionRuleList.iterator());
	}

	/**
	 * Method enumerateExitActionRule.
	 * 
	 * @return an Enumeration over all
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall elements
	 */
	public java.util.Enumeration enumerateExitActionRule() {
		return new org.exolab.castor.util.IteratorEnumeration(
				_exitActionRuleList.iterator());
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return the value of the
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall at the
	 *         given index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the
	 *             collection
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall getActionRule(
			final int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _actionRuleList.size()) {
			throw new IndexOutOfBoundsException();
		}

		// The cast fails with ClassCastException if a list installed or edited through the
		// AsReference methods holds another type.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall) _actionRuleList
				.get(index);
	}

	/**
	 * Method getActionRule.Returns the contents of the collection in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall[] getActionRule() {
		// This builds a new array on every call, so writing to the array does not change the list.
		// An empty list yields a zero-length array, never null, and the descriptor returns this
		// array when marshalling.
		final int size = _actionRuleList.size();
		final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall[] mArray =
				new de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall[size];
		for (int index = 0; index < size; index++) {
			mArray[index] =
					(de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall) _actionRuleList
							.get(index);
		}
		return mArray;
	}

	/**
	 * Method getActionRuleAsReference.Returns a reference to
	 * '_actionRuleList'. No type checking is performed on any modifications to
	 * the list.
	 * 
	 * @return a reference to the ArrayList backing this class
	 */
	public java.util.ArrayList getActionRuleAsReference() {
		// This returns the backing list itself, not a copy. Changes made through it skip the
		// XMLActionCall cast and show up in every later marshal.
		return _actionRuleList;
	}

	/**
	 * Method getActionRuleCount.
	 * 
	 * @return the size of this collection
	 */
	public int getActionRuleCount() {
		return _actionRuleList.size();
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return the value of the
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall at the
	 *         given index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the
	 *             collection
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall getEntryActionRule(
			final int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _entryActionRuleList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall) _entryActionRuleList
				.get(index);
	}

	/**
	 * Method getEntryActionRule.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return this collection as an Array
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall[] getEntryActionRule() {
		final int size = _entryActionRuleList.size();
		final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall[] mArray =
				new de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall[size];
		for (int index = 0; index < size; index++) {
			mArray[index] =
					(de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall) _entryActionRuleList
							.get(index);
		}
		return mArray;
	}

	/**
	 * Method getEntryActionRuleAsReference.Returns a reference to
	 * '_entryActionRuleList'. No type checking is performed on any modifications
	 * to the list.
	 * 
	 * @return a reference to the ArrayList backing this class
	 */
	public java.util.ArrayList getEntryActionRuleAsReference() {
		return _entryActionRuleList;
	}

	/**
	 * Method getEntryActionRuleCount.
	 * 
	 * @return the size of this collection
	 */
	public int getEntryActionRuleCount() {
		return _entryActionRuleList.size();
	}

	/**
	 * 
	 * 
	 * @param index
	 * @return the value of the
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall at the
	 *         given index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the
	 *             collection
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall getExitActionRule(
			final int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _exitActionRuleList.size()) {
			throw new IndexOutOfBoundsException();
		}

		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall) _exitActionRuleList
				.get(index);
	}

	/**
	 * Method getExitActionRule.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return this collection as an Array
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall[] getExitActionRule() {
		final int size = _exitActionRuleList.size();
		final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall[] mArray =
				new de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall[size];
		for (int index = 0; index < size; index++) {
			mArray[index] =
					(de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall) _exitActionRuleList
							.get(index);
		}
		return mArray;
	}

	/**
	 * Method getExitActionRuleAsReference.Returns a reference to
	 * '_exitActionRuleList'. No type checking is performed on any modifications
	 * to the list.
	 * 
	 * @return a reference to the ArrayList backing this class
	 */
	public java.util.ArrayList getExitActionRuleAsReference() {
		return _exitActionRuleList;
	}

	/**
	 * Method getExitActionRuleCount.
	 * 
	 * @return the size of this collection
	 */
	public int getExitActionRuleCount() {
		return _exitActionRuleList.size();
	}

	/**
	 * Returns the value of field 'instantly'.
	 * 
	 * @return the value of field 'Instantly'.
	 */
	public boolean getInstantly() {
		return this._instantly;
	}

	/**
	 * Returns the value of field 'stateLike'.
	 * 
	 * @return the value of field 'StateLike'.
	 */
	public boolean getStateLike() {
		return this._stateLike;
	}

	/**
	 * Returns the value of field 'type'.
	 * 
	 * @return the value of field 'type'.
	 */
	public java.lang.String getType() {
		return this._type;
	}

	/**
	 * Method hasInstantly.
	 * 
	 * @return true if the field 'instantly' has been set
	 */
	public boolean hasInstantly() {
		// This flag is needed because a primitive boolean cannot be null. It is true only after
		// setInstantly and stays true until deleteInstantly is called.
		return this._has_instantly;
	}

	/**
	 * Method hasStateLike.
	 * 
	 * @return true if the field 'stateLike' has been set
	 */
	public boolean hasStateLike() {
		return this._has_stateLike;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Collapses the validation outcome to a boolean, so the ValidationException and its
		// message are discarded. Call validate to find out why an object is invalid.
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
		// Castor looks up XMLActionActivityGraphLeafDescriptor by class name to decide which
		// attributes and elements to write.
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
	 * Method removeActionRule.
	 * 
	 * @param vActionRule
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeActionRule(
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall vActionRule) {
		// ArrayList.remove(Object) compares with equals and removes only the first match, so a
		// duplicate entry stays in the list.
		final boolean removed = _actionRuleList.remove(vActionRule);
		return removed;
	}

	/**
	 * Method removeEntryActionRule.
	 * 
	 * @param vEntryActionRule
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeEntryActionRule(
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall vEntryActionRule) {
		final boolean removed = _entryActionRuleList.remove(vEntryActionRule);
		return removed;
	}

	/**
	 * Method removeExitActionRule.
	 * 
	 * @param vExitActionRule
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeExitActionRule(
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall vExitActionRule) {
		final boolean removed = _exitActionRuleList.remove(vExitActionRule);
		return removed;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vActionRule
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the
	 *             collection
	 */
	public void setActionRule(
			final int index,
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall vActionRule)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _actionRuleList.size()) {
			throw new IndexOutOfBoundsException();
		}
		// ArrayList.set replaces the element at the index rather than inserting one, so the list
		// size does not change.
		_actionRuleList.set(index, vActionRule);
	}

	/**
	 * 
	 * 
	 * @param actionRuleArray
	 */
	public void setActionRule(
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall[] actionRuleArray) {
		// -- copy array
		_actionRuleList.clear();

		// The list is already cleared before this loop, so a null array throws
		// NullPointerException and leaves the list empty.
		for (int i = 0; i < actionRuleArray.length; i++) {
			_actionRuleList.add(actionRuleArray[i]);
		}
	}

	/**
	 * Sets the value of '_actionRuleList' by copying the given ArrayList.
	 * All elements will be checked for type safety.
	 * 
	 * @param actionRuleCollection the ArrayList to copy.
	 */
	public void setActionRule(
			final java.util.ArrayList actionRuleCollection) {
		// -- copy collection
		_actionRuleList.clear();
		for (int i = 0; i < actionRuleCollection.size(); i++) {
			// Each element is cast one by one. A non-XMLActionCall element throws
			// ClassCastException midway and leaves only the elements copied before it.
			_actionRuleList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall) actionRuleCollection
					.get(i));
		}
	}

	/**
	 * Sets the value of '_actionRuleList' by setting it to the given
	 * ArrayList. No type checking is performed.
	 * 
	 * @param actionRuleCollection the ArrayList to set.
	 */
	public void setActionRuleAsReference(
			final java.util.ArrayList actionRuleCollection) {
		// The caller's list becomes the backing list. Later changes on either side are shared, and
		// a null argument makes the other list methods throw NullPointerException.
		_actionRuleList = actionRuleCollection;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vEntryActionRule
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the
	 *             collection
	 */
	public void setEntryActionRule(
			final int index,
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall vEntryActionRule)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _entryActionRuleList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_entryActionRuleList.set(index, vEntryActionRule);
	}

	/**
	 * 
	 * 
	 * @param entryActionRuleArray
	 */
	public void setEntryActionRule(
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall[] entryActionRuleArray) {
		// -- copy array
		_entryActionRuleList.clear();

		// The list is cleared before copying, so a null array leaves it empty and then throws
		// NullPointerException.
		for (int i = 0; i < entryActionRuleArray.length; i++) {
			_entryActionRuleList.add(entryActionRuleArray[i]);
		}
	}

	/**
	 * Sets the value of '_entryActionRuleList' by copying the given ArrayList.
	 * All elements will be checked for type safety.
	 * 
	 * @param entryActionRuleCollection the ArrayList to copy.
	 */
	public void setEntryActionRule(
			final java.util.ArrayList entryActionRuleCollection) {
		// -- copy collection
		_entryActionRuleList.clear();
		for (int i = 0; i < entryActionRuleCollection.size(); i++) {
			// A bad element stops the copy partway with ClassCastException, and the earlier
			// elements remain in the list.
			_entryActionRuleList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall) entryActionRuleCollection
					.get(i));
		}
	}

	/**
	 * Sets the value of '_entryActionRuleList' by setting it to the given
	 * ArrayList. No type checking is performed.
	 * 
	 * @param entryActionRuleCollection the ArrayList to set.
	 */
	public void setEntryActionRuleAsReference(
			final java.util.ArrayList entryActionRuleCollection) {
		// The given list is shared rather than copied, and its elements are not type-checked.
		_entryActionRuleList = entryActionRuleCollection;
	}

	/**
	 * 
	 * 
	 * @param index
	 * @param vExitActionRule
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the
	 *             collection
	 */
	public void setExitActionRule(
			final int index,
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall vExitActionRule)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _exitActionRuleList.size()) {
			throw new IndexOutOfBoundsException();
		}
		_exitActionRuleList.set(index, vExitActionRule);
	}

	/**
	 * 
	 * 
	 * @param exitActionRuleArray
	 */
	public void setExitActionRule(
			final de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall[] exitActionRuleArray) {
		// -- copy array
		_exitActionRuleList.clear();

		// The list is cleared before copying, so a null array leaves it empty and then throws
		// NullPointerException.
		for (int i = 0; i < exitActionRuleArray.length; i++) {
			_exitActionRuleList.add(exitActionRuleArray[i]);
		}
	}

	/**
	 * Sets the value of '_exitActionRuleList' by copying the given ArrayList.
	 * All elements will be checked for type safety.
	 * 
	 * @param exitActionRuleCollection the ArrayList to copy.
	 */
	public void setExitActionRule(
			final java.util.ArrayList exitActionRuleCollection) {
		// -- copy collection
		_exitActionRuleList.clear();
		for (int i = 0; i < exitActionRuleCollection.size(); i++) {
			// A bad element stops the copy partway with ClassCastException, and the earlier
			// elements remain in the list.
			_exitActionRuleList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLActionCall) exitActionRuleCollection
					.get(i));
		}
	}

	/**
	 * Sets the value of '_exitActionRuleList' by setting it to the given
	 * ArrayList. No type checking is performed.
	 * 
	 * @param exitActionRuleCollection the ArrayList to set.
	 */
	public void setExitActionRuleAsReference(
			final java.util.ArrayList exitActionRuleCollection) {
		// The given list is shared rather than copied, and its elements are not type-checked.
		_exitActionRuleList = exitActionRuleCollection;
	}

	/**
	 * Sets the value of field 'instantly'.
	 * 
	 * @param instantly the value of field 'instantly'.
	 */
	public void setInstantly(final boolean instantly) {
		this._instantly = instantly;
		// The flag is set together with the value, so even false counts as present and is written
		// out as the attribute.
		this._has_instantly = true;
	}

	/**
	 * Sets the value of field 'stateLike'.
	 * 
	 * @param stateLike the value of field 'stateLike'.
	 */
	public void setStateLike(final boolean stateLike) {
		this._stateLike = stateLike;
		// The flag is set together with the value, so an explicit false is still marshalled.
		this._has_stateLike = true;
	}

	/**
	 * Sets the value of field 'type'.
	 * 
	 * @param type the value of field 'type'.
	 */
	public void setType(final java.lang.String type) {
		// No presence flag is needed here: a null type simply means the attribute is absent.
		this._type = type;
	}

	/**
	 * Method unmarshalXMLActionActivityGraphLeaf.
	 * 
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown
	 *             during marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the
	 *             schema
	 * @return the unmarshaled
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLActionActivityGraphLeaf
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLActionActivityGraphLeaf unmarshalXMLActionActivityGraphLeaf(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The cast holds because Castor builds the instance from the class passed alongside the
		// reader.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLActionActivityGraphLeaf) Unmarshaller
				.unmarshal(
						de.daltalia.ki.mas.xml.castor.v01.model.XMLActionActivityGraphLeaf.class,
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
		// A new Validator is created on each call, and it checks the field rules registered in the
		// descriptor.
		final org.exolab.castor.xml.Validator validator =
				new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
