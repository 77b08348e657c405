package de.daltalia.ki.mas.xml.castor.v01.model;

import java.util.ArrayList;

/**
 * Simulationsdaten
 */
public class XMLSimulation extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentable implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Name eines Feldes im Kontext, das mit dem
     *  Startwert belegt werden soll
     */
    private java.lang.Object _startSituationID;

    /**
     * field for Test optional
     */
    private boolean _test;

    /**
     * keeps track of state for field: _test
     */
    private boolean _has_test;

    /**
     * Analyse über diese Simulation
     * 
     */
    private java.util.ArrayList _analysisList;

    /**
     * Funktionen, die nach jedem Schritt
     *  zum Test verwendet werden
     * 
     */
    private java.util.ArrayList _endfunctionList;

    /**
     * Single optional situation; it is null until set, and nothing here checks it.
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation _situation;

    /**
     * der Name der Komponente
     */
    private de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall _nameCall;

    /**
     * Funktionen, die nach jedem Schritt
     *  zum Test verwendet werden
     * 
     */
    private java.util.ArrayList _duringRunTestList;

    /**
     * Funktionen, die abschließend
     *  zum Test verwendet werden
     * 
     */
    private java.util.ArrayList _afterRunTestList;


      //----------------/
     //- Constructors -/
    //----------------/

    public XMLSimulation() {
        // All four lists are created empty, so the count, enumerate and array getters never see
        // null unless an AsReference setter later installs null.
        super();
        _analysisList = new ArrayList();
        _endfunctionList = new ArrayList();
        _duringRunTestList = new ArrayList();
        _afterRunTestList = new ArrayList();
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addAfterRunTest.
     * 
     * @param vAfterRunTest
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addAfterRunTest(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall vAfterRunTest)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end; null and duplicates are accepted, and order is kept for marshalling.
        _afterRunTestList.add(vAfterRunTest);
    } //-- void addAfterRunTest(de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) 

    /**
     * Method addAfterRunTest.
     * 
     * @param index
     * @param vAfterRunTest
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addAfterRunTest(
            final int index,
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall vAfterRunTest)
    throws java.lang.IndexOutOfBoundsException {
        // Inserts before the element at index; valid positions are 0 to size inclusive. ArrayList
        // throws IndexOutOfBoundsException outside that range.
        _afterRunTestList.add(index, vAfterRunTest);
    } //-- void addAfterRunTest(int, de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) 

    /**
     * Method addAnalysis.
     * 
     * @param vAnalysis
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addAnalysis(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID vAnalysis)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end; null and duplicates are accepted.
        _analysisList.add(vAnalysis);
    } //-- void addAnalysis(de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID) 

    /**
     * Method addAnalysis.
     * 
     * @param index
     * @param vAnalysis
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addAnalysis(
            final int index,
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID vAnalysis)
    throws java.lang.IndexOutOfBoundsException {
        // Valid positions are 0 to size inclusive; ArrayList rejects anything outside that range.
        _analysisList.add(index, vAnalysis);
    } //-- void addAnalysis(int, de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID) 

    /**
     * Method addDuringRunTest.
     * 
     * @param vDuringRunTest
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDuringRunTest(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall vDuringRunTest)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end; null and duplicates are accepted.
        _duringRunTestList.add(vDuringRunTest);
    } //-- void addDuringRunTest(de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) 

    /**
     * Method addDuringRunTest.
     * 
     * @param index
     * @param vDuringRunTest
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDuringRunTest(
            final int index,
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall vDuringRunTest)
    throws java.lang.IndexOutOfBoundsException {
        // Valid positions are 0 to size inclusive; ArrayList rejects anything outside that range.
        _duringRunTestList.add(index, vDuringRunTest);
    } //-- void addDuringRunTest(int, de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) 

    /**
     * Method addEndfunction.
     * 
     * @param vEndfunction
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addEndfunction(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall vEndfunction)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end; null and duplicates are accepted.
        _endfunctionList.add(vEndfunction);
    } //-- void addEndfunction(de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) 

    /**
     * Method addEndfunction.
     * 
     * @param index
     * @param vEndfunction
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addEndfunction(
            final int index,
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall vEndfunction)
    throws java.lang.IndexOutOfBoundsException {
        // Valid positions are 0 to size inclusive; ArrayList rejects anything outside that range.
        _endfunctionList.add(index, vEndfunction);
    } //-- void addEndfunction(int, de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) 

    /**
     * Method clearAfterRunTest.
     */
    public void clearAfterRunTest(
    ) {
        // Empties the list this object currently holds, which is also the caller's list if one was
        // installed with setAfterRunTestAsReference.
        _afterRunTestList.clear();
    } //-- void clearAfterRunTest() 

    /**
     * Method clearAnalysis.
     */
    public void clearAnalysis(
    ) {
        // Also empties a list shared through setAnalysisAsReference.
        _analysisList.clear();
    } //-- void clearAnalysis() 

    /**
     * Method clearDuringRunTest.
     */
    public void clearDuringRunTest(
    ) {
        // Also empties a list shared through setDuringRunTestAsReference.
        _duringRunTestList.clear();
    } //-- void clearDuringRunTest() 

    /**
     * Method clearEndfunction.
     */
    public void clearEndfunction(
    ) {
        // Also empties a list shared through setEndfunctionAsReference.
        _endfunctionList.clear();
    } //-- void clearEndfunction() 

    /**
     * Method deleteTest.
     */
    public void deleteTest(
    ) {
        // Clears only the "has been set" flag; _test keeps its last value, so getTest() can still
        // return true afterwards.
        this._has_test= false;
    } //-- void deleteTest() 

    /**
     * Method enumerateAfterRunTest.
     * 
     * @return an Enumeration over all
     * de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall
     * elements
     */
    public java.util.Enumeration enumerateAfterRunTest(
    ) {
        // The enumeration wraps a live iterator. Changing the list while enumerating can make
        // ArrayList's iterator fail with ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(_afterRunTestList.iterator());
    } //-- java.util.Enumeration enumerateAfterRunTest() 

    /**
     * Method enumerateAnalysis.
     * 
     * @return an Enumeration over all
     * de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID
     * elements
     */
    public java.util.Enumeration enumerateAnalysis(
    ) {
        // Wraps a live iterator over the list; do not modify the list while enumerating.
        return new org.exolab.castor.util.IteratorEnumeration(_analysisList.iterator());
    } //-- java.util.Enumeration enumerateAnalysis() 

    /**
     * Method enumerateDuringRunTest.
     * 
     * @return an Enumeration over all
     * de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall
     * elements
     */
    public java.util.Enumeration enumerateDuringRunTest(
    ) {
        // Wraps a live iterator over the list; do not modify the list while enumerating.
        return new org.exolab.castor.util.IteratorEnumeration(_duringRunTestList.iterator());
    } //-- java.util.Enumeration enumerateDuringRunTest() 

    /**
     * Method enumerateEndfunction.
     * 
     * @return an Enumeration over all
     * de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall
     * elements
     */
    public java.util.Enumeration enumerateEndfunction(
    ) {
        // Wraps a live iterator over the list; do not modify the list while enumerating.
        return new org.exolab.castor.util.IteratorEnumeration(_endfunctionList.iterator());
    } //-- java.util.Enumeration enumerateEndfunction() 

    /**
     * Method getAfterRunTest.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the
     * de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall
     * at the given index
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall getAfterRunTest(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _afterRunTestList.size()) {
            // Negative indexes are rejected here. ArrayList.get below still throws for index equal
            // to size, so any index outside 0 to size-1 ends in IndexOutOfBoundsException.
            throw new IndexOutOfBoundsException();
        }

        // The cast fails with ClassCastException if an element of another type entered through the
        // AsReference methods.
        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) _afterRunTestList.get(index);
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall getAfterRunTest(int) 

    /**
     * Method getAfterRunTest.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[] getAfterRunTest(
    ) {
        // Takes a snapshot: the returned array is a new array, so changing it does not change the
        // list. The elements themselves are shared, not copied.
        int size = this._afterRunTestList.size();
        de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[] array = new de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[size];
        for (int index = 0; index < size; index++) {
            // Each element is cast, so a foreign object placed in the list by reference makes this
            // throw ClassCastException.
            array[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) this._afterRunTestList.get(index);
        }
        return array;
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[] getAfterRunTest() 

    /**
     * Method getAfterRunTestAsReference.Returns a reference to
     * '_afterRunTestList'. No type checking is performed on any
     * modifications to the ArrayList.
     * 
     * @return a reference to the ArrayList afterRunTest
     */
    public java.util.ArrayList getAfterRunTestAsReference(
    ) {
        // The live list is returned, not a copy; changes made through it bypass every type check
        // in this class.
        return _afterRunTestList;
    } //-- java.util.ArrayList getAfterRunTestAsReference() 

    /**
     * Method getAfterRunTestCount.
     * 
     * @return the size of this collection
     */
    public int getAfterRunTestCount(
    ) {
        return this._afterRunTestList.size();
    } //-- int getAfterRunTestCount() 

    /**
     * Method getAnalysis.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the
     * de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID at the
     * given index
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID getAnalysis(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _analysisList.size()) {
            // Negative indexes are rejected here, and ArrayList.get throws for index equal to size
            // or larger.
            throw new IndexOutOfBoundsException();
        }

        // The cast fails if a non-XMLAnalysisID element was inserted through the reference
        // accessor.
        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID) _analysisList.get(index);
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID getAnalysis(int) 

    /**
     * Method getAnalysis.Returns the contents of the collection in
     * an Array.
     * 
     * @return this collection as an Array
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID[] getAnalysis(
    ) {
        // Builds a new array of the current size, for example 3 entries give a length-3 array, and
        // an empty list gives a length-0 array, never null.
        int size = this._analysisList.size();
        de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID[] array = new de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID[size];
        for (int index = 0; index < size; index++) {
            array[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID) this._analysisList.get(index);
        }
        return array;
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID[] getAnalysis() 

    /**
     * Method getAnalysisAsReference.Returns a reference to
     * '_analysisList'. No type checking is performed on any
     * modifications to the ArrayList.
     * 
     * @return a reference to the ArrayList analysis
     */
    public java.util.ArrayList getAnalysisAsReference(
    ) {
        // The live list is returned; edits through it are not type-checked.
        return _analysisList;
    } //-- java.util.ArrayList getAnalysisAsReference() 

    /**
     * Method getAnalysisCount.
     * 
     * @return the size of this collection
     */
    public int getAnalysisCount(
    ) {
        return this._analysisList.size();
    } //-- int getAnalysisCount() 

    /**
     * Method getDuringRunTest.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the
     * de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall
     * at the given index
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall getDuringRunTest(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _duringRunTestList.size()) {
            // Negative indexes are rejected here, and ArrayList.get throws for index equal to size
            // or larger.
            throw new IndexOutOfBoundsException();
        }

        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) _duringRunTestList.get(index);
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall getDuringRunTest(int) 

    /**
     * Method getDuringRunTest.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[] getDuringRunTest(
    ) {
        // Builds a snapshot array; the list and the array do not share later changes.
        int size = this._duringRunTestList.size();
        de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[] array = new de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[size];
        for (int index = 0; index < size; index++) {
            array[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) this._duringRunTestList.get(index);
        }
        return array;
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[] getDuringRunTest() 

    /**
     * Method getDuringRunTestAsReference.Returns a reference to
     * '_duringRunTestList'. No type checking is performed on any
     * modifications to the ArrayList.
     * 
     * @return a reference to the ArrayList duringRunTest
     */
    public java.util.ArrayList getDuringRunTestAsReference(
    ) {
        // The live list is returned; edits through it are not type-checked.
        return _duringRunTestList;
    } //-- java.util.ArrayList getDuringRunTestAsReference() 

    /**
     * Method getDuringRunTestCount.
     * 
     * @return the size of this collection
     */
    public int getDuringRunTestCount(
    ) {
        return this._duringRunTestList.size();
    } //-- int getDuringRunTestCount() 

    /**
     * Method getEndfunction.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the
     * de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall
     * at the given index
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall getEndfunction(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _endfunctionList.size()) {
            // Negative indexes are rejected here, and ArrayList.get throws for index equal to size
            // or larger.
            throw new IndexOutOfBoundsException();
        }

        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) _endfunctionList.get(index);
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall getEndfunction(int) 

    /**
     * Method getEndfunction.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[] getEndfunction(
    ) {
        // Builds a snapshot array; the list and the array do not share later changes.
        int size = this._endfunctionList.size();
        de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[] array = new de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[size];
        for (int index = 0; index < size; index++) {
            array[index] = (de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) this._endfunctionList.get(index);
        }
        return array;
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[] getEndfunction() 

    /**
     * Method getEndfunctionAsReference.Returns a reference to
     * '_endfunctionList'. No type checking is performed on any
     * modifications to the ArrayList.
     * 
     * @return a reference to the ArrayList endfunction
     */
    public java.util.ArrayList getEndfunctionAsReference(
    ) {
        // The live list is returned; edits through it are not type-checked.
        return _endfunctionList;
    } //-- java.util.ArrayList getEndfunctionAsReference() 

    /**
     * Method getEndfunctionCount.
     * 
     * @return the size of this collection
     */
    public int getEndfunctionCount(
    ) {
        return this._endfunctionList.size();
    } //-- int getEndfunctionCount() 

    /**
     * Method getNameCall.
     * 
     * @return the value of field 'NameCall'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall getNameCall(
    ) {
        return this._nameCall;
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall getNameCall() 

    /**
     * Method getSituation.
     * 
     * @return the value of field 'Situation'.
     */
    public de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation getSituation(
    ) {
        return this._situation;
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation getSituation() 

    /**
     * Method getStartSituationID.Name eines Feldes im Kontext, das
     * mit dem
     *  Startwert belegt werden soll
     * 
     * @return the value of field 'StartSituationID'.
     */
    public java.lang.Object getStartSituationID(
    ) {
        // Typed as Object, so the stored value comes back unconverted.
        return this._startSituationID;
    } //-- java.lang.Object getStartSituationID() 

    /**
     * Method getTest.field for Test optional
     * 
     * @return the value of field 'Test'.
     */
    public boolean getTest(
    ) {
        // Returns false both when the flag was never set and when it was set to false; use
        // hasTest() to tell these apart.
        return this._test;
    } //-- boolean getTest() 

    /**
     * Method hasTest.
     * 
     * @return true if the Test field has been set
     */
    public boolean hasTest(
    ) {
        return this._has_test;
    } //-- boolean hasTest() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        try {
            // A schema violation becomes false, and the reason is dropped.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The Castor marshaller may validate before writing, so an invalid object can fail here
        // with ValidationException.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeAfterRunTest.
     * 
     * @param vAfterRunTest
     * @return true if the object was removed from the collection.
     */
    public boolean removeAfterRunTest(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall vAfterRunTest) {
        // Removes only the first element equal to the argument by equals(); later duplicates stay.
        // Returns false if there was no match.
        boolean removed = _afterRunTestList.remove(vAfterRunTest);
        return removed;
    } //-- boolean removeAfterRunTest(de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) 

    /**
     * Method removeAnalysis.
     * 
     * @param vAnalysis
     * @return true if the object was removed from the collection.
     */
    public boolean removeAnalysis(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID vAnalysis) {
        // Removes only the first match by equals(); returns false if nothing matched.
        boolean removed = _analysisList.remove(vAnalysis);
        return removed;
    } //-- boolean removeAnalysis(de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID) 

    /**
     * Method removeDuringRunTest.
     * 
     * @param vDuringRunTest
     * @return true if the object was removed from the collection.
     */
    public boolean removeDuringRunTest(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall vDuringRunTest) {
        // Removes only the first match by equals(); returns false if nothing matched.
        boolean removed = _duringRunTestList.remove(vDuringRunTest);
        return removed;
    } //-- boolean removeDuringRunTest(de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) 

    /**
     * Method removeEndfunction.
     * 
     * @param vEndfunction
     * @return true if the object was removed from the collection.
     */
    public boolean removeEndfunction(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall vEndfunction) {
        // Removes only the first match by equals(); returns false if nothing matched.
        boolean removed = _endfunctionList.remove(vEndfunction);
        return removed;
    } //-- boolean removeEndfunction(de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) 

    /**
     * Method setAfterRunTest.
     * 
     * @param index
     * @param vAfterRunTest
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setAfterRunTest(
            final int index,
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall vAfterRunTest)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _afterRunTestList.size()) {
            // Negative indexes are rejected here, and ArrayList.set throws for index equal to size
            // or larger. Use addAfterRunTest to append.
            throw new IndexOutOfBoundsException();
        }
        _afterRunTestList.set(index, vAfterRunTest);
    } //-- void setAfterRunTest(int, de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) 

    /**
     * Method setAfterRunTest.
     * 
     * @param afterRunTestArray
     */
    public void setAfterRunTest(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[] afterRunTestArray) {
        //-- copy array
        _afterRunTestList.clear();

        // The list is cleared first, so a null array throws after the old contents are already
        // gone. Elements are added in array order.
        for (int i = 0; i < afterRunTestArray.length; i++) {
                this._afterRunTestList.add(afterRunTestArray[i]);
        }
    } //-- void setAfterRunTest(de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[]) 

    /**
     * Method setAfterRunTest.Sets the value of
     * '_afterRunTestList' by copying the given ArrayList.
     * All elements will be checked for type safety.
     * 
     * @param afterRunTestCollection the ArrayList to copy.
     */
    public void setAfterRunTest(
            final java.util.ArrayList afterRunTestCollection) {
        // copy list
        this._afterRunTestList.clear();

        // Each element is cast, so a wrong type throws ClassCastException part-way, leaving the
        // list partly filled. The source list is copied, not kept.
        for (int i = 0; i < afterRunTestCollection.size(); i++) {
            this._afterRunTestList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) afterRunTestCollection.get(i));
        }
    } //-- void setAfterRunTest(java.util.ArrayList) 

    /**
     * Method setAfterRunTestAsReference.Sets the value of
     * '_afterRunTestList' by setting it to the given
     * ArrayList. No type checking is performed.
     * 
     * @param afterRunTestCollection the ArrayList to use.
     */
    public void setAfterRunTestAsReference(
            final java.util.ArrayList afterRunTestCollection) {
        // The given list is shared from now on: the caller's later changes show up here. A null
        // argument makes the count and enumerate methods throw NullPointerException.
        this._afterRunTestList = afterRunTestCollection;
    } //-- void setAfterRunTestAsReference(java.util.ArrayList) 

    /**
     * Method setAnalysis.
     * 
     * @param index
     * @param vAnalysis
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setAnalysis(
            final int index,
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID vAnalysis)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _analysisList.size()) {
            // Negative indexes are rejected here, and ArrayList.set throws for index equal to size
            // or larger.
            throw new IndexOutOfBoundsException();
        }
        _analysisList.set(index, vAnalysis);
    } //-- void setAnalysis(int, de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID) 

    /**
     * Method setAnalysis.
     * 
     * @param analysisArray
     */
    public void setAnalysis(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID[] analysisArray) {
        //-- copy array
        _analysisList.clear();

        // The list is cleared before copying, so a null array leaves it empty and then throws.
        for (int i = 0; i < analysisArray.length; i++) {
                this._analysisList.add(analysisArray[i]);
        }
    } //-- void setAnalysis(de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID[]) 

    /**
     * Method setAnalysis.Sets the value of '_analysisList' by
     * copying the given ArrayList.
     *  All elements will be checked for type safety.
     * 
     * @param analysisCollection the ArrayList to copy.
     */
    public void setAnalysis(
            final java.util.ArrayList analysisCollection) {
        // copy list
        this._analysisList.clear();

        // Elements are cast one by one; a wrong type stops the copy part-way.
        for (int i = 0; i < analysisCollection.size(); i++) {
            this._analysisList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLAnalysisID) analysisCollection.get(i));
        }
    } //-- void setAnalysis(java.util.ArrayList) 

    /**
     * Method setAnalysisAsReference.Sets the value of
     * '_analysisList' by setting it to the given ArrayList.
     * No type checking is performed.
     * 
     * @param analysisCollection the ArrayList to use.
     */
    public void setAnalysisAsReference(
            final java.util.ArrayList analysisCollection) {
        // The list is shared with the caller, and nothing is type-checked.
        this._analysisList = analysisCollection;
    } //-- void setAnalysisAsReference(java.util.ArrayList) 

    /**
     * Method setDuringRunTest.
     * 
     * @param index
     * @param vDuringRunTest
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setDuringRunTest(
            final int index,
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall vDuringRunTest)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _duringRunTestList.size()) {
            // Negative indexes are rejected here, and ArrayList.set throws for index equal to size
            // or larger.
            throw new IndexOutOfBoundsException();
        }
        _duringRunTestList.set(index, vDuringRunTest);
    } //-- void setDuringRunTest(int, de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) 

    /**
     * Method setDuringRunTest.
     * 
     * @param duringRunTestArray
     */
    public void setDuringRunTest(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[] duringRunTestArray) {
        //-- copy array
        _duringRunTestList.clear();

        // The list is cleared before copying, so a null array leaves it empty and then throws.
        for (int i = 0; i < duringRunTestArray.length; i++) {
                this._duringRunTestList.add(duringRunTestArray[i]);
        }
    } //-- void setDuringRunTest(de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[]) 

    /**
     * Method setDuringRunTest.Sets the value of
     * '_duringRunTestList' by copying the given ArrayList.
     * All elements will be checked for type safety.
     * 
     * @param duringRunTestCollection the ArrayList to copy.
     */
    public void setDuringRunTest(
            final java.util.ArrayList duringRunTestCollection) {
        // copy list
        this._duringRunTestList.clear();

        // Elements are cast one by one; a wrong type stops the copy part-way.
        for (int i = 0; i < duringRunTestCollection.size(); i++) {
            this._duringRunTestList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) duringRunTestCollection.get(i));
        }
    } //-- void setDuringRunTest(java.util.ArrayList) 

    /**
     * Method setDuringRunTestAsReference.Sets the value of
     * '_duringRunTestList' by setting it to the given
     * ArrayList. No type checking is performed.
     * 
     * @param duringRunTestCollection the ArrayList to use.
     */
    public void setDuringRunTestAsReference(
            final java.util.ArrayList duringRunTestCollection) {
        // The list is shared with the caller, and nothing is type-checked.
        this._duringRunTestList = duringRunTestCollection;
    } //-- void setDuringRunTestAsReference(java.util.ArrayList) 

    /**
     * Method setEndfunction.
     * 
     * @param index
     * @param vEndfunction
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setEndfunction(
            final int index,
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall vEndfunction)
    throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index > _endfunctionList.size()) {
            // Negative indexes are rejected here, and ArrayList.set throws for index equal to size
            // or larger.
            throw new IndexOutOfBoundsException();
        }
        _endfunctionList.set(index, vEndfunction);
    } //-- void setEndfunction(int, de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) 

    /**
     * Method setEndfunction.
     * 
     * @param endfunctionArray
     */
    public void setEndfunction(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[] endfunctionArray) {
        //-- copy array
        _endfunctionList.clear();

        // The list is cleared before copying, so a null array leaves it empty and then throws.
        for (int i = 0; i < endfunctionArray.length; i++) {
                this._endfunctionList.add(endfunctionArray[i]);
        }
    } //-- void setEndfunction(de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall[]) 

    /**
     * Method setEndfunction.Sets the value of '_endfunctionList'
     * by copying the given ArrayList.
     *  All elements will be checked for type safety.
     * 
     * @param endfunctionCollection the ArrayList to copy.
     */
    public void setEndfunction(
            final java.util.ArrayList endfunctionCollection) {
        // copy list
        this._endfunctionList.clear();

        // Elements are cast one by one; a wrong type stops the copy part-way.
        for (int i = 0; i < endfunctionCollection.size(); i++) {
            this._endfunctionList.add((de.daltalia.ki.mas.xml.castor.v01.model.XMLNamedFunctionCall) endfunctionCollection.get(i));
        }
    } //-- void setEndfunction(java.util.ArrayList) 

    /**
     * Method setEndfunctionAsReference.Sets the value of
     * '_endfunctionList' by setting it to the given ArrayList.
     * No type checking is performed.
     * 
     * @param endfunctionCollection the ArrayList to use.
     */
    public void setEndfunctionAsReference(
            final java.util.ArrayList endfunctionCollection) {
        // The list is shared with the caller, and nothing is type-checked.
        this._endfunctionList = endfunctionCollection;
    } //-- void setEndfunctionAsReference(java.util.ArrayList) 

    /**
     * Method setNameCall.
     * 
     * @param nameCall the value of field 'nameCall'.
     */
    public void setNameCall(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall nameCall) {
        this._nameCall = nameCall;
    } //-- void setNameCall(de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall) 

    /**
     * Method setSituation.
     * 
     * @param situation the value of field 'situation'.
     */
    public void setSituation(
            final de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation situation) {
        this._situation = situation;
    } //-- void setSituation(de.daltalia.ki.mas.xml.castor.v01.model.XMLSituation) 

    /**
     * Method setStartSituationID.Name eines Feldes im Kontext, das
     * mit dem
     *  Startwert belegt werden soll
     * 
     * @param startSituationID the value of field
     * 'startSituationID'.
     */
    public void setStartSituationID(
            final java.lang.Object startSituationID) {
        this._startSituationID = startSituationID;
    } //-- void setStartSituationID(java.lang.Object) 

    /**
     * Method setTest.field for Test optional
     * 
     * @param test the value of field 'test'.
     */
    public void setTest(
            final boolean test) {
        this._test = test;
        // The presence flag must be set together with the value. Without it, hasTest() would
        // report the optional field as absent, and the value could be left out when marshalling.
        this._has_test = true;
    } //-- void setTest(boolean) 

    /**
     * Method unmarshalXMLSimulation.
     * 
     * @param reader
     * @return the unmarshaled
     * de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation
     */
    public static de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation unmarshalXMLSimulation(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast assumes the reader's root element maps to XMLSimulation.
        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation.class, reader);
    } //-- de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulation unmarshalXMLSimulation(java.io.Reader) 

    /**
     * Method validate.
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // The Validator checks this object against its descriptor's constraints and throws
        // ValidationException on the first violation.
        validator.validate(this);
    } //-- void validate() 
}
