package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * Castor-bound object instance with an id and a name, a reference to its class ID, optional
 * spatial info, and two ordered lists of body variable instances and feature instances.
 */
public class XMLObjectInstance extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndNamed
        implements java.io.Serializable {

    /**
     * The ID of the associated object class.
     */
    private java.lang.Object _objectClassID;

    /**
     * Field _bodyVariableInstanceList
     */
    private java.util.ArrayList _bodyVariableInstanceList;

    /**
     * Field _featureInstanceList
     */
    private java.util.ArrayList _featureInstanceList;

    /**
     * Spatial information regarding this object.
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo _spatialInfo;

    static java.lang.Class class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectInstance = null;

    public XMLObjectInstance() {
        super();
        // Both lists start empty and never null. Later methods call them without null checks, so
        // the AsReference setters must not be given null.
        _bodyVariableInstanceList = new java.util.ArrayList();
        _featureInstanceList = new java.util.ArrayList();
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance()

    /**
     * Method addBodyVariableInstance
     *
     * @param vBodyVariableInstance
     * @throws IndexOutOfBoundsException if the index given is outside
     *                                   the bounds of the collection
     */
    public void addBodyVariableInstance(
            de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance vBodyVariableInstance)
            throws java.lang.IndexOutOfBoundsException {
        // ArrayList.add appends and accepts null and duplicates. The declared
        // IndexOutOfBoundsException cannot occur for this overload.
        _bodyVariableInstanceList.add(vBodyVariableInstance);
    } //-- void addBodyVariableInstance(de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance)

    /**
     * Method addBodyVariableInstance
     *
     * @param index
     * @param vBodyVariableInstance
     * @throws IndexOutOfBoundsException if the index given is outside
     *                                   the bounds of the collection
     */
    public void addBodyVariableInstance(
            int index, de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance vBodyVariableInstance)
            throws java.lang.IndexOutOfBoundsException {
        // Valid indices run from 0 to the current size. For example, with 3 elements, index 3
        // appends and index 4 throws.
        _bodyVariableInstanceList.add(index, vBodyVariableInstance);
    } //-- void addBodyVariableInstance(int, de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance)

    /**
     * Method addFeatureInstance
     *
     * @param vFeatureInstance
     * @throws IndexOutOfBoundsException if the index given is outside
     *                                   the bounds of the collection
     */
    public void addFeatureInstance(
            de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance vFeatureInstance)
            throws java.lang.IndexOutOfBoundsException {
        // Appends to the end. Null and duplicate entries are accepted.
        _featureInstanceList.add(vFeatureInstance);
    } //-- void addFeatureInstance(de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance)

    /**
     * Method addFeatureInstance
     *
     * @param index
     * @param vFeatureInstance
     * @throws IndexOutOfBoundsException if the index given is outside
     *                                   the bounds of the collection
     */
    public void addFeatureInstance(int index,
                                   de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance vFeatureInstance)
            throws java.lang.IndexOutOfBoundsException {
        // Inserts at the index and shifts later entries right. The index must lie between 0 and
        // the size.
        _featureInstanceList.add(index, vFeatureInstance);
    } //-- void addFeatureInstance(int, de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance)

    /**
     * Method clearBodyVariableInstance
     */
    public void clearBodyVariableInstance() {
        // Empties the current list in place. A list handed in earlier through
        // setBodyVariableInstanceAsReference is emptied too.
        _bodyVariableInstanceList.clear();
    } //-- void clearBodyVariableInstance()

    /**
     * Method clearFeatureInstance
     */
    public void clearFeatureInstance() {
        // Clears in place, which also affects a list shared through setFeatureInstanceAsReference.
        _featureInstanceList.clear();
    } //-- void clearFeatureInstance()

    /**
     * Method enumerateBodyVariableInstance
     */
    public java.util.Enumeration enumerateBodyVariableInstance() {
        // The enumeration wraps a live iterator. Changing the list while enumerating can fail, as
        // ArrayList iterators are fail-fast.
        return new org.exolab.castor.util.IteratorEnumeration(_bodyVariableInstanceList.iterator());
    } //-- java.util.Enumeration enumerateBodyVariableInstance()

    /**
     * Method enumerateFeatureInstance
     */
    public java.util.Enumeration enumerateFeatureInstance() {
        // Live view over the feature list, with the same concurrent-modification rule.
        return new org.exolab.castor.util.IteratorEnumeration(_featureInstanceList.iterator());
    } //-- java.util.Enumeration enumerateFeatureInstance()

    /**
     * Method getBodyVariableInstance
     *
     * @param index
     * @throws IndexOutOfBoundsException if the index given is outside
     *                                   the bounds of the collection
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance getBodyVariableInstance(
            int index) throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _bodyVariableInstanceList.size()) {
            // The guard lets index equal to size through. ArrayList.get then throws
            // IndexOutOfBoundsException for it as well, so every out-of-range index still fails.
            throw new IndexOutOfBoundsException();
        }
        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance) _bodyVariableInstanceList
                .get(index);
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance getBodyVariableInstance(int)

    /**
     * Method getBodyVariableInstance
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance[] getBodyVariableInstance() {
        // Builds a new array, so changing the array does not touch the list. The elements
        // themselves are shared, not copied.
        int size = _bodyVariableInstanceList.size();
        de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance[] mArray = new de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance) _bodyVariableInstanceList
                    .get(index);
        }
        return mArray;
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance[] getBodyVariableInstance()

    /**
     * Method getBodyVariableInstanceAsReference
     */
    public java.util.ArrayList getBodyVariableInstanceAsReference() {
        // Returns the internal list itself. Changes made through it change this object.
        return _bodyVariableInstanceList;
    } //-- java.util.ArrayList getBodyVariableInstanceAsReference()

    /**
     * Method getBodyVariableInstanceCount
     */
    public int getBodyVariableInstanceCount() {
        // Counts every entry, including any null entries.
        return _bodyVariableInstanceList.size();
    } //-- int getBodyVariableInstanceCount()

    /**
     * Method getFeatureInstance
     *
     * @param index
     * @throws IndexOutOfBoundsException if the index given is outside
     *                                   the bounds of the collection
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance getFeatureInstance(int index)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _featureInstanceList.size()) {
            // As above, index equal to size passes this check and is then rejected by
            // ArrayList.get.
            throw new IndexOutOfBoundsException();
        }
        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance) _featureInstanceList
                .get(index);
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance getFeatureInstance(int)

    /**
     * Method getFeatureInstance
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance[] getFeatureInstance() {
        // Copies the list into a new array of the same length. An empty list gives a zero-length
        // array, not null.
        int size = _featureInstanceList.size();
        de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance[] mArray = new de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance) _featureInstanceList
                    .get(index);
        }
        return mArray;
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance[] getFeatureInstance()

    /**
     * Method getFeatureInstanceAsReference
     */
    public java.util.ArrayList getFeatureInstanceAsReference() {
        // Exposes the internal list without copying it.
        return _featureInstanceList;
    } //-- java.util.ArrayList getFeatureInstanceAsReference()

    /**
     * Method getFeatureInstanceCount
     */
    public int getFeatureInstanceCount() {
        return _featureInstanceList.size();
    } //-- int getFeatureInstanceCount()

    /**
     * Returns the value of field 'objectClassID'. The field
     * 'objectClassID' has the following description: The ID of the
     * associated object class.
     *
     * @return the value of field 'ObjectClassID'.
     */
    public java.lang.Object getObjectClassID() {
        // The class ID is untyped and null until it is set.
        return this._objectClassID;
    } //-- java.lang.Object getObjectClassID()

    /**
     * Returns the value of field 'spatialInfo'. The field
     * 'spatialInfo' has the following description: Spatial
     * information regarding this object.
     *
     * @return the value of field 'SpatialInfo'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo getSpatialInfo() {
        // Spatial info is optional and may be null.
        return this._spatialInfo;
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo getSpatialInfo()

    /**
     * Method isValid
     */
    public boolean isValid() {
        try {
            // A validation failure becomes false, and the reason is discarded.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid()

    /**
     * Method marshal
     *
     * @param out
     */
    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException {
        // Castor looks up the descriptor for this class and may validate the object before
        // writing.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer)

    /**
     * Method marshal
     *
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException,
            org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler)

    /**
     * Method removeBodyVariableInstance
     *
     * @param vBodyVariableInstance
     */
    public boolean removeBodyVariableInstance(
            de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance vBodyVariableInstance) {
        // Removes only the first element equal to the argument. The result is false if no such
        // element is present.
        boolean removed = _bodyVariableInstanceList.remove(vBodyVariableInstance);
        return removed;
    } //-- boolean removeBodyVariableInstance(de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance)

    /**
     * Method removeFeatureInstance
     *
     * @param vFeatureInstance
     */
    public boolean removeFeatureInstance(
            de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance vFeatureInstance) {
        // Only the first equal element is removed. The result reports whether anything was
        // removed.
        boolean removed = _featureInstanceList.remove(vFeatureInstance);
        return removed;
    } //-- boolean removeFeatureInstance(de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance)

    /**
     * Method setBodyVariableInstance
     *
     * @param index
     * @param vBodyVariableInstance
     * @throws IndexOutOfBoundsException if the index given is outside
     *                                   the bounds of the collection
     */
    public void setBodyVariableInstance(
            int index, de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance vBodyVariableInstance)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _bodyVariableInstanceList.size()) {
            // Index equal to size passes this guard, but ArrayList.set then throws. Set only
            // replaces and never appends.
            throw new IndexOutOfBoundsException();
        }
        // Replaces the element in place, and the list size stays the same.
        _bodyVariableInstanceList.set(index, vBodyVariableInstance);
    } //-- void setBodyVariableInstance(int, de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance)

    /**
     * Method setBodyVariableInstance
     *
     * @param bodyVariableInstanceArray
     */
    public void setBodyVariableInstance(
            de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance[] bodyVariableInstanceArray) {
        //-- copy array
        _bodyVariableInstanceList.clear();
        // Replaces the whole contents with the array's elements in order. A null array throws only
        // after the list has already been cleared.
        for (int i = 0; i < bodyVariableInstanceArray.length; i++) {
            _bodyVariableInstanceList.add(bodyVariableInstanceArray[i]);
        }
    } //-- void setBodyVariableInstance(de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance[])

    /**
     * Method setBodyVariableInstance
     *
     * @param bodyVariableInstanceCollection
     */
    public void setBodyVariableInstance(java.util.ArrayList bodyVariableInstanceCollection) {
        //-- copy collection
        _bodyVariableInstanceList.clear();
        // The list is cleared first, so passing the object's own list empties it. A
        // non-XMLBodyVariableInstance element throws ClassCastException, leaving the list partly
        // filled.
        for (int i = 0; i < bodyVariableInstanceCollection.size(); i++) {
            _bodyVariableInstanceList
                    .add((de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableInstance)
                            bodyVariableInstanceCollection.get(i));
        }
    } //-- void setBodyVariableInstance(java.util.ArrayList)

    /**
     * Method setBodyVariableInstanceAsReference
     *
     * @param bodyVariableInstanceCollection
     */
    public void setBodyVariableInstanceAsReference(java.util.ArrayList bodyVariableInstanceCollection) {
        // Stores the caller's list itself, so later changes on either side are shared. Null here
        // breaks every other list method.
        _bodyVariableInstanceList = bodyVariableInstanceCollection;
    } //-- void setBodyVariableInstanceAsReference(java.util.ArrayList)

    /**
     * Method setFeatureInstance
     *
     * @param index
     * @param vFeatureInstance
     * @throws IndexOutOfBoundsException if the index given is outside
     *                                   the bounds of the collection
     */
    public void setFeatureInstance(int index,
                                   de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance vFeatureInstance)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _featureInstanceList.size()) {
            // Index equal to size passes this check, and ArrayList.set then rejects it.
            throw new IndexOutOfBoundsException();
        }
        // Replaces the element in place without changing the size.
        _featureInstanceList.set(index, vFeatureInstance);
    } //-- void setFeatureInstance(int, de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance)

    /**
     * Method setFeatureInstance
     *
     * @param featureInstanceArray
     */
    public void setFeatureInstance(
            de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance[] featureInstanceArray) {
        //-- copy array
        _featureInstanceList.clear();
        // The list is cleared before copying. A null array leaves it empty and then throws.
        for (int i = 0; i < featureInstanceArray.length; i++) {
            _featureInstanceList.add(featureInstanceArray[i]);
        }
    } //-- void setFeatureInstance(de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance[])

    /**
     * Method setFeatureInstance
     *
     * @param featureInstanceCollection
     */
    public void setFeatureInstance(java.util.ArrayList featureInstanceCollection) {
        //-- copy collection
        _featureInstanceList.clear();
        // Passing the object's own list results in an empty list. A wrong element type throws
        // partway through and leaves a partial copy.
        for (int i = 0; i < featureInstanceCollection.size(); i++) {
            _featureInstanceList
                    .add((de.daltalia.ki.mas.xml.castor.v01.model.XMLFeatureInstance)
                            featureInstanceCollection.get(i));
        }
    } //-- void setFeatureInstance(java.util.ArrayList)

    /**
     * Method setFeatureInstanceAsReference
     *
     * @param featureInstanceCollection
     */
    public void setFeatureInstanceAsReference(java.util.ArrayList featureInstanceCollection) {
        // The caller's list becomes the internal list, with no copy and no null check.
        _featureInstanceList = featureInstanceCollection;
    } //-- void setFeatureInstanceAsReference(java.util.ArrayList)

    /**
     * Sets the value of field 'objectClassID'. The field
     * 'objectClassID' has the following description: The ID of the
     * associated object class.
     *
     * @param objectClassID the value of field 'objectClassID'.
     */
    public void setObjectClassID(java.lang.Object objectClassID) {
        // Stored as given, with no type or null check.
        this._objectClassID = objectClassID;
    } //-- void setObjectClassID(java.lang.Object)

    /**
     * Sets the value of field 'spatialInfo'. The field 'spatialInfo'
     * has the following description: Spatial information regarding
     * this object.
     *
     * @param spatialInfo the value of field 'spatialInfo'.
     */
    public void setSpatialInfo(de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo spatialInfo) {
        // Null is allowed and clears the spatial info.
        this._spatialInfo = spatialInfo;
    } //-- void setSpatialInfo(de.daltalia.ki.mas.xml.castor.v01.model.XMLSpatialInfo)

    /**
     * Method unmarshal
     *
     * @param reader
     */
    public static de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance unmarshalXMLObjectInstance(
            java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
            org.exolab.castor.xml.ValidationException {
        // The Class is taken from the static cache. The cast requires the XML root element to map
        // to XMLObjectInstance.
        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance)
                org.exolab.castor.xml.Unmarshaller.unmarshal(
                        de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance.class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectInstance ==
                                null ?
                        (de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance.class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectInstance = XMLObjectInstance.class$(
                                "de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance")) :
                        de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance.class$de$daltalia$ki$mas$xml$castor$v01$model$XMLObjectInstance,
                        reader);
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLObjectInstance unmarshalXMLObjectInstance(java.io.Reader)

    /**
     * Method validate
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator is created on every call.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate()

    static java.lang.Class class$(java.lang.String name) {
        // Turns a missing class into a NoClassDefFoundError and keeps the cause.
        try {
            return java.lang.Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    } //-- class$
    //-- end of class
}
