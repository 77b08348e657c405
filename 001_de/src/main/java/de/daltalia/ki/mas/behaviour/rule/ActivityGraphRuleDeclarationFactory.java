/*
 * Single shared factory for rule edges, reachable both through the generic declaration entry and
 * through the activity graph edge entry; every route returns a new rule.
 */
package de.daltalia.ki.mas.behaviour.rule;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

/**
 * Factory for rules of activity graphs.
 */
public final class ActivityGraphRuleDeclarationFactory extends AbstractDeclarationFactory implements IActivityGraphEdgeDeclarationFactory {

	/**
	 * Eager singleton behind the private constructor.
	 */
	private static final ActivityGraphRuleDeclarationFactory _instance = new ActivityGraphRuleDeclarationFactory();

	private ActivityGraphRuleDeclarationFactory() {
	}

	public static ActivityGraphRuleDeclarationFactory getInstance() {
		return _instance;
	}

	/**
	 * @return a new rule without nodes and with an empty condition
	 */
	public static IActivityGraphRuleDeclaration createActivityGraphRuleDeclaration() {
		return new ActivityGraphRuleDeclaration();
	}

	public IActivityGraphEdgeDeclaration createActivityGraphEdgeDeclaration() {
		return createActivityGraphRuleDeclaration();
	}

	public IDeclaration createDeclaration() {
		// Same result as createActivityGraphEdgeDeclaration, typed as a general declaration.
		return createActivityGraphRuleDeclaration();
	}
}
