/*
 * Holds one model document as an in-memory tree that Castor reads from and writes to XML: a
 * version number, a build string, six boolean switches and eleven ordered lists of child elements.
 * The version and each switch pair a value field with a _has_ flag that the setter raises, and the
 * switches also have delete methods that lower it, so "absent" stays distinct from false or 0.0.
 * Each list kind has the same family of add, insert, set, get, remove, clear, count, enumerate,
 * array and reference accessors, each backed by one ArrayList. unmarshalXMLSeSAmModel builds an
 * instance from a Reader, marshal writes it back, and validate or isValid check it with Castor's
 * Validator. No method synchronises, so callers sharing an instance must order their own access.
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

import de.daltalia.ki.mas.xml.castor.XMLRootObject;

/**
 * Implements Serializable, so Java serialization of a model works only if every object stored in
 * its eleven lists is serializable as well.
 */
public class XMLSeSAmModel extends XMLRootObject implements java.io.Serializable {

    /**
     * Model format version; it stays 0.0 until setVersion runs, so hasVersion is the way to tell
     * an explicit 0.0 from an unset one.
     */
    private double _version;

    /**
     * Raised only by setVersion; no method lowers it again, so once a version is set it counts as
     * present for the life of the object.
     */
    private boolean _has_version;

    /**
     * Build string with no presence flag of its own; null, the initial value, is the only sign
     * that it was never set.
     */
    private java.lang.String _build;

    /**
     * Value of the globalAssert switch; like the other five switches it starts false and carries
     * meaning only while its _has_ companion is true.
     */
    private boolean _globalAssert;

    /**
     * Presence flag for globalAssert: setGlobalAssert raises it, deleteGlobalAssert lowers it and
     * leaves _globalAssert unchanged.
     */
    private boolean _has_globalAssert;

    private boolean _compileDebugFunction;

    private boolean _has_compileDebugFunction;

    private boolean _runDebugFunction;

    private boolean _has_runDebugFunction;

    private boolean _optimize;

    private boolean _has_optimize;

    private boolean _inline;

    private boolean _has_inline;

    private boolean _closures;

    private boolean _has_closures;

    /**
     * Every list starts empty rather than null, so counts, enumerations and array getters work on
     * a fresh object; only the AsReference setters can swap in another list, and swapping in null
     * makes later calls on that kind throw NullPointerException.
     */
    private java.util.ArrayList _userTypeList = new java.util.ArrayList();

    private java.util.ArrayList _userFunctionList = new java.util.ArrayList();

    private java.util.ArrayList _userFeatureClassList = new java.util.ArrayList();

    private java.util.ArrayList _ressourceClassList = new java.util.ArrayList();

    private java.util.ArrayList _agentClassList = new java.util.ArrayList();

    private java.util.ArrayList _worldClassList = new java.util.ArrayList();

    private java.util.ArrayList _situationList = new java.util.ArrayList();

    private java.util.ArrayList _analysisList = new java.util.ArrayList();

    private java.util.ArrayList _simulationList = new java.util.ArrayList();

    private java.util.ArrayList _experimentList = new java.util.ArrayList();

    private java.util.ArrayList _umlLayoutList = new java.util.ArrayList();

    /**
     * Leaves every switch false, the version 0.0, the build null and all eleven lists empty;
     * Castor's unmarshaller relies on a public no-argument constructor to create the instance
     * before filling it.
     */
    public XMLSeSAmModel() {
	super();
    }




    /**
     * Appends to the end of the agent class list; ArrayList.add accepts duplicates and null as
     * they are and does not throw IndexOutOfBoundsException here despite the declaration.
     */
    public void addAgentClass(XMLAgentClass vAgentClass) throws java.lang.IndexOutOfBoundsException {
        _agentClassList.add(vAgentClass);
    }

    /**
     * Inserts at index and shifts later entries one place right; ArrayList accepts 0 to size
     * inclusive, so with two entries index 2 appends and index 3 throws IndexOutOfBoundsException.
     */
    public void addAgentClass(int index, XMLAgentClass vAgentClass) throws java.lang.IndexOutOfBoundsException {
        _agentClassList.add(index, vAgentClass);
    }

    public void addAnalysis(XMLAnalysis vAnalysis) throws java.lang.IndexOutOfBoundsException {
        _analysisList.add(vAnalysis);
    }

