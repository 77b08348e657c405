package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Class XMLActivityGraph.
 */
public class XMLActivityGraph extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractActivityGraphNode
		implements java.io.Serializable {

	/**
	 * Field _type
	 */
	private java.lang.String _type;

	/**
	 * Field _entryActivity
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf _entryActivity;

	/**
	 * Field _exitActivity.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf _exitActivity;

	/**
	 * Field _emergencyActivity.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf _emergencyActivity;

	/**
	 * Field _XMLActivityGraphNodeGroupList.
	 */
	private java.util.ArrayList _XMLActivityGraphNodeGroupList;

	/**
	 * Field _chainRuleList.
	 */
	private java.util.ArrayList _chainRuleList;

	/**
	 * Field _otherwiseChainRuleList.
	 */
	private java.util.ArrayList _otherwiseChainRuleList;

	/**
	 * Field _documentEdgeList.
	 */
	private java.util.ArrayList _documentEdgeList;

	/**
	 * Field _emergencyRuleList.
	 */
	private java.util.ArrayList _emergencyRuleList;

	/**
	 * Lazily filled cache for unmarshalXMLActivityGraph. It is not synchronized.
	 */
	static java.lang.Class activityGraphClass;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public XMLActivityGraph() {
		super();
		// All five lists start empty, never null. They can only become null through a *AsReference
		// setter.
		this._XMLActivityGraphNodeGroupList = new java.util.ArrayList();
		this._chainRuleList = new java.util.ArrayList();
		this._otherwiseChainRuleList = new java.util.ArrayList();
		this._documentEdgeList = new java.util.ArrayList();
		this._emergencyRuleList = new java.util.ArrayList();
	}

	// -----------/
	// - Methods -/
	// -----------/

	public void addChainRule(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule vChainRule)
			throws java.lang.IndexOutOfBoundsException {
		// No null, type or duplicate check is made here. Every add method in this class follows
		// the same rule.
		_chainRuleList.add(vChainRule);
	}

	public void addChainRule(final int index,
			de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule vChainRule)
			throws java.lang.IndexOutOfBoundsException {
		// The ArrayList itself throws IndexOutOfBoundsException unless 0 <= index <= size. For
		// example, with 3 elements the index may be 0 to 3.
		_chainRuleList.add(index, vChainRule);
	}

	public void addDocumentEdge(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentActivityGraphEdge vDocumentEdge)
			throws java.lang.IndexOutOfBoundsException {
		// The element is appended at the end. Nulls and duplicates are kept.
		_documentEdgeList.add(vDocumentEdge);
	}

	public void addDocumentEdge(final int index,
			de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentActivityGraphEdge vDocumentEdge)
			throws java.lang.IndexOutOfBoundsException {
		// The index may be 0 to size. Later elements shift one place right.
		_documentEdgeList.add(index, vDocumentEdge);
	}

	public void addEmergencyRule(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule vEmergencyRule)
			throws java.lang.IndexOutOfBoundsException {
		// Appended at the end without checks.
		_emergencyRuleList.add(vEmergencyRule);
	}

	public void addEmergencyRule(final int index,
			de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule vEmergencyRule)
			throws java.lang.IndexOutOfBoundsException {
		// The index may be 0 to size, and later rules shift right.
		_emergencyRuleList.add(index, vEmergencyRule);
	}

	public void addOtherwiseChainRule(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge vOtherwiseChainRule)
			throws java.lang.IndexOutOfBoundsException {
		// Appended at the end without checks.
		_otherwiseChainRuleList.add(vOtherwiseChainRule);
	}

	public void addOtherwiseChainRule(final int index,
			de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge vOtherwiseChainRule)
			throws java.lang.IndexOutOfBoundsException {
		// The index may be 0 to size, and later entries shift right.
		_otherwiseChainRuleList.add(index, vOtherwiseChainRule);
	}

	public void addXMLActivityGraphNodeGroup(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup vXMLActivityGraphNodeGroup)
			throws java.lang.IndexOutOfBoundsException {
		// Appended at the end without checks.
		_XMLActivityGraphNodeGroupList.add(vXMLActivityGraphNodeGroup);
	}

	public void addXMLActivityGraphNodeGroup(final int index,
			de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup vXMLActivityGraphNodeGroup)
			throws java.lang.IndexOutOfBoundsException {
		// The index may be 0 to size, and later groups shift right.
		_XMLActivityGraphNodeGroupList.add(index, vXMLActivityGraphNodeGroup);
	}

	public void clearChainRule() {
		// Only the contents are cleared. The list object stays the same, so references handed out
		// earlier now see it empty.
		_chainRuleList.clear();
	}

	public void clearDocumentEdge() {
		_documentEdgeList.clear();
	}

	public void clearEmergencyRule() {
		_emergencyRuleList.clear();
	}

	public void clearOtherwiseChainRule() {
		_otherwiseChainRuleList.clear();
	}

	public void clearXMLActivityGraphNodeGroup() {
		_XMLActivityGraphNodeGroupList.clear();
	}

	/**
	 * Method enumerateChainRule.
	 * 
	 * @return an Enumeration over all
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule elements
	 */
	public java.util.Enumeration enumerateChainRule() {
		// The enumeration walks the live list. Changing the list while enumerating makes the
		// ArrayList iterator throw ConcurrentModificationException on a best-effort basis.
		return new org.exolab.castor.util.IteratorEnumeration(
				_chainRuleList.iterator());
	}

	public java.util.Enumeration enumerateDocumentEdge() {
		// Live view over the list, with the same rule on changes during enumeration as the other
		// enumerate methods.
		return new org.exolab.castor.util.IteratorEnumeration(
				_documentEdgeList.iterator());
	}

	public java.util.Enumeration enumerateEmergencyRule() {
		// Live view over the list. Do not modify it while enumerating.
		return new org.exolab.castor.util.IteratorEnumeration(
				_emergencyRuleList.iterator());
	}

	public java.util.Enumeration enumerateOtherwiseChainRule() {
		// Live view over the list. Do not modify it while enumerating.
		return new org.exolab.castor.util.IteratorEnumeration(
				_otherwiseChainRuleList.iterator());
	}

	/**
	 * Method enumerateXMLActivityGraphNodeGroup.
	 * 
	 * @return an Enumeration over all
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup
	 *         elements
	 */
	public java.util.Enumeration enumerateXMLActivityGraphNodeGroup() {
		// Live view over the list. Do not modify it while enumerating.
		return new org.exolab.castor.util.IteratorEnumeration(
				_XMLActivityGraphNodeGroupList.iterator());
	}

	/**
	 * Method getChainRule.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule at the given
	 *         index
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule getChainRule(
			final int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _chainRuleList.size()) {
			throw new IndexOutOfBoundsException();
		}

		// The cast fails with ClassCastException if a foreign object was put in through the
		// reference list.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule) _chainRuleList
				.get(index);
	}

	/**
	 * Method getChainRule.Returns the contents of the collection in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule[] getChainRule() {
		// The array is a snapshot. Later list changes are not reflected, but the element objects
		// are shared, not copied. An empty list gives a zero-length array.
		int size = _chainRuleList.size();
		de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule[] mArray = new de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule[size];
		for (int index = 0; index < size; index++) {
			// The cast throws ClassCastException for any element added untyped through
			// getChainRuleAsReference.
			mArray[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule) _chainRuleList
					.get(index);
		}
		return mArray;
	}

	/**
	 * Method getChainRuleAsReference.Returns a reference to '_chainRuleList'.
	 * No type checking is performed on any modifications to the list.
	 * 
	 * @return a reference to the list backing this class
	 */
	public java.util.ArrayList getChainRuleAsReference() {
		// The caller receives the backing list itself, so its changes affect this graph directly
		// and bypass all type checks.
		return _chainRuleList;
	}

	/**
	 * Method getChainRuleCount.
	 * 
	 * @return the size of this collection
	 */
	public int getChainRuleCount() {
		// Counts every element, including nulls and duplicates.
		return _chainRuleList.size();
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentActivityGraphEdge getDocumentEdge(
			final int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _documentEdgeList.size()) {
			throw new IndexOutOfBoundsException();
		}

		// The cast throws ClassCastException if a foreign object was put in through the reference
		// list.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentActivityGraphEdge) _documentEdgeList
				.get(index);
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentActivityGraphEdge[] getDocumentEdge() {
		// Snapshot copy that shares its elements with the list.
		int size = _documentEdgeList.size();
		de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentActivityGraphEdge[] mArray = new de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentActivityGraphEdge[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentActivityGraphEdge) _documentEdgeList
					.get(index);
		}
		return mArray;
	}

	public java.util.ArrayList getDocumentEdgeAsReference() {
		// Returns the backing list, not a copy.
		return _documentEdgeList;
	}

	public int getDocumentEdgeCount() {
		// Counts nulls and duplicates too.
		return _documentEdgeList.size();
	}

	/**
	 * Returns the value of field 'emergencyActivity'.
	 * 
	 * @return the value of field 'emergencyActivity'.
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf getEmergencyActivity() {
		return this._emergencyActivity;
	}

	/**
	 * Method getEmergencyRule.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule
	 *         at the given index
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule getEmergencyRule(
			final int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _emergencyRuleList.size()) {
			throw new IndexOutOfBoundsException();
		}

		// The cast throws ClassCastException for untyped foreign elements.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule) _emergencyRuleList
				.get(index);
	}

	/**
	 * Method getEmergencyRule.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return this collection as an Array
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule[] getEmergencyRule() {
		// Snapshot copy that shares its elements with the list.
		int size = _emergencyRuleList.size();
		de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule[] mArray = new de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule) _emergencyRuleList
					.get(index);
		}
		return mArray;
	}

	/**
	 * Method getEmergencyRuleAsReference.Returns a reference to
	 * '_emergencyRuleList'. No type checking is performed on any modifications
	 * to the list.
	 * 
	 * @return a reference to the list backing this class
	 */
	public java.util.ArrayList getEmergencyRuleAsReference() {
		// Returns the backing list, not a copy.
		return _emergencyRuleList;
	}

	/**
	 * Method getEmergencyRuleCount.
	 * 
	 * @return the size of this collection
	 */
	public int getEmergencyRuleCount() {
		return _emergencyRuleList.size();
	}

	/**
	 * Returns the value of field 'entryActivity'.
	 * 
	 * @return the value of field 'entryActivity'.
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf getEntryActivity() {
		return this._entryActivity;
	}

	/**
	 * Returns the value of field 'exitActivity'.
	 * 
	 * @return the value of field 'exitActivity'.
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf getExitActivity() {
		return this._exitActivity;
	}

	/**
	 * Method getOtherwiseChainRule.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge
	 *         at the given index
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge getOtherwiseChainRule(
			final int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _otherwiseChainRuleList.size()) {
			throw new IndexOutOfBoundsException();
		}

		// The cast throws ClassCastException for untyped foreign elements.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge) _otherwiseChainRuleList
				.get(index);
	}

	/**
	 * Method getOtherwiseChainRule.Returns the contents of the collection in an
	 * Array.
	 * 
	 * @return this collection as an Array
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge[] getOtherwiseChainRule() {
		// Snapshot copy that shares its elements with the list.
		int size = _otherwiseChainRuleList.size();
		de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge[] mArray = new de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge) _otherwiseChainRuleList
					.get(index);
		}
		return mArray;
	}

	/**
	 * Method getOtherwiseChainRuleAsReference.Returns a reference to
	 * '_otherwiseChainRuleList'. No type checking is performed on any
	 * modifications to the list.
	 * 
	 * @return a reference to the list backing this class
	 */
	public java.util.ArrayList getOtherwiseChainRuleAsReference() {
		// Returns the backing list, not a copy.
		return _otherwiseChainRuleList;
	}

	/**
	 * Method getOtherwiseChainRuleCount.
	 * 
	 * @return the size of this collection
	 */
	public int getOtherwiseChainRuleCount() {
		return _otherwiseChainRuleList.size();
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
	 * Method getXMLActivityGraphNodeGroup.
	 * 
	 * @param index
	 * @throws java.lang.IndexOutOfBoundsException
	 *             if the index given is outside the bounds of the collection
	 * @return the value of the
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup
	 *         at the given index
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup getXMLActivityGraphNodeGroup(
			final int index) throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _XMLActivityGraphNodeGroupList.size()) {
			throw new IndexOutOfBoundsException();
		}

		// The cast throws ClassCastException for untyped foreign elements.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup) _XMLActivityGraphNodeGroupList
				.get(index);
	}

	/**
	 * Method getXMLActivityGraphNodeGroup.Returns the contents of the
	 * collection in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup[] getXMLActivityGraphNodeGroup() {
		// Snapshot copy that shares its elements with the list.
		int size = _XMLActivityGraphNodeGroupList.size();
		de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup[] mArray = new de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup[size];
		for (int index = 0; index < size; index++) {
			mArray[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup) _XMLActivityGraphNodeGroupList
					.get(index);
		}
		return mArray;
	}

	/**
	 * Method getXMLActivityGraphNodeGroupAsReference.Returns a reference to
	 * '_XMLActivityGraphNodeGroupList'. No type checking is performed on any
	 * modifications to the list.
	 * 
	 * @return a reference to the list backing this class
	 */
	public java.util.ArrayList getXMLActivityGraphNodeGroupAsReference() {
		// Returns the backing list, not a copy.
		return _XMLActivityGraphNodeGroupList;
	}

	/**
	 * Method getXMLActivityGraphNodeGroupCount.
	 * 
	 * @return the size of this collection
	 */
	public int getXMLActivityGraphNodeGroupCount() {
		return _XMLActivityGraphNodeGroupList.size();
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		try {
			// Only ValidationException is turned into false. Runtime exceptions from validation
			// still propagate to the caller.
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method marshal.
	 * 
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException
	 *             if object is null or if any SAXException is thrown during
	 *             marshaling
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Castor may throw ValidationException here, so an invalid graph is not written.
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * Method marshal.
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
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Same as the Writer overload, but the SAX events go to the given handler.
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	public boolean removeChainRule(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule vChainRule) {
		// Removal uses equals() and removes only the first match. The result is false when nothing
		// matched.
		boolean removed = _chainRuleList.remove(vChainRule);
		return removed;
	}

	/**
	 * Method removeDocumentEdge.
	 * 
	 * @param vDocumentEdge
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeDocumentEdge(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentActivityGraphEdge vDocumentEdge) {
		// Removes only the first element that equals() the argument.
		boolean removed = _documentEdgeList.remove(vDocumentEdge);
		return removed;
	}

	/**
	 * Method removeEmergencyRule.
	 * 
	 * @param vEmergencyRule
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeEmergencyRule(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule vEmergencyRule) {
		// Removes only the first match by equals().
		boolean removed = _emergencyRuleList.remove(vEmergencyRule);
		return removed;
	}

	/**
	 * Method removeOtherwiseChainRule.
	 * 
	 * @param vOtherwiseChainRule
	 * @return true if the object was removed from the collection.
	 */
	public boolean removeOtherwiseChainRule(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge vOtherwiseChainRule) {
		// Removes only the first match by equals().
		boolean removed = _otherwiseChainRuleList.remove(vOtherwiseChainRule);
		return removed;
	}

	public boolean removeXMLActivityGraphNodeGroup(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup vXMLActivityGraphNodeGroup) {
		// Removes only the first match by equals().
		boolean removed = _XMLActivityGraphNodeGroupList
				.remove(vXMLActivityGraphNodeGroup);
		return removed;
	}

	public void setChainRule(
			final int index,
			de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule vChainRule)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _chainRuleList.size()) {
			throw new IndexOutOfBoundsException();
		}
		// The ArrayList itself rejects an index equal to size. Set replaces the element and does
		// not insert.
		_chainRuleList.set(index, vChainRule);
	}

	public void setChainRule(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule[] vChainRuleArray) {
		// -- copy array
		_chainRuleList.clear();

		// Nulls and duplicates in the array are copied as they are.
		for (int i = 0; i < vChainRuleArray.length; i++) {
			_chainRuleList.add(vChainRuleArray[i]);
		}
	}

	/**
	 * Sets the value of '_chainRuleList' by copying the given list. All
	 * elements will be checked for type safety.
	 * 
	 * @param vChainRuleList
	 *            the list to copy.
	 */
	public void setChainRule(java.util.ArrayList vChainRuleList) {
		// copy list
		_chainRuleList.clear();

		for (int i = 0; i < vChainRuleList.size(); i++) {
			// A wrong element type throws ClassCastException partway through and leaves the
			// earlier elements in place.
			_chainRuleList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLChainRule) vChainRuleList.get(i));
		}
	}

	/**
	 * Sets the value of '_chainRuleList' by setting it to the given list. No
	 * type checking is performed.
	 * 
	 * @param chainRuleList
	 *            the list to set.
	 */
	public void setChainRuleAsReference(java.util.ArrayList chainRuleList) {
		// Replaces the backing list without a copy. A null here makes every later list method
		// throw NullPointerException.
		_chainRuleList = chainRuleList;
	}

	/**
	 * Method setDocumentEdge.
	 * 
	 * @param vDocumentEdge
	 * @param index
	 */
	public void setDocumentEdge(
			final int index,
			de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentActivityGraphEdge vDocumentEdge)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _documentEdgeList.size()) {
			throw new IndexOutOfBoundsException();
		}
		// Set replaces the element. The ArrayList rejects an index equal to size.
		_documentEdgeList.set(index, vDocumentEdge);
	}

	/**
	 * Method setDocumentEdge.
	 * 
	 * @param vDocumentEdgeArray
	 */
	public void setDocumentEdge(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentActivityGraphEdge[] vDocumentEdgeArray) {
		// -- copy array
		_documentEdgeList.clear();

		for (int i = 0; i < vDocumentEdgeArray.length; i++) {
			_documentEdgeList.add(vDocumentEdgeArray[i]);
		}
	}

	/**
	 * Method setDocumentEdge.Sets the value of '_documentEdgeList' by coping
	 * the given list. All elements will be checked for type safety.
	 * 
	 * @param vDocumentEdgeList
	 *            the list to copy.
	 */
	public void setDocumentEdge(java.util.ArrayList vDocumentEdgeList) {
		// copy list
		_documentEdgeList.clear();

		for (int i = 0; i < vDocumentEdgeList.size(); i++) {
			// A ClassCastException partway through leaves a partial copy.
			_documentEdgeList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLDocumentActivityGraphEdge) vDocumentEdgeList.get(i));
		}
	}

	/**
	 * Method setDocumentEdgeAsReference.Sets the value of '_documentEdgeList'
	 * by setting it to the given list. No type checking is performed.
	 * 
	 * @param documentEdgeList
	 *            the list to set.
	 */
	public void setDocumentEdgeAsReference(java.util.ArrayList documentEdgeList) {
		// Adopts the caller's list. Later changes on either side are shared.
		_documentEdgeList = documentEdgeList;
	}

	/**
	 * Sets the value of field 'emergencyActivity'.
	 * 
	 * @param emergencyActivity
	 *            the value of field 'emergencyActivity'.
	 */
	public void setEmergencyActivity(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf emergencyActivity) {
		this._emergencyActivity = emergencyActivity;
	}

	/**
	 * Method setEmergencyRule.
	 * 
	 * @param vEmergencyRule
	 * @param index
	 */
	public void setEmergencyRule(
			final int index,
			de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule vEmergencyRule)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _emergencyRuleList.size()) {
			throw new IndexOutOfBoundsException();
		}
		// Set replaces the element. The ArrayList rejects an index equal to size.
		_emergencyRuleList.set(index, vEmergencyRule);
	}

	/**
	 * Method setEmergencyRule.
	 * 
	 * @param vEmergencyRuleArray
	 */
	public void setEmergencyRule(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule[] vEmergencyRuleArray) {
		// -- copy array
		_emergencyRuleList.clear();

		for (int i = 0; i < vEmergencyRuleArray.length; i++) {
			_emergencyRuleList.add(vEmergencyRuleArray[i]);
		}
	}

	/**
	 * Method setEmergencyRule.Sets the value of '_emergencyRuleList' by coping
	 * the given list. All elements will be checked for type safety.
	 * 
	 * @param vEmergencyRuleList
	 *            the list to copy.
	 */
	public void setEmergencyRule(java.util.ArrayList vEmergencyRuleList) {
		// copy list
		_emergencyRuleList.clear();

		for (int i = 0; i < vEmergencyRuleList.size(); i++) {
			// A ClassCastException partway through leaves a partial copy.
			_emergencyRuleList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLEmergencyActivityGraphRule) vEmergencyRuleList.get(i));
		}
	}

	/**
	 * Method setEmergencyRuleAsReference.Sets the value of
	 * '_emergencyRuleList' by setting it to the given list. No type checking
	 * is performed.
	 * 
	 * @param emergencyRuleList
	 *            the list to set.
	 */
	public void setEmergencyRuleAsReference(
			java.util.ArrayList emergencyRuleList) {
		// Adopts the caller's list without a copy. A null breaks later calls.
		_emergencyRuleList = emergencyRuleList;
	}

	/**
	 * Sets the value of field 'entryActivity'.
	 * 
	 * @param entryActivity
	 *            the value of field 'entryActivity'.
	 */
	public void setEntryActivity(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf entryActivity) {
		this._entryActivity = entryActivity;
	}

	/**
	 * Sets the value of field 'exitActivity'.
	 * 
	 * @param exitActivity
	 *            the value of field 'exitActivity'.
	 */
	public void setExitActivity(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphLeaf exitActivity) {
		this._exitActivity = exitActivity;
	}

	/**
	 * Method setOtherwiseChainRule.
	 * 
	 * @param vOtherwiseChainRule
	 * @param index
	 */
	public void setOtherwiseChainRule(
			final int index,
			de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge vOtherwiseChainRule)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _otherwiseChainRuleList.size()) {
			throw new IndexOutOfBoundsException();
		}
		// Set replaces the element. The ArrayList rejects an index equal to size.
		_otherwiseChainRuleList.set(index, vOtherwiseChainRule);
	}

	/**
	 * Method setOtherwiseChainRule.
	 * 
	 * @param vOtherwiseChainRuleArray
	 */
	public void setOtherwiseChainRule(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge[] vOtherwiseChainRuleArray) {
		// -- copy array
		_otherwiseChainRuleList.clear();

		for (int i = 0; i < vOtherwiseChainRuleArray.length; i++) {
			_otherwiseChainRuleList.add(vOtherwiseChainRuleArray[i]);
		}
	}

	/**
	 * Method setOtherwiseChainRule.Sets the value of
	 * '_otherwiseChainRuleList' by coping the given list. All elements will
	 * be checked for type safety.
	 * 
	 * @param vOtherwiseChainRuleList
	 *            the list to copy.
	 */
	public void setOtherwiseChainRule(
			java.util.ArrayList vOtherwiseChainRuleList) {
		// copy list
		_otherwiseChainRuleList.clear();

		for (int i = 0; i < vOtherwiseChainRuleList.size(); i++) {
			// A ClassCastException partway through leaves a partial copy.
			_otherwiseChainRuleList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLOtherwiseActivityGraphEdge) vOtherwiseChainRuleList.get(i));
		}
	}

	/**
	 * Method setOtherwiseChainRuleAsReference.Sets the value of
	 * '_otherwiseChainRuleList' by setting it to the given list. No type
	 * checking is performed.
	 * 
	 * @param otherwiseChainRuleList
	 *            the list to set.
	 */
	public void setOtherwiseChainRuleAsReference(
			java.util.ArrayList otherwiseChainRuleList) {
		// Adopts the caller's list without a copy. A null breaks later calls.
		_otherwiseChainRuleList = otherwiseChainRuleList;
	}

	/**
	 * Sets the value of field 'type'.
	 * 
	 * @param type
	 *            the value of field 'type'.
	 */
	public void setType(java.lang.String type) {
		this._type = type;
	}

	/**
	 * Method setXMLActivityGraphNodeGroup.
	 * 
	 * @param vXMLActivityGraphNodeGroup
	 * @param index
	 */
	public void setXMLActivityGraphNodeGroup(
			final int index,
			de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup vXMLActivityGraphNodeGroup)
			throws java.lang.IndexOutOfBoundsException {
		// check bounds for index
		if (index < 0 || index > _XMLActivityGraphNodeGroupList.size()) {
			throw new IndexOutOfBoundsException();
		}
		// Set replaces the element. The ArrayList rejects an index equal to size.
		_XMLActivityGraphNodeGroupList.set(index, vXMLActivityGraphNodeGroup);
	}

	/**
	 * Method setXMLActivityGraphNodeGroup.
	 * 
	 * @param vXMLActivityGraphNodeGroupArray
	 */
	public void setXMLActivityGraphNodeGroup(
			de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup[] vXMLActivityGraphNodeGroupArray) {
		// -- copy array
		_XMLActivityGraphNodeGroupList.clear();

		for (int i = 0; i < vXMLActivityGraphNodeGroupArray.length; i++) {
			_XMLActivityGraphNodeGroupList.add(vXMLActivityGraphNodeGroupArray[i]);
		}
	}

	/**
	 * Method setXMLActivityGraphNodeGroup.Sets the value of
	 * '_XMLActivityGraphNodeGroupList' by coping the given list. All elements
	 * will be checked for type safety.
	 * 
	 * @param vXMLActivityGraphNodeGroupList
	 *            the list to copy.
	 */
	public void setXMLActivityGraphNodeGroup(
			java.util.ArrayList vXMLActivityGraphNodeGroupList) {
		// copy list
		_XMLActivityGraphNodeGroupList.clear();

		for (int i = 0; i < vXMLActivityGraphNodeGroupList.size(); i++) {
			// A ClassCastException partway through leaves a partial copy.
			_XMLActivityGraphNodeGroupList
					.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraphNodeGroup) vXMLActivityGraphNodeGroupList.get(i));
		}
	}

	/**
	 * Method setXMLActivityGraphNodeGroupAsReference.Sets the value of
	 * '_XMLActivityGraphNodeGroupList' by setting it to the given list. No
	 * type checking is performed.
	 * 
	 * @param XMLActivityGraphNodeGroupList
	 *            the list to set.
	 */
	public void setXMLActivityGraphNodeGroupAsReference(
			java.util.ArrayList XMLActivityGraphNodeGroupList) {
		// Adopts the caller's list without a copy. A null breaks later calls.
		_XMLActivityGraphNodeGroupList = XMLActivityGraphNodeGroupList;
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
	 *         de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph unmarshalXMLActivityGraph(
			final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// This is a static factory that returns a new graph read from the reader. It leaves any
		// existing instance untouched.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph) org.exolab.castor.xml.Unmarshaller
				.unmarshal(
						activityGraphClass == null
								? (activityGraphClass = loadClass("de.daltalia.ki.mas.xml.castor.v01.model.XMLActivityGraph"))
								: activityGraphClass, reader);
	}

	/**
	 * Method validate.
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A fresh Validator is made per call, so no validation state is shared between calls.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

	// Loads the named class; a missing class is reported as NoClassDefFoundError.
	static java.lang.Class loadClass(final java.lang.String className) {
		try {
			return java.lang.Class.forName(className);
		} catch (java.lang.ClassNotFoundException ex) {
			// initCause keeps the ClassNotFoundException as the cause for diagnosis.
			throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(ex);
		}
	}

}
