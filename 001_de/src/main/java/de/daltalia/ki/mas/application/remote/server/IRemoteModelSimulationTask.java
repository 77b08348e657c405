package de.daltalia.ki.mas.application.remote.server;

import de.daltalia.ki.util.name.INamed;

import java.io.IOException;
import java.io.Serializable;

/**
 * A simulation to run on a node: a model that is sent to the node and the name of the experiment, simulation or situation to start there.
 */
public interface IRemoteModelSimulationTask extends INamed, Serializable {

	/** {@link #loadModelAndSimulate(StateCacheSimulationControlConnection)}: the simulation was started. */
	public static final int STARTED = 0;

	/** {@link #loadModelAndSimulate(StateCacheSimulationControlConnection)}: the node did not load the model. */
	public static final int LOADING_FAILED = 1;

	/** {@link #loadModelAndSimulate(StateCacheSimulationControlConnection)}: the node did not start the simulation. */
	public static final int STARTING_FAILED = 2;

	/**
	 * Sends the model to the node of the given connection and starts the simulation there.
	 * 
	 * @return {@link #STARTED}, {@link #LOADING_FAILED} or {@link #STARTING_FAILED}.
	 * @throws IOException
	 *             if the connection fails.
	 */
	public int loadModelAndSimulate(StateCacheSimulationControlConnection connection) throws IOException;

}
