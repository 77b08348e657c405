/*
 * Extends XMLFeature with the holon-specific parts of a feature: a holon type list, a skill
 * instance list and an ordered list of holon objects. The two lists are single references that
 * stay null until set. The holon objects live in an ArrayList created in the constructor and
 * reached through the add, get, set, remove and enumerate methods. Castor fills the object through
 * the descriptor's handlers, calling addHolonobject once per holonobject element, and writes it
 * back by reading the getters.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * The holon world feature: the holon types, the skills and a holon template (holon object) per type.
 */
public class XMLHolonFeature extends de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature implements java.io.Serializable {
	/**
	 * Null until setHolontypes is called or the holontypes element is read.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonTypeList _holontypes;
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillInstanceList _holonskills;
	/**
	 * Raw list that must hold only XMLHolonObject, because the typed getters cast each element or
	 * copy the list into an XMLHolonObject array. It is never null after construction.
	 */
	private java.util.ArrayList _holonobjectList;
	public XMLHolonFeature() {
		super();
		this._holonobjectList = new java.util.ArrayList();
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonTypeList getHolontypes() {
		return this._holontypes;
	}

	public void setHolontypes(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonTypeList vHolontypes) {
		this._holontypes = vHolontypes;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillInstanceList getHolonskills() {
		return this._holonskills;
	}

	public void setHolonskills(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillInstanceList vHolonskills) {
		this._holonskills = vHolonskills;
	}

	/**
	 * Appends, and keeps null and duplicate entries.
	 */
	public void addHolonobject(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject vHolonobject) throws java.lang.IndexOutOfBoundsException {
		this._holonobjectList.add(vHolonobject);
	}

	/**
	 * index may range over 0..size inclusive, where size appends; outside that range ArrayList
	 * throws IndexOutOfBoundsException.
	 */
	public void addHolonobject(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject vHolonobject) throws java.lang.IndexOutOfBoundsException {
		this._holonobjectList.add(index, vHolonobject);
	}

	public void clearHolonobject() {
		this._holonobjectList.clear();
	}

	public java.util.Enumeration enumerateHolonobject() {
		// Iterates the live list, so changing the list during enumeration makes the iterator throw
		// ConcurrentModificationException.
		return new org.exolab.castor.util.IteratorEnumeration(this._holonobjectList.iterator());
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject getHolonobject(final int index) throws java.lang.IndexOutOfBoundsException {
		// The explicit check gives a message naming the method and the valid range; for example,
		// index 5 on three objects reports [0..2].
		if (index < 0 || index >= this._holonobjectList.size()) {
			throw new IndexOutOfBoundsException("getHolonobject: Index value '" + index + "' not in range [0.." + (this._holonobjectList.size() - 1) + "]");
		}
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject) this._holonobjectList.get(index);
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject[] getHolonobject() {
		// Returns a fresh array, so editing it does not touch the list.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject[]) this._holonobjectList.toArray(new de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject[this._holonobjectList.size()]);
	}

	public java.util.ArrayList getHolonobjectAsReference() {
		// Hands out the live list. Additions made through it bypass addHolonobject and must still
		// be XMLHolonObject, or getHolonobject() cannot copy them.
		return this._holonobjectList;
	}

	public int getHolonobjectCount() {
		return this._holonobjectList.size();
	}

	public boolean removeHolonobject(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject vHolonobject) {
		// Removes only the first equal element and returns false if none matched.
		return this._holonobjectList.remove(vHolonobject);
	}

	public void setHolonobject(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject vHolonobject) throws java.lang.IndexOutOfBoundsException {
		// Replaces an existing slot only, so an index equal to the size is refused, unlike
		// addHolonobject(int, ...).
		if (index < 0 || index >= this._holonobjectList.size()) {
			throw new IndexOutOfBoundsException("setHolonobject: Index value '" + index + "' not in range [0.." + (this._holonobjectList.size() - 1) + "]");
		}
		this._holonobjectList.set(index, vHolonobject);
	}

	public void setHolonobject(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonObject[] vHolonobjectArray) {
		// Full replacement: the old objects are dropped before the new ones are added. A null
		// array fails with NullPointerException after that clear.
		this._holonobjectList.clear();
		for (int i = 0; i < vHolonobjectArray.length; i++) {
			this._holonobjectList.add(vHolonobjectArray[i]);
		}
	}

	public boolean isValid() {
		try {
			// Only a ValidationException turns into false; other runtime exceptions reach the
			// caller.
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
			// Turns the IOException from Marshaller setup into a MarshalException, which keeps the
			// throws clause to Castor types.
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

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonFeature unmarshalXMLHolonFeature(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Uses the Castor descriptors of XMLHolonFeature to build a new instance from the reader.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonFeature) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonFeature.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Validator is created on each call and checks this feature against its descriptor.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}
}
