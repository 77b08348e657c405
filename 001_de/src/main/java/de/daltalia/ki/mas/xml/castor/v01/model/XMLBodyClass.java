package de.daltalia.ki.mas.xml.castor.v01.model;

import java.util.ArrayList;

/**
 * Class XMLBodyClass.
 */
@SuppressWarnings("all")
public class XMLBodyClass extends de.daltalia.ki.mas.xml.castor.XMLRootObject
implements java.io.Serializable {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    private java.util.ArrayList _bodyVariableClassList;

    //----------------/
    //- Constructors -/
    //----------------/

    public XMLBodyClass() {
        super();
        // The list is created here, so the collection methods work on a new object; it can later
        // be replaced through setBodyVariableClassAsReference.
        this._bodyVariableClassList = new ArrayList();
    }

    //-----------/
    //- Methods -/
    //-----------/

    public void addBodyVariableClass(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass vBodyVariableClass)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. Duplicates and nulls are kept as given.
        this._bodyVariableClassList.add(vBodyVariableClass);
    }

    /**
     * 
     * 
     * @param index
     * @param vBodyVariableClass
     * @throws java.lang.IndexOutOfBoundsException if the index given is
     * outside the bounds of the collection
     */
    public void addBodyVariableClass(
            final int index,
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass vBodyVariableClass)
    throws java.lang.IndexOutOfBoundsException {
        // Valid positions run from 0 to the current size inclusive; later elements shift one place
        // right.
        this._bodyVariableClassList.add(index, vBodyVariableClass);
    }

    /**
     * Method clearBodyVariableClass.
     */
    public void clearBodyVariableClass() {
        this._bodyVariableClassList.clear();
    }

    /**
     * Method enumerateBodyVariableClass.
     * 
     * @return an Enumeration over all
     * de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass
     * elements
     */
    public java.util.Enumeration enumerateBodyVariableClass(
    ) {
        // Wraps a live iterator. Changing the list while enumerating makes the next step throw
        // ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._bodyVariableClassList.iterator());
    }

    /**
     * Method getBodyVariableClass.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index given is
     * outside the bounds of the collection
     * @return the value of the
     * de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass
     * at the given index
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass getBodyVariableClass(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > this._bodyVariableClassList.size()) {
            throw new IndexOutOfBoundsException();
        }

        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass) _bodyVariableClassList.get(index);
    }

    /**
     * Method getBodyVariableClass.Returns the contents of the collection in
     * an Array.
     * 
     * @return this collection as an Array
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass[] getBodyVariableClass(
    ) {
        // Builds a new array, so changing the array does not change the list, but the elements
        // themselves are shared.
        final int size = this._bodyVariableClassList.size();
        final de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass[] mArray = new de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass) _bodyVariableClassList.get(index);
        }
        return mArray;
    }

    /**
     * Method getBodyVariableClassAsReference.Returns a reference to
     * 'bodyVariableClassList'. No type checking is performed on any
     * modifications to the ArrayList.
     * 
     * @return a reference to the ArrayList backing this class
     */
    public java.util.ArrayList getBodyVariableClassAsReference(
    ) {
        // Returns the backing list itself. Changes made through it take effect here directly,
        // without any type check.
        return this._bodyVariableClassList;
    }

    /**
     * Method getBodyVariableClassCount.
     * 
     * @return the size of this collection
     */
    public int getBodyVariableClassCount(
    ) {
        return this._bodyVariableClassList.size();
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // Only a ValidationException is turned into false; any other exception still
            // propagates.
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
     * @throws org.exolab.castor.xml.MarshalException if object is null or if any
     * SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this object is an invalid
     * instance according to the schema
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Marshals using the descriptor for this class, which writes the list as repeated
        // bodyVariableClass elements.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this object is an invalid
     * instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is null or if any
     * SAXException is thrown during marshaling
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Method removeBodyVariableClass.
     * 
     * @param vBodyVariableClass
     * @return true if the object was removed from the collection.
     */
    public boolean removeBodyVariableClass(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass vBodyVariableClass) {
        // Removes only the first element equal to the argument, compared with equals.
        final boolean removed = _bodyVariableClassList.remove(vBodyVariableClass);
        return removed;
    }

    /**
     * 
     * 
     * @param index
     * @param vBodyVariableClass
     * @throws java.lang.IndexOutOfBoundsException if the index given is
     * outside the bounds of the collection
     */
    public void setBodyVariableClass(
            final int index,
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass vBodyVariableClass)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > this._bodyVariableClassList.size()) {
            throw new IndexOutOfBoundsException();
        }
        this._bodyVariableClassList.set(index, vBodyVariableClass);
    }

    /**
     * 
     * 
     * @param bodyVariableClassArray
     */
    public void setBodyVariableClass(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass[] bodyVariableClassArray) {
        //-- copy array
        _bodyVariableClassList.clear();

        // The list is cleared first, so a null array throws NullPointerException after the old
        // contents are already gone.
        for (int i = 0; i < bodyVariableClassArray.length; i++) {
            this._bodyVariableClassList.add(bodyVariableClassArray[i]);
        }
    }

    /**
     * Sets the value of 'bodyVariableClassList' by copying the given
     * ArrayList.
     * 
     * @param bodyVariableClassCollection the ArrayList to copy.
     */
    public void setBodyVariableClass(
            final java.util.ArrayList bodyVariableClassCollection) {
        // copy list
        this._bodyVariableClassList.clear();

        for (int i = 0; i < bodyVariableClassCollection.size(); i++) {
            // Each element is cast. A foreign element throws ClassCastException part way through,
            // leaving only the elements copied before it.
            this._bodyVariableClassList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyVariableClass) bodyVariableClassCollection.get(i));
        }
    }

    /**
     * Sets the value of 'bodyVariableClassList' by setting it to the given
     * ArrayList. No type checking is performed.
     * 
     * @param bodyVariableClassCollection the ArrayList to set.
     */
    public void setBodyVariableClassAsReference(
            final java.util.ArrayList bodyVariableClassCollection) {
        // Stores the caller's list itself, so later changes by either side are shared. A null list
        // makes the collection methods throw NullPointerException.
        this._bodyVariableClassList = bodyVariableClassCollection;
    }

    /**
     * Method unmarshalXMLBodyClass.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is null or if any
     * SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this object is an invalid
     * instance according to the schema
     * @return the unmarshaled
     * de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyClass
     */
    public static de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyClass unmarshalXMLBodyClass(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Reads one XMLBodyClass document from the reader; the result is cast to this class.
        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyClass) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLBodyClass.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this object is an invalid
     * instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A new Validator is created on each call, so validate keeps no state between calls.
        validator.validate(this);
    }

}
