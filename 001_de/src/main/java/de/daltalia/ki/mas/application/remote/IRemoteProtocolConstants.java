/*
 * Defines the remote protocol's shared vocabulary: nine client states, each a RemoteClientState
 * with a display name and an integer id, and the text commands exchanged with a listening
 * instance. RemoteClientState.getState(int) maps each id from -1 to 7 back to the same constant,
 * so a new state needs a unique id and a matching case there. RemoteClientState compares and
 * hashes by id alone, so two states that share an id would be treated as equal.
 */
package de.daltalia.ki.mas.application.remote;

public interface IRemoteProtocolConstants {

	/**
	 * The only negative id; every other state counts up from 0.
	 */
	public static final RemoteClientState ERROR_STATE = new RemoteClientState("Error", -1);

	public static final RemoteClientState NO_MODEL_STATE = new RemoteClientState("No Model", 0);

	public static final RemoteClientState HAS_MODEL_STATE = new RemoteClientState("Has Model", 1);

	public static final RemoteClientState RUNNING_STATE = new RemoteClientState("Running", 2);

	public static final RemoteClientState FINISHED_STATE = new RemoteClientState("Finished", 3);

	public static final RemoteClientState PAUSED_STATE = new RemoteClientState("Paused", 4);

	public static final RemoteClientState DISALLOW_SIMULATION_STATE = new RemoteClientState("Disallow Simulation", 5);

	public static final RemoteClientState INITIALIZED_STATE = new RemoteClientState("Initialized", 6);

	/**
	 * Id 7 is the highest id that RemoteClientState.getState resolves; any higher id yields null
	 * there.
	 */
	public static final RemoteClientState FINISHED_WITH_ERRORS_STATE = new RemoteClientState("Finished With Errors", 7);

	/** command to receive remote info about a SeSAm instance from a listening instance. */
	public static final String REMOTE_INFO_STRING = "GET REMOTE INFO";

	/** command to receive detail info about a SeSAm instance from a listening instance. */
	public static final String DETAIL_REMOTE_INFO_STRING = "GET DETAIL INFO";

	/** command to load a model file. */
	public static final String LOAD_MODEL_FILE_STRING = "LOAD FILE";

	/**
	 * Command for loading a model from a stream rather than a file.
	 * ISimulationControlConnection.loadModelStream sends a model name together with a Reader.
	 */
	public static final String LOAD_MODEL_STREAM_STRING = "LOAD STREAM";

	/** command to start a simulation. */
	public static final String START_SIM_STRING = "START SIM";

	public static final String STOP_SIM_STRING = "STOP SIM";

	public static final String PAUSE_SIM_STRING = "PAUSE SIM";

	public static final String UNPAUSE_SIM_STRING = "UNPAUSE SIM";

	public static final String ALLOW_SIM_STRING = "ALLOW SIM";

	public static final String CLOSE_CONNECTION_STRING = "CLOSE CONNECTION";

	public static final String RESTART_STRING = "RESTART";

	public static final String QUIT_STRING = "QUIT";

	public static final String GET_ANALYSIS_STRING = "GET ANALYSIS";

	public static final String REMOVE_ANALYSIS_STRING = "REMOVE ANALYSIS";

	public static final String REMOVE_UNFINISHED_ANALYSIS_STRING = "REMOVE UNFINISHED ANALYSIS";

	/**
	 * Pairs with GET_TIME_SCHEDULE_STRING below; the connection exchanges both as
	 * XMLRemoteTimeSchedule values.
	 */
	public static final String SET_TIME_SCHEDULE_STRING = "SET TIME SCHEDULE";

	public static final String GET_TIME_SCHEDULE_STRING = "GET TIME SCHEDULE";

}
