package de.daltalia.ki.mas.behaviour.reasoning;

import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;

/**
 * The reasoning engines of an agent class, in the order they run in a step.
 */
public class ReasoningEngineDeclarationList extends DefaultDeclarationList {

	/**
	 * Only reasoning engine declarations are accepted into this list.
	 */
	public boolean accept(Object object) {
		return object instanceof IReasoningEngineDeclaration;
	}
}
