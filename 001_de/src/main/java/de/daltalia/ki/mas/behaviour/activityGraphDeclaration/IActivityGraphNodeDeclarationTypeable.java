package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.util.Enum;

/**
 * A node of an activity graph that has a {@link Type}: the kind of node it is drawn and behaves as
 * when the graph is reused.
 */
public interface IActivityGraphNodeDeclarationTypeable {

	/**
	 * The type of a node. Its name is shown in the editor and stored in model files.
	 */
	public static final class Type extends Enum {

		/**
		 * Private, so the four constants are the only types. Their names are stored in model
		 * files, so a changed name no longer matches files already saved.
		 */
		private Type(String name) {
			super(name);
		}
	}

	/** (default) the node is like a normal activity. */
	public static final Type ACTIVITY_LIKE = new Type("activity-like");

	/** the node is drawn and behaves like a state (unconnected). */
	public static final Type STATE_LIKE = new Type("state-like");

	/** the node is drawn and behaves like a signal in node. */
	public static final Type SIGNAL_IN_LIKE = new Type("signal-in-like");

	/** the node is drawn and behaves like a signal out node. */
	public static final Type SIGNAL_OUT_LIKE = new Type("signal-out-like");

	public Type getType();

	public void setType(Type newType);
}
