/*
 * Keeps the feature classes of one object class in three ordered lists (plain strings for built-in
 * features, XMLUserFeatureClassID entries and XMLFeature entries) plus two optional single parts,
 * the evolution feature and the spatial info. Every list offers the same kinds of access:
 * appending or inserting, range-checked get and set, copying out to an array, enumeration,
 * removal, replacement by copy and direct sharing of the backing ArrayList. While reading, the
 * Castor descriptor appends each element through the add methods; while writing, it takes the
 * arrays, so element order in the XML matches list order.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * The feature classes of an object class: built-in features by class name, user feature classes by reference, the evolution feature, plug-in features and the spatial info.
 */
public class XMLFeatureClassList extends de.daltalia.ki.mas.xml.castor.XMLRootObject implements java.io.Serializable {

	/**
	 * Raw ArrayList holding String; the typed accessors cast on the way out, so a foreign element
	 * put in through the reference getter fails there with a ClassCastException.
	 */
	private java.util.ArrayList _buildinList;

	private java.util.ArrayList _userList;

	/**
	 * Stays null until set; the constructor creates only the three lists.
	 */
	private de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionFeature _evolution;

	private java.util.ArrayList _featuresList;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo _spatialInfo;

	/**
	 * Starting with empty lists lets the count and array getters work on a fresh object; only
	 * passing null to an AsReference setter can make a list field null.
	 */
	public XMLFeatureClassList() {
		super();
		this._buildinList = new java.util.ArrayList();
		this._userList = new java.util.ArrayList();
		this._featuresList = new java.util.ArrayList();
	}

	public void addBuildin(final java.lang.String vBuildin) throws java.lang.IndexOutOfBoundsException {
		this._buildinList.add(vBuildin);
	}

	/**
	 * ArrayList throws IndexOutOfBoundsException when index is negative or larger than the size;
	 * an index equal to the size appends.
	 */
	public void addBuildin(final int index, final java.lang.String vBuildin) throws java.lang.IndexOutOfBoundsException {
		this._buildinList.add(index, vBuildin);
	}

	public void clearBuildin() {
		this._buildinList.clear();
	}

	/**
	 * Wraps the live list's iterator, so changing the list while enumerating makes the iterator
	 * fail with ConcurrentModificationException.
	 */
	public java.util.Enumeration enumerateBuildin() {
		return new org.exolab.castor.util.IteratorEnumeration(this._buildinList.iterator());
	}

	public java.lang.String getBuildin(final int index) throws java.lang.IndexOutOfBoundsException {
		// Checked here to give a message with the valid range: for three entries, index 5 reports
		// [0..2], and an empty list reports [0..-1].
		if (index < 0 || index >= this._buildinList.size()) {
			throw new IndexOutOfBoundsException("getBuildin: Index value '" + index + "' not in range [0.." + (this._buildinList.size() - 1) + "]");
		}
		return (java.lang.String) this._buildinList.get(index);
	}

	/**
	 * Returns a new array, so changes to it do not reach the list; an empty list gives a
	 * zero-length array, not null.
	 */
	public java.lang.String[] getBuildin() {
		return (java.lang.String[]) this._buildinList.toArray(new java.lang.String[this._buildinList.size()]);
	}

	/**
	 * Returns the backing list itself, so callers that change it change this object.
	 */
	public java.util.ArrayList getBuildinAsReference() {
		return this._buildinList;
	}

	public int getBuildinCount() {
		return this._buildinList.size();
	}

	/**
	 * Removes only the first entry equal to the argument and returns false when none is found.
	 */
	public boolean removeBuildin(final java.lang.String vBuildin) {
		return this._buildinList.remove(vBuildin);
	}

