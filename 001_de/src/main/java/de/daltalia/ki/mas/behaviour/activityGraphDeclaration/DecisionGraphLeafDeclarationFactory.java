/*
 * Makes decision leaves bound to the one graph given at construction. The node, declaration and
 * net-node factory methods all go through the static creator, so each call returns a new
 * DecisionGraphLeafDeclaration for that graph.
 */
package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import talnovel.mcge.net.INetNode;
import talnovel.mcge.net.INetNodeFactory;

/**
 * Factory for decision nodes of one activity graph.
 */
public final class DecisionGraphLeafDeclarationFactory extends AbstractDeclarationFactory implements IActivityGraphNodeDeclarationFactory, INetNodeFactory {

	/**
	 * The graph given to every created leaf; the constructor does no null check.
	 */
	private final IActivityGraphDeclaration _activityGraphDeclaration;

	public DecisionGraphLeafDeclarationFactory(IActivityGraphDeclaration activityGraphDeclaration) {
		_activityGraphDeclaration = activityGraphDeclaration;
	}

	/**
	 * Usable without a factory instance when the graph is known only at the call site.
	 */
	public static IDecisionGraphLeafDeclaration createDecisionActivityGraphLeafDeclaration(IActivityGraphDeclaration activityGraphDeclaration) {
		return new DecisionGraphLeafDeclaration(activityGraphDeclaration);
	}

	public IActivityGraphNodeDeclaration createActivityGraphNodeDeclaration() {
		return createDecisionActivityGraphLeafDeclaration(_activityGraphDeclaration);
	}

	/**
	 * Same leaf as createActivityGraphNodeDeclaration, widened to IDeclaration.
	 */
	public IDeclaration createDeclaration() {
		return createActivityGraphNodeDeclaration();
	}

	public INetNode createNetNode() {
		return createActivityGraphNodeDeclaration();
	}
}
