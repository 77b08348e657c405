/*
 * Makes documentation notes bound to one graph fixed at construction. Asked as a node, declaration
 * or net-node factory, it goes through the static creator each time, so every call returns a new
 * GraphDocumentationLeafDeclaration for that graph.
 */
package de.daltalia.ki.mas.behaviour.activityGraphDeclaration;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import talnovel.mcge.net.INetNode;
import talnovel.mcge.net.INetNodeFactory;

/**
 * Factory for documentation notes of one activity graph.
 */
public final class GraphDocumentationLeafDeclarationFactory extends AbstractDeclarationFactory implements IActivityGraphNodeDeclarationFactory, INetNodeFactory {

	/**
	 * The graph every created note records as its own; the constructor does no null check.
	 */
	private final IActivityGraphDeclaration _activityGraphDeclaration;

	public GraphDocumentationLeafDeclarationFactory(IActivityGraphDeclaration activityGraphDeclaration) {
		_activityGraphDeclaration = activityGraphDeclaration;
	}

	/**
	 * Returns the public concrete class; the instance methods widen it to
	 * IActivityGraphNodeDeclaration.
	 */
	public static GraphDocumentationLeafDeclaration createGraphDocumentationLeafDeclaration(IActivityGraphDeclaration activityGraphDeclaration) {
		return new GraphDocumentationLeafDeclaration(activityGraphDeclaration);
	}

	public IActivityGraphNodeDeclaration createActivityGraphNodeDeclaration() {
		return createGraphDocumentationLeafDeclaration(_activityGraphDeclaration);
	}

	public IDeclaration createDeclaration() {
		return createActivityGraphNodeDeclaration();
	}

	/**
	 * Same note as createActivityGraphNodeDeclaration, handed out as a net node.
	 */
	public INetNode createNetNode() {
		return createActivityGraphNodeDeclaration();
	}
}