    public void addAnalysis(int index, XMLAnalysis vAnalysis) throws java.lang.IndexOutOfBoundsException {
        _analysisList.add(index, vAnalysis);
    }

    /**
     * Experiments are kept in insertion order; this append and the indexed insert below are the
     * only ways besides the bulk and reference setters to grow the list.
     */
    public void addExperiment(XMLExperiment vExperiment) throws java.lang.IndexOutOfBoundsException {
        _experimentList.add(vExperiment);
    }

    public void addExperiment(int index, XMLExperiment vExperiment) throws java.lang.IndexOutOfBoundsException {
        _experimentList.add(index, vExperiment);
    }

    public void addRessourceClass(XMLRessourceClass vRessourceClass) throws java.lang.IndexOutOfBoundsException {
        _ressourceClassList.add(vRessourceClass);
    }

    public void addRessourceClass(int index, XMLRessourceClass vRessourceClass) throws java.lang.IndexOutOfBoundsException {
        _ressourceClassList.add(index, vRessourceClass);
    }

    public void addSimulation(XMLSimulation vSimulation) throws java.lang.IndexOutOfBoundsException {
        _simulationList.add(vSimulation);
    }

    public void addSimulation(int index, XMLSimulation vSimulation) throws java.lang.IndexOutOfBoundsException {
        _simulationList.add(index, vSimulation);
    }

    public void addSituation(XMLSituation vSituation) throws java.lang.IndexOutOfBoundsException {
        _situationList.add(vSituation);
    }

    public void addSituation(int index, XMLSituation vSituation) throws java.lang.IndexOutOfBoundsException {
        _situationList.add(index, vSituation);
    }

    /**
     * UML layout entries go into their own list, independent of the class lists, so adding a
     * layout does not require any matching agent or world class to exist.
     */
    public void addUmlLayout(XMLUMLLayout vUmlLayout) throws java.lang.IndexOutOfBoundsException {
        _umlLayoutList.add(vUmlLayout);
    }

    public void addUmlLayout(int index, XMLUMLLayout vUmlLayout) throws java.lang.IndexOutOfBoundsException {
        _umlLayoutList.add(index, vUmlLayout);
    }

    public void addUserFeatureClass(XMLUserFeatureClass vUserFeatureClass) throws java.lang.IndexOutOfBoundsException {
        _userFeatureClassList.add(vUserFeatureClass);
    }

    public void addUserFeatureClass(int index, XMLUserFeatureClass vUserFeatureClass) throws java.lang.IndexOutOfBoundsException {
        _userFeatureClassList.add(index, vUserFeatureClass);
    }

    public void addUserFunction(XMLUserFunction vUserFunction) throws java.lang.IndexOutOfBoundsException {
        _userFunctionList.add(vUserFunction);
    }

    public void addUserFunction(int index, XMLUserFunction vUserFunction) throws java.lang.IndexOutOfBoundsException {
        _userFunctionList.add(index, vUserFunction);
    }

    public void addUserType(XMLUserType vUserType) throws java.lang.IndexOutOfBoundsException {
        _userTypeList.add(vUserType);
    }

    public void addUserType(int index, XMLUserType vUserType) throws java.lang.IndexOutOfBoundsException {
        _userTypeList.add(index, vUserType);
    }

    public void addWorldClass(XMLWorldClass vWorldClass) throws java.lang.IndexOutOfBoundsException {
        _worldClassList.add(vWorldClass);
    }

    public void addWorldClass(int index, XMLWorldClass vWorldClass) throws java.lang.IndexOutOfBoundsException {
        _worldClassList.add(index, vWorldClass);
    }

    /**
     * Empties the list in place, so a list obtained earlier from getAgentClassAsReference, or
     * passed in through setAgentClassAsReference, is emptied too.
     */
    public void clearAgentClass() {
        _agentClassList.clear();
    }

    public void clearAnalysis() {
        _analysisList.clear();
    }

    public void clearExperiment() {
        _experimentList.clear();
    }

    public void clearRessourceClass() {
        _ressourceClassList.clear();
    }

    public void clearSimulation() {
        _simulationList.clear();
    }

    public void clearSituation() {
        _situationList.clear();
    }

    public void clearUmlLayout() {
        _umlLayoutList.clear();
    }

    public void clearUserFeatureClass() {
        _userFeatureClassList.clear();
    }

    public void clearUserFunction() {
        _userFunctionList.clear();
    }

    public void clearUserType() {
        _userTypeList.clear();
    }

