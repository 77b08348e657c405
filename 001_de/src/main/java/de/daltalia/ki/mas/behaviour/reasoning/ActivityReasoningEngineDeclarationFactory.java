/*
 * Provides the single factory instance for new activity reasoning engine declarations, built
 * either around a given root graph or around a fresh empty graph. The generic createDeclaration
 * entry point yields the empty-graph variant.
 */
package de.daltalia.ki.mas.behaviour.reasoning;

import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.ActivityGraphDeclarationFactory;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

/**
 * Creates activity reasoning engine declarations.
 */
public final class ActivityReasoningEngineDeclarationFactory extends AbstractDeclarationFactory {

	/**
	 * Eagerly built singleton; the private constructor keeps it the only instance.
	 */
	private static final ActivityReasoningEngineDeclarationFactory _instance = new ActivityReasoningEngineDeclarationFactory();

	private ActivityReasoningEngineDeclarationFactory() {
	}

	public static ActivityReasoningEngineDeclarationFactory getInstance() {
		return _instance;
	}

	public static IActivityReasoningEngineDeclaration createActivityReasoningEngineDeclaration(IActivityGraphDeclaration rootActivityGraphDeclaration) {
		// The graph is used as given, not copied. A null graph is accepted, and the name then
		// comes from the inherited name.
		return new ActivityReasoningEngineDeclaration(rootActivityGraphDeclaration);
	}

	/**
	 * @return a new engine with an empty graph
	 */
	public static IActivityReasoningEngineDeclaration createActivityReasoningEngineDeclaration() {
		return createActivityReasoningEngineDeclaration(ActivityGraphDeclarationFactory.createEmptyActivityGraphDeclaration());
	}

	public IDeclaration createDeclaration() {
		// This is how a generic caller of the factory gets a new engine, and it starts with an
		// empty graph.
		return createActivityReasoningEngineDeclaration();
	}
}
