package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

/**
 * A node that holds an activity graph of its own: entering it enters the entry node of the inner
 * graph, reaching the exit node of the inner graph leaves it.
 */
public interface IActivityGraphComposedNodeDeclaration extends IActivityGraphNodeDeclaration, IActivityGraphNodeDeclarationTypeable {

	/**
	 * The inner graph names this node as its composed node, linking it outward.
	 */
	public IActivityGraphDeclaration getInnerActivityGraphDeclaration();
}