    public void clearWorldClass() {
        _worldClassList.clear();
    }

    /**
     * Lowers only the presence flag; _closures keeps its last value and getClosures still returns
     * it, so check hasClosures before relying on the getter.
     */
    public void deleteClosures() {
        this._has_closures= false;
    }

    /**
     * As with closures, the stored compileDebugFunction value survives this call and reappears as
     * present if setCompileDebugFunction is called again.
     */
    public void deleteCompileDebugFunction() {
        this._has_compileDebugFunction= false;
    }

    public void deleteGlobalAssert() {
        this._has_globalAssert= false;
    }

    public void deleteInline() {
        this._has_inline= false;
    }

    public void deleteOptimize() {
        this._has_optimize= false;
    }

    public void deleteRunDebugFunction() {
        this._has_runDebugFunction= false;
    }

    /**
     * Wraps a live iterator over the list in Castor's IteratorEnumeration; adding or removing
     * entries before the enumeration is finished makes the ArrayList iterator throw
     * ConcurrentModificationException on its next step.
     */
    public java.util.Enumeration enumerateAgentClass() {
        return new org.exolab.castor.util.IteratorEnumeration(_agentClassList.iterator());
    }

    public java.util.Enumeration enumerateAnalysis() {
        return new org.exolab.castor.util.IteratorEnumeration(_analysisList.iterator());
    }

    public java.util.Enumeration enumerateExperiment() {
        return new org.exolab.castor.util.IteratorEnumeration(_experimentList.iterator());
    }

    public java.util.Enumeration enumerateRessourceClass() {
        return new org.exolab.castor.util.IteratorEnumeration(_ressourceClassList.iterator());
    }

    public java.util.Enumeration enumerateSimulation() {
        return new org.exolab.castor.util.IteratorEnumeration(_simulationList.iterator());
    }

    public java.util.Enumeration enumerateSituation() {
        return new org.exolab.castor.util.IteratorEnumeration(_situationList.iterator());
    }

    public java.util.Enumeration enumerateUmlLayout() {
        return new org.exolab.castor.util.IteratorEnumeration(_umlLayoutList.iterator());
    }

    public java.util.Enumeration enumerateUserFeatureClass() {
        return new org.exolab.castor.util.IteratorEnumeration(_userFeatureClassList.iterator());
    }

    public java.util.Enumeration enumerateUserFunction() {
        return new org.exolab.castor.util.IteratorEnumeration(_userFunctionList.iterator());
    }

    public java.util.Enumeration enumerateUserType() {
        return new org.exolab.castor.util.IteratorEnumeration(_userTypeList.iterator());
    }

    public java.util.Enumeration enumerateWorldClass() {
        return new org.exolab.castor.util.IteratorEnumeration(_worldClassList.iterator());
    }

