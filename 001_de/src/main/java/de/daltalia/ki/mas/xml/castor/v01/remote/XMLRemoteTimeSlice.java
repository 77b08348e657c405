/*
 * Holds three optional integers, each paired with a presence flag, and binds them to XML
 * attributes through XMLRemoteTimeSliceDescriptor. Setters store a value and mark it present.
 * Delete methods only clear the mark, and the descriptor writes an attribute only while its mark
 * is set. marshal, unmarshal and validate work the same way as in the schedule class.
 */
package de.daltalia.ki.mas.xml.castor.v01.remote;

/**
 * One time slice of a weekly schedule: the day of week and the start and end time of the day.
 */
public class XMLRemoteTimeSlice implements java.io.Serializable {

	/**
	 * Meaningful only while _has_dow is true; no range is checked here.
	 */
	private int _dow;

	/**
	 * Needed because the int alone cannot tell an unset field from a stored 0.
	 */
	private boolean _has_dow;

	private int _start;

	private boolean _has_start;

	private int _end;

	private boolean _has_end;

	public XMLRemoteTimeSlice() {
		super();
	}

	public void deleteDow() {
		// The stored value is kept, so getDow still returns it after this even though hasDow is
		// false.
		this._has_dow = false;
	}

	public int getDow() {
		return this._dow;
	}

	public boolean hasDow() {
		return this._has_dow;
	}

	public void setDow(final int vDow) {
		this._dow = vDow;
		this._has_dow = true;
	}

	public void deleteStart() {
		this._has_start = false;
	}

	public int getStart() {
		return this._start;
	}

	public boolean hasStart() {
		return this._has_start;
	}

	public void setStart(final int vStart) {
		this._start = vStart;
		// Both steps are needed: without the flag, the descriptor would treat the start as unset
		// and leave it out of the XML.
		this._has_start = true;
	}

	public void deleteEnd() {
		this._has_end = false;
	}

	public int getEnd() {
		return this._end;
	}

	public boolean hasEnd() {
		return this._has_end;
	}

	public void setEnd(final int vEnd) {
		this._end = vEnd;
		this._has_end = true;
	}

	public boolean isValid() {
		try {
			// Only a ValidationException yields false.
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

	public static de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice unmarshalXMLRemoteTimeSlice(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor uses XMLRemoteTimeSliceDescriptor to read the dow, start and end attributes into
		// a new instance.
		return (de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteTimeSlice.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Validator is made per call and checks the object against its descriptor.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
