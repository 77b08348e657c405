/*
 * Holds an ordered list of skills and moves it to and from XML through Castor, each skill carrying
 * its own id and text. Every skill method reads or changes the same ArrayList, created empty in
 * the constructor. Castor uses the matching descriptor and the accessors below to write the skills
 * and, when reading, to append them in document order. Validation and marshalling create their
 * Castor helpers per call.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * The skills of the model.
 */
public class XMLHolonSkillInstanceList extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {
	/**
	 * Created in the constructor and never reassigned, so it is never null; skills keep the order
	 * in which they were added.
	 */
	private java.util.ArrayList _skillList;
	public XMLHolonSkillInstanceList() {
		super();
		this._skillList = new java.util.ArrayList();
	}

	/**
	 * Appends at the end, also when the same skill object is already in the list.
	 */
	public void addSkill(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkill vSkill) throws java.lang.IndexOutOfBoundsException {
		this._skillList.add(vSkill);
	}

	/**
	 * Index equal to the size appends; an index below zero or above the size makes ArrayList throw
	 * IndexOutOfBoundsException.
	 */
	public void addSkill(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkill vSkill) throws java.lang.IndexOutOfBoundsException {
		this._skillList.add(index, vSkill);
	}

	public void clearSkill() {
		this._skillList.clear();
	}

	public java.util.Enumeration enumerateSkill() {
		// Iterates the live list, so changing the list while enumerating makes the ArrayList
		// iterator fail.
		return new org.exolab.castor.util.IteratorEnumeration(this._skillList.iterator());
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkill getSkill(final int index) throws java.lang.IndexOutOfBoundsException {
		// Checked here so the message names the valid range: with 3 skills, index 3 reports
		// [0..2]; an empty list reports [0..-1].
		if (index < 0 || index >= this._skillList.size()) {
			throw new IndexOutOfBoundsException("getSkill: Index value '" + index + "' not in range [0.." + (this._skillList.size() - 1) + "]");
		}
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkill) this._skillList.get(index);
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkill[] getSkill() {
		// A new array sized to the list, so changing it leaves this object alone; an empty list
		// gives a zero-length array.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkill[]) this._skillList.toArray(new de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkill[this._skillList.size()]);
	}

	public java.util.ArrayList getSkillAsReference() {
		// The live list itself, so changes made through it change this object.
		return this._skillList;
	}

	public int getSkillCount() {
		return this._skillList.size();
	}

	public boolean removeSkill(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkill vSkill) {
		// Removes only the first skill equal by equals and returns whether one was found.
		return this._skillList.remove(vSkill);
	}

	public void setSkill(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkill vSkill) throws java.lang.IndexOutOfBoundsException {
		// Replaces rather than inserts, so index equal to the size is rejected.
		if (index < 0 || index >= this._skillList.size()) {
			throw new IndexOutOfBoundsException("setSkill: Index value '" + index + "' not in range [0.." + (this._skillList.size() - 1) + "]");
		}
		this._skillList.set(index, vSkill);
	}

	public void setSkill(final de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkill[] vSkillArray) {
		// Clears first, so the array replaces the old content; a null array throws
		// NullPointerException after the clear, leaving the list empty.
		this._skillList.clear();
		for (int i = 0; i < vSkillArray.length; i++) {
			this._skillList.add(vSkillArray[i]);
		}
	}

	public boolean isValid() {
		// A ValidationException becomes false; other exceptions still propagate.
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
			// Only the Marshaller constructor can raise IOException here; it is rewrapped as
			// MarshalException.
			marshaller = new org.exolab.castor.xml.Marshaller(out);
		} catch (final java.io.IOException ex) {
			throw new org.exolab.castor.xml.MarshalException(ex);
		}
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Unlike the writer form, IOException reaches the caller unwrapped.
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillInstanceList unmarshalXMLHolonSkillInstanceList(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Reads one element of this type from reader, building it through its descriptor.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillInstanceList) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLHolonSkillInstanceList.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A fresh Validator each call checks this object against its descriptor.
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}
}
