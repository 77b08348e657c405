package de.daltalia.ki.mas.behaviour.rule;

/**
 * Creates edges of activity graphs.
 */
public interface IActivityGraphEdgeDeclarationFactory {

	/**
	 * Returns a new, unconnected edge on every call.
	 */
	public IActivityGraphEdgeDeclaration createActivityGraphEdgeDeclaration();
}
