package de.daltalia.ki.mas.application.remote;

import de.daltalia.ki.util.name.AbstractNamed;
import de.daltalia.ki.util.name.INamed;

/**
 * {@link RemoteClientState} represent an enum of all different states that a remote client can be in. This enum has a {@link #getId()} and a
 * {@link #getName()}.
 * 
 * @see IRemoteProtocolConstants
 */
public final class RemoteClientState extends AbstractNamed implements INamed, IRemoteProtocolConstants {

	private final String _name;

	private final int _id;

	/**
	 * Create a new {@link RemoteClientState} with the given id and name.
	 * 
	 * @param name
	 *            the name of the {@link RemoteClientState}.
	 * @param id
	 *            the id of the {@link RemoteClientState}.
	 */
	RemoteClientState(String name, int id) {
		// Package-private, so new states can only be created inside this package, as the constants
		// in IRemoteProtocolConstants are.
		_name = name;
		_id = id;
	}

	/**
	 * Checks if the given obj is a {@link RemoteClientState} of the same id.
	 * 
	 * @param obj
	 *            the given obj to compare with.
	 * @return <code>true</code> if the given obj is a {@link RemoteClientState} with the same id. <code>false</code> else.
	 */
	public boolean equals(Object obj) {
		if (obj == this) return true;
		// Equality uses the id only; the name is ignored.
		return (obj instanceof RemoteClientState) && ((RemoteClientState) obj).getId() == getId();
	}

	/**
	 * @return the hash code which is the id of the {@link RemoteClientState}.
	 */
	public int hashCode() {
		// Matches equals, which also compares only the id.
		return getId();
	}

	/**
	 * @param id
	 *            the id of the {@link RemoteClientState} to get.
	 * @return the corresponding {@link RemoteClientState} by the given id, or <code>null</code> for an unknown id.
	 */
	public static RemoteClientState getState(int id) {
		// Every constant's id needs a case here; any other id yields null.
		switch (id) {
			case -1:
				return ERROR_STATE;
			case 0:
				return NO_MODEL_STATE;
			case 1:
				return HAS_MODEL_STATE;
			case 2:
				return RUNNING_STATE;
			case 3:
				return FINISHED_STATE;
			case 4:
				return PAUSED_STATE;
			case 5:
				return DISALLOW_SIMULATION_STATE;
			case 6:
				return INITIALIZED_STATE;
			case 7:
				return FINISHED_WITH_ERRORS_STATE;
		}
		return null;
	}

	public static String getStateName(int id) {
		RemoteClientState state = getState(id);
		// For example, id 2 gives "Running" and id 9 gives "UNKNOWN (id: 9)".
		if (state == null) return "UNKNOWN (id: " + id + ")";
		return getStateName(state);
	}

	public static String getStateName(RemoteClientState state) {
		if (state == null) return "UNKNOWN";
		return state.getName();
	}

	/**
	 * Checks if this {@link RemoteClientState} has the given id.
	 * 
	 * @param id
	 *            the id to check for.
	 * @return <code>true</code> if this {@link RemoteClientState} has the same id. <code>false</code> else.
	 */
	public boolean equals(int id) {
		// This overload does not override equals(Object). Passing an Integer object selects
		// equals(Object) and returns false.
		return getId() == id;
	}

	public int getId() {
		return _id;
	}

	public String getName() {
		return _name;
	}

}
