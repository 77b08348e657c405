package de.daltalia.ki.util.name;

/**
 * Base of named objects: the string of a named object is its name. Subclasses implement
 * {@link #getName()}; those whose name is made of the names of other objects override
 * {@link #appendName(StringBuffer, int, int)} instead and build their name with
 * {@link #getNameIntern()}.
 */
public abstract class AbstractNamed implements INamed {

	/** How deep {@link #getNameIntern()} descends into the names of other objects. */
	public static final int DEFAULT_MAX_DEPTH = 3;

	public void appendName(StringBuffer buff, int currDepth, int maxDepth) {
		// The default ignores the depths, because a plain name enters no other object.
		buff.append(getName());
	}

	/**
	 * Builds the name with {@link #appendName(StringBuffer, int, int)}, starting at depth 0.
	 */
	protected String getNameIntern() {
		final StringBuffer buff = new StringBuffer();
		// Depth starts at 0 and stops at DEFAULT_MAX_DEPTH, so a nested name goes at most 3 levels
		// deep.
		appendName(buff, 0, DEFAULT_MAX_DEPTH);
		return buff.toString();
	}

	public String toString() {
		// toString shows getName, not the name built by appendName.
		return getName();
	}
}
