package de.daltalia.ki.mas.application.remote.server;

import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.xml.XMLWriter;
import de.daltalia.ki.mas.xml.writer.XMLWriteException;
import de.daltalia.ki.util.name.AbstractNamed;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * A simulation task that holds the model as the text of its model file, written when the task is created.
 */
public class RemoteModelAsStringSimulationTask extends AbstractNamed implements IRemoteModelSimulationTask {

	private final String _modelName;

	private final String _simulationName;

	private final String _modelString;

	/**
	 * Writes the given model into the task.
	 * 
	 * @param simulationName
	 *            the experiment, simulation or situation to start.
	 */
	public RemoteModelAsStringSimulationTask(ISeSAmDeclaration seSAmDeclaration, String simulationName) throws IOException, XMLWriteException {
		// The model is written once, here. Later changes to the declaration do not reach the task.
		this(getModelName(seSAmDeclaration), simulationName, writeModel(seSAmDeclaration));
	}

	protected RemoteModelAsStringSimulationTask(String modelName, String simulationName, String modelString) {
		_modelName = modelName;
		_simulationName = simulationName;
		_modelString = modelString;
	}

	/**
	 * @return the text of the model file of the given model.
	 */
	protected static String writeModel(ISeSAmDeclaration seSAmDeclaration) throws IOException, XMLWriteException {
		StringWriter writer = new StringWriter();
		XMLWriter.writeModel(writer, seSAmDeclaration.getSeSAmModelDeclaration());
		return writer.toString();
	}

	protected static String getModelName(ISeSAmDeclaration seSAmDeclaration) {
		// Unsaved models get "model.xml". The node reports this name as its model.
		return seSAmDeclaration.getFile() == null ? "model.xml" : seSAmDeclaration.getFile().toString();
	}

	/**
	 * @return the text of the model file.
	 */
	protected String getModelString() throws IOException {
		return _modelString;
	}

	public String getModelName() {
		return _modelName;
	}

	public String getSimulationName() {
		return _simulationName;
	}

	public String getName() {
		// Example: "run1 (model.xml)".
		return _simulationName + " (" + _modelName + ")";
	}

	public int loadModelAndSimulate(StateCacheSimulationControlConnection connection) throws IOException {
		// A refused load returns before any start is tried. Only connection failures throw.
		if (!connection.loadModelStream(getModelName(), new StringReader(getModelString()))) return LOADING_FAILED;
		if (!connection.startSimulation(getSimulationName())) return STARTING_FAILED;
		return STARTED;
	}

}
