package de.daltalia.ki.mas.application.remote.event;

import java.util.EventListener;

/**
 * Listens to a connection of the remote simulation control.
 */
public interface IRemoteSimulationControlConnectionListener extends EventListener {

	/**
	 * Told after the connection and its socket have been closed.
	 */
	public void closedConnection(RemoteSimulationControlConnectionEvent evt);

}
