package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

/**
 * Creates nodes of activity graphs, e.g. for the tools of the graph editor.
 */
public interface IActivityGraphNodeDeclarationFactory {

	/**
	 * Returns a new node on each call; adding it to a graph is left to the caller.
	 */
	public IActivityGraphNodeDeclaration createActivityGraphNodeDeclaration();
}
