/*
 * Holds a flat record of named values: four primitive numbers, four strings and a start date. It
 * moves this record to and from XML through Castor. Each primitive pairs with a presence marker
 * that its setter sets and its delete method clears, so the descriptor can write the attribute
 * only when a value was given. The reference fields use null for absent instead. Validation,
 * marshalling and unmarshalling delegate to Castor, which maps every field to an attribute through
 * the matching descriptor.
 */
package de.daltalia.ki.mas.xml.castor.v01.remote;

/**
 * State of a simulation node as sent to the controller: machine, state, model, run and speed.
 */
public class XMLRemoteInfo implements java.io.Serializable {

	private java.lang.String _machineName;

	/**
	 * Read this only when hasState() is true. Otherwise it holds 0 on a fresh object, or the value
	 * from an earlier set.
	 */
	private int _state;

	private boolean _has_state;

	private int _ticks;

	private boolean _has_ticks;

	private java.lang.String _experimentName;

	private java.lang.String _simulationName;

	private java.lang.String _modelFile;

	private int _objectCount;

	private boolean _has_objectCount;

	/**
	 * Presence is tracked separately, so a rate of 0.0 that was set can be told apart from no rate
	 * at all.
	 */
	private double _secondsPerTick;

	private boolean _has_secondsPerTick;

	/**
	 * Stored as given, not copied, so later changes to the Date object show up here.
	 */
	private java.util.Date _simStartDate;

	public XMLRemoteInfo() {
		super();
	}

	public java.lang.String getMachineName() {
		return this._machineName;
	}

	public void setMachineName(final java.lang.String vMachineName) {
		this._machineName = vMachineName;
	}

	/**
	 * Clears only the marker; getState still returns the last value set.
	 */
	public void deleteState() {
		this._has_state = false;
	}

	public int getState() {
		return this._state;
	}

	public boolean hasState() {
		return this._has_state;
	}

	public void setState(final int vState) {
		this._state = vState;
		this._has_state = true;
	}

	/**
	 * Like deleteState, this clears only the marker and keeps the last value.
	 */
	public void deleteTicks() {
		this._has_ticks = false;
	}

	public int getTicks() {
		return this._ticks;
	}

	public boolean hasTicks() {
		return this._has_ticks;
	}

	public void setTicks(final int vTicks) {
		this._ticks = vTicks;
		this._has_ticks = true;
	}

	public java.lang.String getExperimentName() {
		return this._experimentName;
	}

	public void setExperimentName(final java.lang.String vExperimentName) {
		this._experimentName = vExperimentName;
	}

	public java.lang.String getSimulationName() {
		return this._simulationName;
	}

	public void setSimulationName(final java.lang.String vSimulationName) {
		this._simulationName = vSimulationName;
	}

	public java.lang.String getModelFile() {
		return this._modelFile;
	}

	public void setModelFile(final java.lang.String vModelFile) {
		this._modelFile = vModelFile;
	}

	public void deleteObjectCount() {
		this._has_objectCount = false;
	}

	public int getObjectCount() {
		return this._objectCount;
	}

	public boolean hasObjectCount() {
		return this._has_objectCount;
	}

	/**
	 * Setting 0 still marks the count present, so it is written out, unlike a count that was never
	 * set.
	 */
	public void setObjectCount(final int vObjectCount) {
		this._objectCount = vObjectCount;
		this._has_objectCount = true;
	}

	/**
	 * Clears only the marker, so a later write leaves the rate attribute out even though
	 * getSecondsPerTick keeps the old value.
	 */
	public void deleteSecondsPerTick() {
		this._has_secondsPerTick = false;
	}

	public double getSecondsPerTick() {
		return this._secondsPerTick;
	}

	public boolean hasSecondsPerTick() {
		return this._has_secondsPerTick;
	}

	public void setSecondsPerTick(final double vSecondsPerTick) {
		this._secondsPerTick = vSecondsPerTick;
		this._has_secondsPerTick = true;
	}

	public java.util.Date getSimStartDate() {
		return this._simStartDate;
	}

	public void setSimStartDate(final java.util.Date vSimStartDate) {
		this._simStartDate = vSimStartDate;
	}

	/**
	 * Reports the result of validate as a boolean. Only ValidationException is caught.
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
			marshaller = new org.exolab.castor.xml.Marshaller(out);
		} catch (final java.io.IOException ex) {
			throw new org.exolab.castor.xml.MarshalException(ex);
		}
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	/**
	 * Sends the same content as SAX events to the handler, with namespaces suppressed as in the
	 * writer variant.
	 */
	public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Marshaller marshaller = new org.exolab.castor.xml.Marshaller(handler);
		marshaller.setSuppressNamespaces(true);
		marshaller.marshal(this);
	}

	/**
	 * The cast holds because Castor is asked to build exactly this class.
	 */
	public static de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteInfo unmarshalXMLRemoteInfo(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteInfo) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.remote.XMLRemoteInfo.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