    /**
     * Rejects a negative index itself and otherwise defers to ArrayList.get; the element returned
     * is the stored object, so changes made to it show up in this model.
     */
    public XMLAgentClass getAgentClass(int index) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _agentClassList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (XMLAgentClass) _agentClassList.get(index);
    }

    /**
     * Copies the list into a new typed array of the same length, casting each entry; an empty list
     * yields a zero-length array, and replacing array slots later leaves the model unchanged,
     * though the elements themselves are shared.
     */
    public XMLAgentClass[] getAgentClass() {
        int size = _agentClassList.size();
        XMLAgentClass[] mArray = new XMLAgentClass[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (XMLAgentClass) _agentClassList.get(index);
        }
        return mArray;
    }

    /**
     * Hands out the backing list itself: additions or removals through it change this model
     * directly and skip the element type, so a foreign object put there only surfaces later as
     * ClassCastException in the typed getters.
     */
    public java.util.ArrayList getAgentClassAsReference() {
        return _agentClassList;
    }

    public int getAgentClassCount() {
        return _agentClassList.size();
    }

    public XMLAnalysis getAnalysis(int index) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _analysisList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (XMLAnalysis) _analysisList.get(index);
    }

    public XMLAnalysis[] getAnalysis() {
        int size = _analysisList.size();
        XMLAnalysis[] mArray = new XMLAnalysis[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (XMLAnalysis) _analysisList.get(index);
        }
        return mArray;
    }

    public java.util.ArrayList getAnalysisAsReference() {
        return _analysisList;
    }

    public int getAnalysisCount() {
        return _analysisList.size();
    }

    /**
     * Returns null when no build string has been set, as there is no hasBuild to ask.
     */
    public java.lang.String getBuild() {
        return this._build;
    }

    /**
     * Returns the stored value even after deleteClosures; pair it with hasClosures to know whether
     * the value is present.
     */
    public boolean getClosures() {
        return this._closures;
    }

    public boolean getCompileDebugFunction() {
        return this._compileDebugFunction;
    }

    public XMLExperiment getExperiment(int index) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _experimentList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (XMLExperiment) _experimentList.get(index);
    }

    public XMLExperiment[] getExperiment() {
        int size = _experimentList.size();
        XMLExperiment[] mArray = new XMLExperiment[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (XMLExperiment) _experimentList.get(index);
        }
        return mArray;
    }

    public java.util.ArrayList getExperimentAsReference() {
        return _experimentList;
    }

    public int getExperimentCount() {
        return _experimentList.size();
    }

    public boolean getGlobalAssert() {
        return this._globalAssert;
    }

    public boolean getInline() {
        return this._inline;
    }

    public boolean getOptimize() {
        return this._optimize;
    }

    public XMLRessourceClass getRessourceClass(int index) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _ressourceClassList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (XMLRessourceClass) _ressourceClassList.get(index);
    }

    public XMLRessourceClass[] getRessourceClass() {
        int size = _ressourceClassList.size();
        XMLRessourceClass[] mArray = new XMLRessourceClass[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (XMLRessourceClass) _ressourceClassList.get(index);
        }
        return mArray;
    }

    public java.util.ArrayList getRessourceClassAsReference() {
        return _ressourceClassList;
    }

    public int getRessourceClassCount() {
        return _ressourceClassList.size();
    }

    public boolean getRunDebugFunction() {
        return this._runDebugFunction;
    }

    public XMLSimulation getSimulation(int index) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _simulationList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (XMLSimulation) _simulationList.get(index);
    }

    /**
     * Each call builds a new array, so code that loops over simulations and calls this getter
     * repeatedly pays one full copy per call; getSimulationCount and getSimulation(int) avoid the
     * copy.
     */
    public XMLSimulation[] getSimulation() {
        int size = _simulationList.size();
        XMLSimulation[] mArray = new XMLSimulation[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (XMLSimulation) _simulationList.get(index);
        }
        return mArray;
    }

    public java.util.ArrayList getSimulationAsReference() {
        return _simulationList;
    }

    public int getSimulationCount() {
        return _simulationList.size();
    }

    public XMLSituation getSituation(int index) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _situationList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (XMLSituation) _situationList.get(index);
    }

    public XMLSituation[] getSituation() {
        int size = _situationList.size();
        XMLSituation[] mArray = new XMLSituation[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (XMLSituation) _situationList.get(index);
        }
        return mArray;
    }

    public java.util.ArrayList getSituationAsReference() {
        return _situationList;
    }

    public int getSituationCount() {
        return _situationList.size();
    }

    public XMLUMLLayout getUmlLayout(int index) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _umlLayoutList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (XMLUMLLayout) _umlLayoutList.get(index);
    }

    public XMLUMLLayout[] getUmlLayout() {
        int size = _umlLayoutList.size();
        XMLUMLLayout[] mArray = new XMLUMLLayout[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (XMLUMLLayout) _umlLayoutList.get(index);
        }
        return mArray;
    }

    public java.util.ArrayList getUmlLayoutAsReference() {
        return _umlLayoutList;
    }

    public int getUmlLayoutCount() {
        return _umlLayoutList.size();
    }

    public XMLUserFeatureClass getUserFeatureClass(int index) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _userFeatureClassList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (XMLUserFeatureClass) _userFeatureClassList.get(index);
    }

    public XMLUserFeatureClass[] getUserFeatureClass() {
        int size = _userFeatureClassList.size();
        XMLUserFeatureClass[] mArray = new XMLUserFeatureClass[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (XMLUserFeatureClass) _userFeatureClassList.get(index);
        }
        return mArray;
    }

    public java.util.ArrayList getUserFeatureClassAsReference() {
        return _userFeatureClassList;
    }

    public int getUserFeatureClassCount() {
        return _userFeatureClassList.size();
    }

    public XMLUserFunction getUserFunction(int index) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _userFunctionList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (XMLUserFunction) _userFunctionList.get(index);
    }

    public XMLUserFunction[] getUserFunction() {
        int size = _userFunctionList.size();
        XMLUserFunction[] mArray = new XMLUserFunction[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (XMLUserFunction) _userFunctionList.get(index);
        }
        return mArray;
    }

    public java.util.ArrayList getUserFunctionAsReference() {
        return _userFunctionList;
    }

    public int getUserFunctionCount() {
        return _userFunctionList.size();
    }

    public XMLUserType getUserType(int index) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _userTypeList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (XMLUserType) _userTypeList.get(index);
    }

    public XMLUserType[] getUserType() {
        int size = _userTypeList.size();
        XMLUserType[] mArray = new XMLUserType[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (XMLUserType) _userTypeList.get(index);
        }
        return mArray;
    }

    public java.util.ArrayList getUserTypeAsReference() {
        return _userTypeList;
    }

    public int getUserTypeCount() {
        return _userTypeList.size();
    }

    /**
     * Returns 0.0 when setVersion was never called; hasVersion tells that case apart from an
     * explicit 0.0.
     */
    public double getVersion() {
        return this._version;
    }

    public XMLWorldClass getWorldClass(int index) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _worldClassList.size())) {
            throw new IndexOutOfBoundsException();
        }
        return (XMLWorldClass) _worldClassList.get(index);
    }

    public XMLWorldClass[] getWorldClass() {
        int size = _worldClassList.size();
        XMLWorldClass[] mArray = new XMLWorldClass[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (XMLWorldClass) _worldClassList.get(index);
        }
        return mArray;
    }

    public java.util.ArrayList getWorldClassAsReference() {
        return _worldClassList;
    }

    public int getWorldClassCount() {
        return _worldClassList.size();
    }

    public boolean hasClosures() {
        return this._has_closures;
    }

    public boolean hasCompileDebugFunction() {
        return this._has_compileDebugFunction;
    }

    public boolean hasGlobalAssert() {
        return this._has_globalAssert;
    }

    public boolean hasInline() {
        return this._has_inline;
    }

    public boolean hasOptimize() {
        return this._has_optimize;
    }

    public boolean hasRunDebugFunction() {
        return this._has_runDebugFunction;
    }

    public boolean hasVersion() {
        return this._has_version;
    }

    /**
     * Turns validate's ValidationException into false, so the caller gets a yes or no answer
     * without the message naming the failed rule; other runtime exceptions still propagate.
     */
    public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Writes this object and its lists as XML to the writer through Castor's static
     * Marshaller.marshal, which derives the element layout from the class; ValidationException is
     * declared because Castor may validate the tree while marshalling.
     */
    public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * Same output as the writer form but delivered as SAX events to the handler, so the XML can
     * feed another SAX consumer instead of a character stream.
     */
    public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Removes the first entry equal to the argument under equals and reports whether one was
     * found; if the same agent class was added twice, one copy remains.
     */
    public boolean removeAgentClass(XMLAgentClass vAgentClass) {
        boolean removed = _agentClassList.remove(vAgentClass);
        return removed;
    }

    public boolean removeAnalysis(XMLAnalysis vAnalysis) {
        boolean removed = _analysisList.remove(vAnalysis);
        return removed;
    }

    public boolean removeExperiment(XMLExperiment vExperiment) {
        boolean removed = _experimentList.remove(vExperiment);
        return removed;
    }

    public boolean removeRessourceClass(XMLRessourceClass vRessourceClass) {
        boolean removed = _ressourceClassList.remove(vRessourceClass);
        return removed;
    }

    public boolean removeSimulation(XMLSimulation vSimulation) {
        boolean removed = _simulationList.remove(vSimulation);
        return removed;
    }

    public boolean removeSituation(XMLSituation vSituation) {
        boolean removed = _situationList.remove(vSituation);
        return removed;
    }

    public boolean removeUmlLayout(XMLUMLLayout vUmlLayout) {
        boolean removed = _umlLayoutList.remove(vUmlLayout);
        return removed;
    }

    public boolean removeUserFeatureClass(XMLUserFeatureClass vUserFeatureClass) {
        boolean removed = _userFeatureClassList.remove(vUserFeatureClass);
        return removed;
    }

    public boolean removeUserFunction(XMLUserFunction vUserFunction) {
        boolean removed = _userFunctionList.remove(vUserFunction);
        return removed;
    }

    public boolean removeUserType(XMLUserType vUserType) {
        boolean removed = _userTypeList.remove(vUserType);
        return removed;
    }

    public boolean removeWorldClass(XMLWorldClass vWorldClass) {
        boolean removed = _worldClassList.remove(vWorldClass);
        return removed;
    }

    /**
     * Replaces the entry at index without changing the list length; a negative index is rejected
     * here before ArrayList.set runs.
     */
    public void setAgentClass(int index, XMLAgentClass vAgentClass) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _agentClassList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _agentClassList.set(index, vAgentClass);
    }

    /**
     * Clears the list first, then appends the array entries in order; a null array throws
     * NullPointerException only after the clear, leaving the list empty, and later changes to the
     * array do not reach the model.
     */
    public void setAgentClass(XMLAgentClass[] agentClassArray) {
        //-- copy array
        _agentClassList.clear();
        for (int i = 0; i < agentClassArray.length; i++) {
                _agentClassList.add(agentClassArray[i]);
        }
    }

    /**
     * Clears, then copies entries one by one with a cast; a non-XMLAgentClass entry throws
     * ClassCastException part way and leaves only the entries before it. Passing the list from
     * getAgentClassAsReference empties it first, so the loop sees size 0 and the list ends empty.
     */
    public void setAgentClass(java.util.ArrayList agentClassCollection) {
        _agentClassList.clear();
        for (int i = 0; i < agentClassCollection.size(); i++) {
            _agentClassList.add((XMLAgentClass)agentClassCollection.get(i));
        }
    }

    /**
     * Adopts the caller's list without copying, so both sides see every later change; passing null
     * makes every later agent class call fail with NullPointerException.
     */
    public void setAgentClassAsReference(java.util.ArrayList agentClassCollection) {
        _agentClassList = agentClassCollection;
    }

    public void setAnalysis(int index, XMLAnalysis vAnalysis) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _analysisList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _analysisList.set(index, vAnalysis);
    }

    /**
     * Array form for analyses: the list is rebuilt from scratch, so an empty array is the way to
     * remove all analyses in one call, same as clearAnalysis.
     */
    public void setAnalysis(XMLAnalysis[] analysisArray) {
        //-- copy array
        _analysisList.clear();
        for (int i = 0; i < analysisArray.length; i++) {
                _analysisList.add(analysisArray[i]);
        }
    }

    public void setAnalysis(java.util.ArrayList analysisCollection) {
        _analysisList.clear();
        for (int i = 0; i < analysisCollection.size(); i++) {
            _analysisList.add((XMLAnalysis)analysisCollection.get(i));
        }
    }

    public void setAnalysisAsReference(java.util.ArrayList analysisCollection) {
        _analysisList = analysisCollection;
    }

    /**
     * Stores the string as given, null included, which returns the build to its unset state.
     */
    public void setBuild(java.lang.String build) {
        this._build = build;
    }

    /**
     * Sets the value and raises the presence flag in one step, so setClosures(false) still counts
     * as present and differs from never having been set.
     */
    public void setClosures(boolean closures) {
        this._closures = closures;
        this._has_closures = true;
    }

    public void setCompileDebugFunction(boolean compileDebugFunction) {
        this._compileDebugFunction = compileDebugFunction;
        this._has_compileDebugFunction = true;
    }

    public void setExperiment(int index, XMLExperiment vExperiment) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _experimentList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _experimentList.set(index, vExperiment);
    }

    public void setExperiment(XMLExperiment[] experimentArray) {
        //-- copy array
        _experimentList.clear();
        for (int i = 0; i < experimentArray.length; i++) {
                _experimentList.add(experimentArray[i]);
        }
    }

    /**
     * Copies the given experiments into the existing backing list, so any list previously handed
     * out by getExperimentAsReference keeps pointing at this model's data afterwards.
     */
    public void setExperiment(java.util.ArrayList experimentCollection) {
        _experimentList.clear();
        for (int i = 0; i < experimentCollection.size(); i++) {
            _experimentList.add((XMLExperiment)experimentCollection.get(i));
        }
    }

    /**
     * After this call the list returned earlier by getExperimentAsReference is no longer the
     * model's list; changes made through that old reference stop affecting the model.
     */
    public void setExperimentAsReference(java.util.ArrayList experimentCollection) {
        _experimentList = experimentCollection;
    }

    public void setGlobalAssert(boolean globalAssert) {
        this._globalAssert = globalAssert;
        this._has_globalAssert = true;
    }

    public void setInline(boolean inline) {
        this._inline = inline;
        this._has_inline = true;
    }

    /**
     * Raises hasOptimize even when the value does not change, so calling setOptimize(false) on a
     * fresh object turns an absent switch into a present false one.
     */
    public void setOptimize(boolean optimize) {
        this._optimize = optimize;
        this._has_optimize = true;
    }

    public void setRessourceClass(int index, XMLRessourceClass vRessourceClass) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _ressourceClassList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _ressourceClassList.set(index, vRessourceClass);
    }

    public void setRessourceClass(XMLRessourceClass[] ressourceClassArray) {
        //-- copy array
        _ressourceClassList.clear();
        for (int i = 0; i < ressourceClassArray.length; i++) {
                _ressourceClassList.add(ressourceClassArray[i]);
        }
    }

    public void setRessourceClass(java.util.ArrayList ressourceClassCollection) {
        _ressourceClassList.clear();
        for (int i = 0; i < ressourceClassCollection.size(); i++) {
            _ressourceClassList.add((XMLRessourceClass)ressourceClassCollection.get(i));
        }
    }

    public void setRessourceClassAsReference(java.util.ArrayList ressourceClassCollection) {
        _ressourceClassList = ressourceClassCollection;
    }

    public void setRunDebugFunction(boolean runDebugFunction) {
        this._runDebugFunction = runDebugFunction;
        this._has_runDebugFunction = true;
    }

    public void setSimulation(int index, XMLSimulation vSimulation) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _simulationList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _simulationList.set(index, vSimulation);
    }

    /**
     * Array entries are added without a cast, so the typed parameter is what keeps foreign objects
     * out of the simulation list on this path.
     */
    public void setSimulation(XMLSimulation[] simulationArray) {
        //-- copy array
        _simulationList.clear();
        for (int i = 0; i < simulationArray.length; i++) {
                _simulationList.add(simulationArray[i]);
        }
    }

    public void setSimulation(java.util.ArrayList simulationCollection) {
        _simulationList.clear();
        for (int i = 0; i < simulationCollection.size(); i++) {
            _simulationList.add((XMLSimulation)simulationCollection.get(i));
        }
    }

    public void setSimulationAsReference(java.util.ArrayList simulationCollection) {
        _simulationList = simulationCollection;
    }

    public void setSituation(int index, XMLSituation vSituation) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _situationList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _situationList.set(index, vSituation);
    }

    public void setSituation(XMLSituation[] situationArray) {
        //-- copy array
        _situationList.clear();
        for (int i = 0; i < situationArray.length; i++) {
                _situationList.add(situationArray[i]);
        }
    }

    /**
     * Unlike the array form, this overload takes a raw ArrayList, so element types are checked
     * only by the cast inside the loop.
     */
    public void setSituation(java.util.ArrayList situationCollection) {
        _situationList.clear();
        for (int i = 0; i < situationCollection.size(); i++) {
            _situationList.add((XMLSituation)situationCollection.get(i));
        }
    }

    public void setSituationAsReference(java.util.ArrayList situationCollection) {
        _situationList = situationCollection;
    }

    public void setUmlLayout(int index, XMLUMLLayout vUmlLayout) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _umlLayoutList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _umlLayoutList.set(index, vUmlLayout);
    }

    public void setUmlLayout(XMLUMLLayout[] umlLayoutArray) {
        //-- copy array
        _umlLayoutList.clear();
        for (int i = 0; i < umlLayoutArray.length; i++) {
                _umlLayoutList.add(umlLayoutArray[i]);
        }
    }

    /**
     * Reads the source by index with size() re-evaluated each pass, so the source must not shrink
     * or grow while the copy runs.
     */
    public void setUmlLayout(java.util.ArrayList umlLayoutCollection) {
        _umlLayoutList.clear();
        for (int i = 0; i < umlLayoutCollection.size(); i++) {
            _umlLayoutList.add((XMLUMLLayout)umlLayoutCollection.get(i));
        }
    }

    public void setUmlLayoutAsReference(java.util.ArrayList umlLayoutCollection) {
        _umlLayoutList = umlLayoutCollection;
    }

    public void setUserFeatureClass(int index, XMLUserFeatureClass vUserFeatureClass) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _userFeatureClassList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _userFeatureClassList.set(index, vUserFeatureClass);
    }

    public void setUserFeatureClass(XMLUserFeatureClass[] userFeatureClassArray) {
        //-- copy array
        _userFeatureClassList.clear();
        for (int i = 0; i < userFeatureClassArray.length; i++) {
                _userFeatureClassList.add(userFeatureClassArray[i]);
        }
    }

    public void setUserFeatureClass(java.util.ArrayList userFeatureClassCollection) {
        _userFeatureClassList.clear();
        for (int i = 0; i < userFeatureClassCollection.size(); i++) {
            _userFeatureClassList.add((XMLUserFeatureClass)userFeatureClassCollection.get(i));
        }
    }

    public void setUserFeatureClassAsReference(java.util.ArrayList userFeatureClassCollection) {
        _userFeatureClassList = userFeatureClassCollection;
    }

    public void setUserFunction(int index, XMLUserFunction vUserFunction) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _userFunctionList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _userFunctionList.set(index, vUserFunction);
    }

    public void setUserFunction(XMLUserFunction[] userFunctionArray) {
        //-- copy array
        _userFunctionList.clear();
        for (int i = 0; i < userFunctionArray.length; i++) {
                _userFunctionList.add(userFunctionArray[i]);
        }
    }

    public void setUserFunction(java.util.ArrayList userFunctionCollection) {
        _userFunctionList.clear();
        for (int i = 0; i < userFunctionCollection.size(); i++) {
            _userFunctionList.add((XMLUserFunction)userFunctionCollection.get(i));
        }
    }

    public void setUserFunctionAsReference(java.util.ArrayList userFunctionCollection) {
        _userFunctionList = userFunctionCollection;
    }

    /**
     * The index check only guards against negative values; the entry at index must already exist
     * for ArrayList.set to succeed, since set never appends.
     */
    public void setUserType(int index, XMLUserType vUserType) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _userTypeList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _userTypeList.set(index, vUserType);
    }

    public void setUserType(XMLUserType[] userTypeArray) {
        //-- copy array
        _userTypeList.clear();
        for (int i = 0; i < userTypeArray.length; i++) {
                _userTypeList.add(userTypeArray[i]);
        }
    }

    public void setUserType(java.util.ArrayList userTypeCollection) {
        _userTypeList.clear();
        for (int i = 0; i < userTypeCollection.size(); i++) {
            _userTypeList.add((XMLUserType)userTypeCollection.get(i));
        }
    }

    public void setUserTypeAsReference(java.util.ArrayList userTypeCollection) {
        _userTypeList = userTypeCollection;
    }

    /**
     * Stores the version and marks it present; setVersion(0.0) makes hasVersion true while
     * getVersion returns the same 0.0 a fresh object would.
     */
    public void setVersion(double version) {
        this._version = version;
        this._has_version = true;
    }

    public void setWorldClass(int index, XMLWorldClass vWorldClass) throws java.lang.IndexOutOfBoundsException {
        if ((index < 0) || (index > _worldClassList.size())) {
            throw new IndexOutOfBoundsException();
        }
        _worldClassList.set(index, vWorldClass);
    }

    /**
     * Replaces all world classes with the array contents in array order; duplicates in the array
     * become duplicate entries in the list.
     */
    public void setWorldClass(XMLWorldClass[] worldClassArray) {
        //-- copy array
        _worldClassList.clear();
        for (int i = 0; i < worldClassArray.length; i++) {
                _worldClassList.add(worldClassArray[i]);
        }
    }

    public void setWorldClass(java.util.ArrayList worldClassCollection) {
        _worldClassList.clear();
        for (int i = 0; i < worldClassCollection.size(); i++) {
            _worldClassList.add((XMLWorldClass)worldClassCollection.get(i));
        }
    }

    /**
     * Shares the caller's list as the world class list; the typed add, get and array methods then
     * operate on that list, casting on read.
     */
    public void setWorldClassAsReference(java.util.ArrayList worldClassCollection) {
        _worldClassList = worldClassCollection;
    }

    /**
     * Parses XML from the reader into a new model through Castor's Unmarshaller and casts the
     * result to this class; malformed or mismatched input is reported as MarshalException or
     * ValidationException.
     */
    public static de.daltalia.ki.mas.xml.castor.v01.model.XMLSeSAmModel unmarshalXMLSeSAmModel(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (de.daltalia.ki.mas.xml.castor.v01.model.XMLSeSAmModel) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLSeSAmModel.class, reader);
    }

    /**
     * Creates a new Castor Validator on each call and checks this object against the constraints
     * Castor holds for the class, throwing ValidationException on failure and returning normally
     * otherwise.
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
