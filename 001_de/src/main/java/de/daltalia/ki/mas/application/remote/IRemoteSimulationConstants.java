package de.daltalia.ki.mas.application.remote;

/**
 * Timeouts are in milliseconds. The server waits five minutes while the client's experiment is
 * unfinished and two minutes once it is finished.
 */
public interface IRemoteSimulationConstants {

	/** identifies a udp broadcast message as a SeSAm message. */
	public static final String DATAGRAM_ID_STRING = "SeSAm";

	/**
	 * Sender and receiver must use matching ports. The datagram server and client ports differ by
	 * one.
	 */
	public static final int DEFAULT_DATAGRAM_SERVER_PORT = 5558;

	public static final int DEFAULT_DATAGRAM_CLIENT_PORT = 5559;

	/**
	 * port for receiving incoming connections from a simulation controlling program.
	 */
	public static final int DEFAULT_CONN_SERVER_PORT = 5557;

	/**
	 * port in which a simulation controlling program will listen for connections.
	 */
	public static final int DEFAULT_CONN_CLIENT_PORT = 5556;

	/** after this time is elapsed the client will close the connection automatically. */
	public static final int CLIENT_TIMEOUT_IN_MILLIS = 1000 * 60; // 1 minute

	/**
	 * after this time the server will close the connection if no input has been received and the experiment of the client is finished.
	 */
	public static final int SERVER_NORMAL_TIMEOUT_IN_MILLIS = 1000 * 60 * 2; // 2 minutes

	/**
	 * after this time the server will close the connection if no input has been received and the experiment of the client is not finished.
	 */
	public static final int SERVER_LONG_TIMEOUT_IN_MILLIS = 1000 * 60 * 5; // 5 minutes

}
