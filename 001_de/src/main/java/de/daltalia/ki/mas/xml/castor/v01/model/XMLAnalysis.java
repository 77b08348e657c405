/*
 * Holds the settings of one analysis: tick timing, window size, type, file, time column and
 * separator strings, an optional decision function call and an ordered list of XMLAnalysisItem,
 * read and written as XML by Castor. Each int and boolean setting is paired with a _has_ flag:
 * setters set it, delete methods clear it and has methods report it, so callers can tell a given
 * value from a default. String and object settings have no flag and use null for absent. The item
 * list accessors work like the reasoning list in the agent class.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

@SuppressWarnings("all")public class XMLAnalysis extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentable implements java.io.Serializable {
	/**
	 * No initializer, so getDeltaTicks returns 0 until set; hasDeltaTicks tells whether that 0 was
	 * given.
	 */
	private int _deltaTicks;
	private boolean _has_deltaTicks;
	/**
	 * Explicit defaults: startTick 0, usingDecision false and default false are what the getters
	 * return while the matching flag is false.
	 */
	private int _startTick = 0;
	private boolean _has_startTick;
	private boolean _usingDecision = false;
	private boolean _has_usingDecision;
	private boolean _default = false;
	private boolean _has_default;
	private java.lang.String _type;
	private int _windowSize;
	private boolean _has_windowSize;
	private java.lang.String _file;
	private java.lang.String _timeColumnName;
	private java.lang.String _separatorString;
	/**
	 * Untyped list of XMLAnalysisItem; elements are cast when read.
	 */
	private java.util.ArrayList _itemList;
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall _decision;

	public XMLAnalysis() {
		super();
		this._itemList = new java.util.ArrayList<>();
	}

	public void addItem(final de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem vItem) throws java.lang.IndexOutOfBoundsException {
		this._itemList.add(vItem);
	}

	public void addItem(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem vItem) throws java.lang.IndexOutOfBoundsException {
		this._itemList.add(index, vItem);
	}

	public void clearItem() {
		this._itemList.clear();
	}

	/**
	 * Clears only the flag, not the value: after setDefault(true) then deleteDefault, getDefault
	 * still returns true while hasDefault returns false.
	 */
	public void deleteDefault() {
		this._has_default = false;
	}

	public void deleteDeltaTicks() {
		this._has_deltaTicks = false;
	}

	public void deleteStartTick() {
		this._has_startTick = false;
	}

	public void deleteUsingDecision() {
		this._has_usingDecision = false;
	}

	public void deleteWindowSize() {
		this._has_windowSize = false;
	}

	/**
	 * Wraps a live iterator; changing the list while enumerating fails with
	 * ConcurrentModificationException.
	 */
	public java.util.Enumeration enumerateItem() {
		return new org.exolab.castor.util.IteratorEnumeration(this._itemList.iterator());
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall getDecision() {
		return this._decision;
	}

	public boolean getDefault() {
		return this._default;
	}

	public int getDeltaTicks() {
		return this._deltaTicks;
	}

	public java.lang.String getFile() {
		return this._file;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem getItem(final int index) throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index > this._itemList.size()) {
			throw new IndexOutOfBoundsException();
		}
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem) this._itemList.get(index);
	}

	/**
	 * Copies into a new array, which shares the elements; an empty list gives a zero-length array.
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem[] getItem() {
		final int size = this._itemList.size();
		final de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem[] array = new de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem[size];
		for (int index = 0; index < size; index++) {
			array[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem) this._itemList.get(index);
		}
		return array;
	}

	/**
	 * Returns the live list, so edits through it change this analysis directly.
	 */
	public java.util.ArrayList getItemAsReference() {
		return this._itemList;
	}

	public int getItemCount() {
		return this._itemList.size();
	}

	public java.lang.String getSeparatorString() {
		return this._separatorString;
	}

	public int getStartTick() {
		return this._startTick;
	}

	public java.lang.String getTimeColumnName() {
		return this._timeColumnName;
	}

	public java.lang.String getType() {
		return this._type;
	}

	public boolean getUsingDecision() {
		return this._usingDecision;
	}

	public int getWindowSize() {
		return this._windowSize;
	}

	public boolean hasDefault() {
		return this._has_default;
	}

	public boolean hasDeltaTicks() {
		return this._has_deltaTicks;
	}

	public boolean hasStartTick() {
		return this._has_startTick;
	}

	public boolean hasUsingDecision() {
		return this._has_usingDecision;
	}

	public boolean hasWindowSize() {
		return this._has_windowSize;
	}

	/**
	 * Runs validate and turns a ValidationException into false.
	 */
	public boolean isValid() {
		try {
			this.validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, out);
	}

	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		Marshaller.marshal(this, handler);
	}

	/**
	 * Removes only the first element equal by equals and returns false if none matches.
	 */
	public boolean removeItem(final de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem vItem) {
		final boolean removed = this._itemList.remove(vItem);
		return removed;
	}

	/**
	 * Plain reference setter with no flag; passing null marks the decision absent.
	 */
	public void setDecision(final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall decision) {
		this._decision = decision;
	}

	/**
	 * Also marks the value present, so setDefault(false) makes hasDefault true even though the
	 * value equals the initial one.
	 */
	public void setDefault(final boolean _default) {
		this._default = _default;
		this._has_default = true;
	}

	public void setDeltaTicks(final int deltaTicks) {
		this._deltaTicks = deltaTicks;
		this._has_deltaTicks = true;
	}

	public void setFile(final java.lang.String file) {
		this._file = file;
	}

	public void setItem(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem vItem) throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index > this._itemList.size()) {
			throw new IndexOutOfBoundsException();
		}
		this._itemList.set(index, vItem);
	}

	/**
	 * Clears first, so a null array throws NullPointerException and leaves the list empty.
	 */
	public void setItem(final de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem[] itemArray) {
		this._itemList.clear();
		for (int i = 0; i < itemArray.length; i++) {
			this._itemList.add(itemArray[i]);
		}
	}

	/**
	 * Copies into the existing list with a cast per element; a wrong type throws
	 * ClassCastException partway, keeping earlier elements.
	 */
	public void setItem(final java.util.ArrayList itemCollection) {
		this._itemList.clear();
		for (int i = 0; i < itemCollection.size(); i++) {
			this._itemList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisItem) itemCollection.get(i));
		}
	}

	/**
	 * Adopts the caller's list without copying, so later changes on either side are shared.
	 */
	public void setItemAsReference(final java.util.ArrayList itemCollection) {
		this._itemList = itemCollection;
	}

	public void setSeparatorString(final java.lang.String separatorString) {
		this._separatorString = separatorString;
	}

	/**
	 * Sets the flag as well, so startTick counts as given even when set to its default of 0.
	 */
	public void setStartTick(final int startTick) {
		this._startTick = startTick;
		this._has_startTick = true;
	}

	public void setTimeColumnName(final java.lang.String timeColumnName) {
		this._timeColumnName = timeColumnName;
	}

	public void setType(final java.lang.String type) {
		this._type = type;
	}

	public void setUsingDecision(final boolean usingDecision) {
		this._usingDecision = usingDecision;
		this._has_usingDecision = true;
	}

	public void setWindowSize(final int windowSize) {
		this._windowSize = windowSize;
		this._has_windowSize = true;
	}

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysis unmarshalXMLAnalysis(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysis) Unmarshaller.unmarshal(XMLAnalysis.class, reader);
	}

	/**
	 * Castor's Validator checks this object against its descriptor rules and throws
	 * ValidationException on the first rule broken.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
