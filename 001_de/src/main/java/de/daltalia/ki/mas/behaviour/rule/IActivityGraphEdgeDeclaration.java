/*
 * Interface for edges between two activity graph node declarations. It joins the declaration
 * contract with the net edge contract, so the same object can also be handled as part of a net.
 */
package de.daltalia.ki.mas.behaviour.rule;

import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import talnovel.mcge.net.INetEdge;

/**
 * An edge of an activity graph, from one node to another.
 */
public interface IActivityGraphEdgeDeclaration extends IDeclaration, INetEdge {

	public IActivityGraphNodeDeclaration getFromActivityGraphNodeDeclaration();

	/**
	 * The base edge class fires a property change and then a state change on every call of this
	 * setter and of the to-node setter.
	 */
	public void setFromActivityGraphNodeDeclaration(IActivityGraphNodeDeclaration fromActivityGraphNodeDeclaration);

	public IActivityGraphNodeDeclaration getToActivityGraphNodeDeclaration();

	public void setToActivityGraphNodeDeclaration(IActivityGraphNodeDeclaration toActivityGraphNodeDeclaration);
}
