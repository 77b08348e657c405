package de.daltalia.ki.mas.application.remote.event;

/**
 * An {@link IRemoteSimulationControlConnectionListener} that does nothing; subclasses override what they need.
 */
public class RemoteSimulationControlConnectionListenerAdapter implements IRemoteSimulationControlConnectionListener {

	/**
	 * Does nothing; override it to react to closed connections.
	 */
	public void closedConnection(RemoteSimulationControlConnectionEvent evt) {
	}

}