	public void setBuildin(final int index, final java.lang.String vBuildin) throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index >= this._buildinList.size()) {
			throw new IndexOutOfBoundsException("setBuildin: Index value '" + index + "' not in range [0.." + (this._buildinList.size() - 1) + "]");
		}
		this._buildinList.set(index, vBuildin);
	}

	/**
	 * Clears first, then copies; a null array throws NullPointerException after the clear, leaving
	 * the list empty.
	 */
	public void setBuildin(final java.lang.String[] vBuildinArray) {
		this._buildinList.clear();
		for (int i = 0; i < vBuildinArray.length; i++) {
			this._buildinList.add(vBuildinArray[i]);
		}
	}

	/**
	 * Copies each element with a cast to String; a wrong element type throws ClassCastException
	 * and leaves only the elements copied before it.
	 */
	public void setBuildin(final java.util.ArrayList vBuildinList) {
		this._buildinList.clear();
		for (int i = 0; i < vBuildinList.size(); i++) {
			this._buildinList.add((java.lang.String) vBuildinList.get(i));
		}
	}

	/**
	 * Shares the caller's list instead of copying it, so later changes on either side show on
	 * both.
	 */
	public void setBuildinAsReference(final java.util.ArrayList vBuildinList) {
		this._buildinList = vBuildinList;
	}

	/**
	 * The user list follows the same rules as the built-in list above, with XMLUserFeatureClassID
	 * elements.
	 */
	public void addUser(final de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClassID vUser) throws java.lang.IndexOutOfBoundsException {
		this._userList.add(vUser);
	}

	public void addUser(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClassID vUser) throws java.lang.IndexOutOfBoundsException {
		this._userList.add(index, vUser);
	}

	public void clearUser() {
		this._userList.clear();
	}

	public java.util.Enumeration enumerateUser() {
		return new org.exolab.castor.util.IteratorEnumeration(this._userList.iterator());
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClassID getUser(final int index) throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index >= this._userList.size()) {
			throw new IndexOutOfBoundsException("getUser: Index value '" + index + "' not in range [0.." + (this._userList.size() - 1) + "]");
		}
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClassID) this._userList.get(index);
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClassID[] getUser() {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClassID[]) this._userList.toArray(new de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClassID[this._userList.size()]);
	}

	public java.util.ArrayList getUserAsReference() {
		return this._userList;
	}

	public int getUserCount() {
		return this._userList.size();
	}

	/**
	 * Matching uses the element's equals method.
	 */
	public boolean removeUser(final de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClassID vUser) {
		return this._userList.remove(vUser);
	}

	public void setUser(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClassID vUser) throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index >= this._userList.size()) {
			throw new IndexOutOfBoundsException("setUser: Index value '" + index + "' not in range [0.." + (this._userList.size() - 1) + "]");
		}
		this._userList.set(index, vUser);
	}

	public void setUser(final de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClassID[] vUserArray) {
		this._userList.clear();
		for (int i = 0; i < vUserArray.length; i++) {
			this._userList.add(vUserArray[i]);
		}
	}

	public void setUser(final java.util.ArrayList vUserList) {
		this._userList.clear();
		for (int i = 0; i < vUserList.size(); i++) {
			this._userList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLUserFeatureClassID) vUserList.get(i));
		}
	}

	public void setUserAsReference(final java.util.ArrayList vUserList) {
		this._userList = vUserList;
	}

	/**
	 * Null when the document has no evolution element or none was set.
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionFeature getEvolution() {
		return this._evolution;
	}

	public void setEvolution(final de.daltalia.ki.mas.xml.castor.v01.model.XMLEvolutionFeature vEvolution) {
		this._evolution = vEvolution;
	}

	/**
	 * The feature list follows the same rules, with XMLFeature elements.
	 */
	public void addFeatures(final de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature vFeatures) throws java.lang.IndexOutOfBoundsException {
		this._featuresList.add(vFeatures);
	}

	public void addFeatures(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature vFeatures) throws java.lang.IndexOutOfBoundsException {
		this._featuresList.add(index, vFeatures);
	}

	public void clearFeatures() {
		this._featuresList.clear();
	}

	public java.util.Enumeration enumerateFeatures() {
		return new org.exolab.castor.util.IteratorEnumeration(this._featuresList.iterator());
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature getFeatures(final int index) throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index >= this._featuresList.size()) {
			throw new IndexOutOfBoundsException("getFeatures: Index value '" + index + "' not in range [0.." + (this._featuresList.size() - 1) + "]");
		}
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature) this._featuresList.get(index);
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature[] getFeatures() {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature[]) this._featuresList.toArray(new de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature[this._featuresList.size()]);
	}

	public java.util.ArrayList getFeaturesAsReference() {
		return this._featuresList;
	}

	public int getFeaturesCount() {
		return this._featuresList.size();
	}

	public boolean removeFeatures(final de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature vFeatures) {
		return this._featuresList.remove(vFeatures);
	}

	public void setFeatures(final int index, final de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature vFeatures) throws java.lang.IndexOutOfBoundsException {
		if (index < 0 || index >= this._featuresList.size()) {
			throw new IndexOutOfBoundsException("setFeatures: Index value '" + index + "' not in range [0.." + (this._featuresList.size() - 1) + "]");
		}
		this._featuresList.set(index, vFeatures);
	}

	public void setFeatures(final de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature[] vFeaturesArray) {
		this._featuresList.clear();
		for (int i = 0; i < vFeaturesArray.length; i++) {
			this._featuresList.add(vFeaturesArray[i]);
		}
	}

	/**
	 * Copies with a cast to XMLFeature, so subclasses of XMLFeature are accepted.
	 */
	public void setFeatures(final java.util.ArrayList vFeaturesList) {
		this._featuresList.clear();
		for (int i = 0; i < vFeaturesList.size(); i++) {
			this._featuresList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLFeature) vFeaturesList.get(i));
		}
	}

	public void setFeaturesAsReference(final java.util.ArrayList vFeaturesList) {
		this._featuresList = vFeaturesList;
	}

	/**
	 * Null unless set or read from a spatialInfo element.
	 */
	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo getSpatialInfo() {
		return this._spatialInfo;
	}

	public void setSpatialInfo(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo vSpatialInfo) {
		this._spatialInfo = vSpatialInfo;
	}

	/**
	 * Returns false only for a ValidationException; other exceptions thrown by validate still
	 * propagate.
	 */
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
			// The Writer form of the constructor may throw IOException, which is wrapped into
			// MarshalException so the method declares only Castor exceptions.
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

	/**
	 * Castor finds the matching descriptor for the class and builds a new object from the reader;
	 * the result is cast to the class passed in.
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureClassList unmarshalXMLFeatureClassList(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureClassList) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureClassList.class, reader);
	}

	/**
	 * The validator checks this object against its descriptor's field rules.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
