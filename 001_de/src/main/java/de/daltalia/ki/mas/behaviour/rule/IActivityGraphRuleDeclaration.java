package de.daltalia.ki.mas.behaviour.rule;

import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;
import de.daltalia.ki.util.hash.IIsomorphicHashable;

/**
 * A transition with a condition: the agent moves along it when the condition holds. An empty
 * condition always holds.
 */
public interface IActivityGraphRuleDeclaration extends IActivityGraphTransitionEdgeDeclaration, IDocumentableDeclaration, IIsomorphicHashable {

	/**
	 * @return the Boolean condition of the rule
	 */
	public IFunctionCallDeclaration getConditionFunctionCallDeclaration();
}
