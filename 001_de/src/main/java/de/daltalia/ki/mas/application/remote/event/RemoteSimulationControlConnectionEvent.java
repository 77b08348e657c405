package de.daltalia.ki.mas.application.remote.event;

import java.util.EventObject;

/**
 * An event of a connection of the remote simulation control; the source is the connection.
 */
public class RemoteSimulationControlConnectionEvent extends EventObject {

	/**
	 * The source is the connection. EventObject rejects a null source.
	 */
	public RemoteSimulationControlConnectionEvent(Object source) {
		super(source);
	}

}
