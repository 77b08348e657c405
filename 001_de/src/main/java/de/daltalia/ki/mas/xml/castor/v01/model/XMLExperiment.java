/*
 * Holds an experiment: a configuration file name, an optional run count with a has-flag, a
 * function call stored as the simulation action and an ordered list of simulation IDs. Castor
 * reads and writes it with the mapping in XMLExperimentDescriptor. That mapping adds simulations
 * one at a time through addSimulation and reads them all through getSimulation().
 */
package de.daltalia.ki.mas.xml.castor.v01.model;

/**
 * An experiment: the simulations it runs, how often, the function call that runs its simulations
 * and the name of its configuration file.
 */
public class XMLExperiment extends de.daltalia.ki.mas.xml.castor.v01.model.XMLAbstractIdAndDocumentable implements java.io.Serializable {

	private java.lang.String _configurationFile;

	private de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall _simulationAction;

	private int _runCount;

	/**
	 * Set by setRunCount. No method of this class clears it, so once set it stays true for the
	 * object's life.
	 */
	private boolean _has_runCount;

	/**
	 * Created with the object and never replaced in this class, so the list methods always find a
	 * list.
	 */
	private java.util.ArrayList _simulationList = new java.util.ArrayList();

	public XMLExperiment() {
		super();
	}

	public int getRunCount() {
		return this._runCount;
	}

	public boolean hasRunCount() {
		return this._has_runCount;
	}

	public void setRunCount(final int runCount) {
		this._runCount = runCount;
		this._has_runCount = true;
	}

	public void addSimulation(final de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationID vSimulation) {
		this._simulationList.add(vSimulation);
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationID getSimulation(final int index) {
		// Has no range check of its own: an index outside 0 to count-1 throws the ArrayList's
		// IndexOutOfBoundsException.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationID) this._simulationList.get(index);
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationID[] getSimulation() {
		// Returns a new array on each call, sized by toArray from the zero-length template. An
		// empty list gives an empty array, not null.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationID[]) this._simulationList.toArray(new de.daltalia.ki.mas.xml.castor.v01.model.XMLSimulationID[0]);
	}

	public int getSimulationCount() {
		return this._simulationList.size();
	}

	public java.lang.String getConfigurationFile() {
		return this._configurationFile;
	}

	public void setConfigurationFile(final java.lang.String vConfigurationFile) {
		this._configurationFile = vConfigurationFile;
	}

	public de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall getSimulationAction() {
		return this._simulationAction;
	}

	public void setSimulationAction(final de.daltalia.ki.mas.xml.castor.v01.model.XMLFunctionCall vSimulationAction) {
		// Replaces any earlier action; the object is kept, not copied.
		this._simulationAction = vSimulationAction;
	}

	public boolean isValid() {
		try {
			validate();
		} catch (final org.exolab.castor.xml.ValidationException vex) {
			// Any ValidationException becomes false and its message is dropped.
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
			// Wraps an IOException from creating the marshaller, so only Castor's own exceptions
			// reach the caller.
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

	public static de.daltalia.ki.mas.xml.castor.v01.model.XMLExperiment unmarshalXMLExperiment(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// Castor builds a new experiment from the reader, including its action and simulation
		// children, through the descriptor's handlers.
		return (de.daltalia.ki.mas.xml.castor.v01.model.XMLExperiment) org.exolab.castor.xml.Unmarshaller.unmarshal(de.daltalia.ki.mas.xml.castor.v01.model.XMLExperiment.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
