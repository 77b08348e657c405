/*
 * Documentation edge that adds nothing to the base edge but its own kind; each copy begins as a
 * new instance of this class.
 */
package de.daltalia.ki.mas.behaviour.rule;

import de.daltalia.ki.util.copy.ICopyable;

import java.util.Map;

/**
 * The implementation of {@link IGraphDocumentEdgeDeclaration}.
 */
final class GraphDocumentEdgeDeclaration extends AbstractActivityGraphEdgeDeclaration implements IGraphDocumentEdgeDeclaration {

	protected ICopyable createInstance(Map objectMapping) {
		return new GraphDocumentEdgeDeclaration();
	}
}
