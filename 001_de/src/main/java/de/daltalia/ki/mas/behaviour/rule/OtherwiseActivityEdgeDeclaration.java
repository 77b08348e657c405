/*
 * Otherwise edge of a decision; the constructor names it otherwise, and each copy begins as a new
 * instance of this class.
 */
package de.daltalia.ki.mas.behaviour.rule;

import de.daltalia.ki.util.copy.ICopyable;

import java.util.Map;

/**
 * The implementation of {@link IOtherwiseActivityGraphEdgeDeclaration}.
 */
final class OtherwiseActivityEdgeDeclaration extends AbstractActivityGraphEdgeDeclaration implements IOtherwiseActivityGraphEdgeDeclaration {

	OtherwiseActivityEdgeDeclaration() {
		super();
		setName("otherwise");
	}

	protected ICopyable createInstance(Map objectMapping) {
		return new OtherwiseActivityEdgeDeclaration();
	}
}
