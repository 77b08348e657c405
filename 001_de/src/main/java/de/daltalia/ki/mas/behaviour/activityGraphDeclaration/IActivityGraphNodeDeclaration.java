package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;
import de.daltalia.ki.util.hash.IIsomorphicHashable;

import talnovel.mcge.net.INetNode;

/**
 * A node of an {@link IActivityGraphDeclaration}: a leaf (an activity, a decision, the entry, exit
 * or emergency node, a documentation note) or a composed node holding a graph of its own. Its edges
 * are the edges of its graph that begin or end at it.
 */
public interface IActivityGraphNodeDeclaration extends IDocumentableDeclaration, INetNode, IIsomorphicHashable {

	/**
	 * @return the graph this node is part of, or null while it belongs to none
	 */
	public IActivityGraphDeclaration getActivityGraphDeclaration();

	/**
	 * Sets the graph this node belongs to; {@link IActivityGraphDeclaration#addActivityGraphNodeDeclaration(IActivityGraphNodeDeclaration)} does it.
	 */
	public void setActivityGraphDeclaration(IActivityGraphDeclaration activityGraphDeclaration);

	/**
	 * @return true if the node does its work without using up a time step, so the agent moves on
	 *         in the same step
	 */
	public boolean isInstantly();
}
