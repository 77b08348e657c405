/*
 * Holds a free-text detail string and an ordered list of variable-info entries, and moves them to
 * and from XML through Castor. The list is created empty in the constructor and is the shared
 * state of the class: the add, set, remove and enumerate methods all work on it. The array getter
 * returns a fresh array, while the AsReference methods hand out or adopt the live list itself.
 * When reading, the descriptor appends each parsed variableInfo element through addVariableInfo,
 * so document order becomes list order.
 */
package de.daltalia.ki.mas.xml.castor.v01.remote;

/**
 * Detailed state of a simulation node: a text and the values of the world variables.
 */
public class XMLDetailedRemoteInfo implements java.io.Serializable {

	private java.lang.String _detailedInfo;

	/**
	 * Untyped list whose entries are cast to XMLRemoteVariableInfo whenever they are read back
	 * through the getters.
	 */
	private java.util.ArrayList _variableInfoList;

	public XMLDetailedRemoteInfo() {
		super();
		this._variableInfoList = new java.util.ArrayList();
	}

	public java.lang.String getDetailedInfo() {
		return this._detailedInfo;
	}

	public void setDetailedInfo(final java.lang.String vDetailedInfo) {
		this._detailedInfo = vDetailedInfo;
	}

	public void addVariableInfo(final de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo vVariableInfo) throws java.lang.IndexOutOfBoundsException {
		this._variableInfoList.add(vVariableInfo);
	}

	/**
	 * Inserts at index and shifts later entries right. ArrayList accepts 0 <= index <= size, so on
	 * a list of 2, index 2 appends and index 3 throws IndexOutOfBoundsException.
	 */
	public void addVariableInfo(final int index, final de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo vVariableInfo) throws java.lang.IndexOutOfBoundsException {
		this._variableInfoList.add(index, vVariableInfo);
	}

	public void clearVariableInfo() {
		this._variableInfoList.clear();
	}

	/**
	 * Enumerates the live list. Changing the list while the enumeration is in use makes the
	 * underlying ArrayList iterator throw ConcurrentModificationException on its next step.
	 */
	public java.util.Enumeration enumerateVariableInfo() {
		return new org.exolab.castor.util.IteratorEnumeration(this._variableInfoList.iterator());
	}

	public de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo getVariableInfo(final int index) throws java.lang.IndexOutOfBoundsException {
		// Checks the range here so the message names this method and the valid range. With 3
		// entries, index 3 reports [0..2]; on an empty list any index reports [0..-1].
		if (index < 0 || index >= this._variableInfoList.size()) {
			throw new IndexOutOfBoundsException("getVariableInfo: Index value '" + index + "' not in range [0.." + (this._variableInfoList.size() - 1) + "]");
		}
		return (de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo) this._variableInfoList.get(index);
	}

	public de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo[] getVariableInfo() {
		// Copies into a new array sized to the list, so changing the array leaves the list alone.
		// The entry objects themselves are shared.
		return (de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo[]) this._variableInfoList.toArray(new de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo[this._variableInfoList.size()]);
	}

	/**
	 * Hands out the live list, so changes made through it change this object.
	 */
	public java.util.ArrayList getVariableInfoAsReference() {
		return this._variableInfoList;
	}

	public int getVariableInfoCount() {
		return this._variableInfoList.size();
	}

	public boolean removeVariableInfo(final de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo vVariableInfo) {
		// Removes the first entry equal to the argument and returns whether one was found.
		return this._variableInfoList.remove(vVariableInfo);
	}

	public void setVariableInfo(final int index, final de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo vVariableInfo) throws java.lang.IndexOutOfBoundsException {
		// Only replaces an existing slot and cannot grow the list. On a list of 2, index 2 fails
		// here, while addVariableInfo(2, ...) accepts it.
		if (index < 0 || index >= this._variableInfoList.size()) {
			throw new IndexOutOfBoundsException("setVariableInfo: Index value '" + index + "' not in range [0.." + (this._variableInfoList.size() - 1) + "]");
		}
		this._variableInfoList.set(index, vVariableInfo);
	}

	public void setVariableInfo(final de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo[] vVariableInfoArray) {
		// Replaces the contents in array order but keeps the same list object, so references
		// obtained earlier see the new contents. A null array throws NullPointerException after
		// the list has already been cleared.
		this._variableInfoList.clear();
		for (int i = 0; i < vVariableInfoArray.length; i++) {
			this._variableInfoList.add(vVariableInfoArray[i]);
		}
	}

	public void setVariableInfo(final java.util.ArrayList vVariableInfoList) {
		this._variableInfoList.clear();
		for (int i = 0; i < vVariableInfoList.size(); i++) {
			// Each element is cast as it is copied, so an entry of another type throws
			// ClassCastException partway through. The list then holds only the entries before that
			// one.
			this._variableInfoList.add((de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteVariableInfo) vVariableInfoList.get(i));
		}
	}

	public void setVariableInfoAsReference(final java.util.ArrayList vVariableInfoList) {
		// Adopts the caller's list without copying, so both sides see later changes. After passing
		// null, every list operation throws NullPointerException.
		this._variableInfoList = vVariableInfoList;
	}

	public boolean isValid() {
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
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public static de.daltalia.ki.mas.xml.castor.v01.remote.XMLDetailedRemoteInfo unmarshalXMLDetailedRemoteInfo(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.remote.XMLDetailedRemoteInfo) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.remote.XMLDetailedRemoteInfo.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
