/*
 * Holds an on/off flag with a presence marker and an ordered list of time slices, and binds both
 * to XML through Castor. marshal writes the object with namespaces suppressed,
 * unmarshalXMLRemoteTimeSchedule reads one back, and validate or isValid check it against the
 * class descriptor. XMLRemoteTimeScheduleDescriptor reads the flag through hasAutomaticSchedule,
 * so an unset flag is left out of the XML. It reads the list through getSlice and fills it through
 * addSlice. The list is the only collection, and the AsReference methods can share it with
 * callers.
 */
package de.daltalia.ki.mas.xml.castor.v01.remote;

/**
 * The weekly schedule of a simulation node: the time slices in which it may not simulate, and whether the schedule is applied automatically.
 */
public class XMLRemoteTimeSchedule implements java.io.Serializable {

	/**
	 * Meaningful only while _has_automaticSchedule is true; it defaults to false.
	 */
	private boolean _automaticSchedule;

	/**
	 * Presence marker, set by setAutomaticSchedule and cleared by deleteAutomaticSchedule.
	 * Clearing it leaves _automaticSchedule at its last value.
	 */
	private boolean _has_automaticSchedule;

	/**
	 * Untyped list of XMLRemoteTimeSlice; the typed getters cast on read, so any other element
	 * stored through the AsReference methods raises ClassCastException there.
	 */
	private java.util.ArrayList _sliceList;

	public XMLRemoteTimeSchedule() {
		super();
		// Starts empty, so getSliceCount gives 0 and getSlice() gives an empty array until a slice
		// is added.
		this._sliceList = new java.util.ArrayList();
	}

	public void deleteAutomaticSchedule() {
		this._has_automaticSchedule = false;
	}

	public boolean getAutomaticSchedule() {
		return this._automaticSchedule;
	}

	public boolean hasAutomaticSchedule() {
		return this._has_automaticSchedule;
	}

	public void setAutomaticSchedule(final boolean vAutomaticSchedule) {
		this._automaticSchedule = vAutomaticSchedule;
		this._has_automaticSchedule = true;
	}

	public void addSlice(final de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice vSlice) throws java.lang.IndexOutOfBoundsException {
		// The descriptor calls this once for each slice element read, so slices keep their
		// document order.
		this._sliceList.add(vSlice);
	}

	public void addSlice(final int index, final de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice vSlice) throws java.lang.IndexOutOfBoundsException {
		// Inserts before index and shifts later slices up. An index equal to the size appends; any
		// index outside 0..size raises IndexOutOfBoundsException from ArrayList.
		this._sliceList.add(index, vSlice);
	}

	public void clearSlice() {
		this._sliceList.clear();
	}

	public java.util.Enumeration enumerateSlice() {
		// Wraps a live iterator over the internal list rather than a copy.
		return new org.exolab.castor.util.IteratorEnumeration(this._sliceList.iterator());
	}

	public de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice getSlice(final int index) throws java.lang.IndexOutOfBoundsException {
		// Checked explicitly so the message names the method and the valid range; on an empty list
		// the range reads [0..-1].
		if (index < 0 || index >= this._sliceList.size()) {
			throw new IndexOutOfBoundsException("getSlice: Index value '" + index + "' not in range [0.." + (this._sliceList.size() - 1) + "]");
		}
		return (de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice) this._sliceList.get(index);
	}

	public de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice[] getSlice() {
		// Returns a new typed array, so changing the array does not change the list, though the
		// slice objects themselves are shared.
		return (de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice[]) this._sliceList.toArray(new de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice[this._sliceList.size()]);
	}

	public java.util.ArrayList getSliceAsReference() {
		// Hands out the internal list itself; changes made through it change this schedule
		// directly.
		return this._sliceList;
	}

	public int getSliceCount() {
		return this._sliceList.size();
	}

	public boolean removeSlice(final de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice vSlice) {
		// Removes the first equal element. XMLRemoteTimeSlice does not override equals, so a slice
		// matches only if it is the same object.
		return this._sliceList.remove(vSlice);
	}

	public void setSlice(final int index, final de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice vSlice) throws java.lang.IndexOutOfBoundsException {
		// Unlike addSlice(int, ...), an index equal to the size is rejected here, because set only
		// replaces an existing slot.
		if (index < 0 || index >= this._sliceList.size()) {
			throw new IndexOutOfBoundsException("setSlice: Index value '" + index + "' not in range [0.." + (this._sliceList.size() - 1) + "]");
		}
		this._sliceList.set(index, vSlice);
	}

	public void setSlice(final de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice[] vSliceArray) {
		// Replaces the contents by copying element by element, so later changes to the caller's
		// array do not reach the list.
		this._sliceList.clear();
		for (int i = 0; i < vSliceArray.length; i++) {
			this._sliceList.add(vSliceArray[i]);
		}
	}

	public void setSlice(final java.util.ArrayList vSliceList) {
		this._sliceList.clear();
		for (int i = 0; i < vSliceList.size(); i++) {
			// Each element is cast; a non-slice element raises ClassCastException midway, leaving
			// the slices copied up to that point.
			this._sliceList.add((de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice) vSliceList.get(i));
		}
	}

	public void setSliceAsReference(final java.util.ArrayList vSliceList) {
		// Adopts the caller's list without copying, so both sides see each other's changes from
		// then on.
		this._sliceList = vSliceList;
	}

	public boolean isValid() {
		// Turns only a ValidationException into false; other exceptions still propagate.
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
		// Same namespace suppression as the Writer variant. The constructor is called directly
		// here, and IOException is declared on the method.
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public static de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSchedule unmarshalXMLRemoteTimeSchedule(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor finds the descriptor for this class to know the element and attribute names it
		// expects.
		return (de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSchedule) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSchedule.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A fresh Validator is made on each call and checks the object against its class
		// descriptor.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
