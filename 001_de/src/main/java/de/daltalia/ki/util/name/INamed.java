package de.daltalia.ki.util.name;

/**
 * An object that has a name.
 */
public interface INamed {

	/**
	 * @return the name of this object
	 */
	String getName();

	/**
	 * Appends the name of this object to the buffer. Names that are made of the names of other
	 * objects descend into them; currDepth counts how deep the call already is, and at maxDepth
	 * no further object is entered.
	 *
	 * @param buff the buffer the name is appended to
	 * @param currDepth the depth of this call, 0 for the outermost object
	 * @param maxDepth the depth at which no further object is entered
	 */
	void appendName(StringBuffer buff, int currDepth, int maxDepth);
}
