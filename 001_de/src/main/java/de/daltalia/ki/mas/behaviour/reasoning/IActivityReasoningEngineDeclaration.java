package de.daltalia.ki.mas.behaviour.reasoning;

import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;

/**
 * A reasoning engine that runs an activity graph.
 */
public interface IActivityReasoningEngineDeclaration extends IReasoningEngineDeclaration {

	/**
	 * The graph the engine runs; the implementation names the engine after it.
	 */
	public IActivityGraphDeclaration getRootActivityGraphDeclaration();

	/**
	 * Fires the property "composedActivityDeclaration".
	 */
	public void setRootActivityGraphDeclaration(IActivityGraphDeclaration rootActivityGraphDeclaration);
}
