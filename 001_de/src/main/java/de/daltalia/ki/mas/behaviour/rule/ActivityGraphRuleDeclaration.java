/*
 * Represents a rule edge whose condition is a Boolean-typed function call declaration, created
 * with the rule and kept for its whole life. Copying adds a copy of the condition's inner call to
 * the node remapping of the base class. Isomorphic equality compares the name, the condition and
 * both end nodes, while the hash uses only the name and the condition. Removing the rule removes
 * its condition first.
 */
package de.daltalia.ki.mas.behaviour.rule;

import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.util.Utils;
import de.daltalia.ki.util.copy.ICopyable;
import de.daltalia.ki.util.hash.IIsomorphicHashable;

import java.util.Map;

/**
 * The implementation of {@link IActivityGraphRuleDeclaration}.
 */
public class ActivityGraphRuleDeclaration extends AbstractActivityGraphEdgeDeclaration implements IActivityGraphRuleDeclaration {

	/**
	 * Final and created at construction, so every rule has a condition holder; its inner call may
	 * be null, which is the empty condition.
	 */
	private final IFunctionCallDeclaration _conditionFunctionCallDeclaration = FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration(BooleanType.getInstance());

	/**
	 * Package-private, so code outside the package gets rules through the factory.
	 */
	ActivityGraphRuleDeclaration() {
		super();
	}

	public IFunctionCallDeclaration getConditionFunctionCallDeclaration() {
		return _conditionFunctionCallDeclaration;
	}

	protected ICopyable createInstance(Map objectMapping) {
		// The copy starts with its own condition holder, which copyInto then fills.
		return new ActivityGraphRuleDeclaration();
	}

	public void copyInto(Object intoObject, Map objectMapping) {
		super.copyInto(intoObject, objectMapping);
		// Only the inner call is copied, using the same object mapping as the nodes; an empty
		// condition stays empty in the copy.
		final IFunctionCallInternDeclaration condition = _conditionFunctionCallDeclaration.getFunctionCallInternDeclaration();
		((IActivityGraphRuleDeclaration) intoObject).getConditionFunctionCallDeclaration().setFunctionCallInternDeclaration(
				condition == null ? null : (IFunctionCallInternDeclaration) condition.copy(objectMapping));
	}

	public boolean isomorphicEquals(IIsomorphicHashable anObject) {
		if (anObject == this) { return true; }
		if (!(anObject instanceof IActivityGraphRuleDeclaration)) { return false; }
		final IActivityGraphRuleDeclaration rule = (IActivityGraphRuleDeclaration) anObject;
		final IFunctionCallInternDeclaration condition = _conditionFunctionCallDeclaration.getFunctionCallInternDeclaration();
		final IFunctionCallInternDeclaration otherCondition = rule.getConditionFunctionCallDeclaration().getFunctionCallInternDeclaration();
		// Two rules match when their names are equal, their conditions are both empty or
		// isomorphic, and their from nodes and their to nodes each match under nodeEquals.
		return Utils.equals(getName(), rule.getName())
				&& (condition == null ? otherCondition == null : otherCondition != null && condition.isomorphicEquals(otherCondition))
				&& nodeEquals(getFromActivityGraphNodeDeclaration(), rule.getFromActivityGraphNodeDeclaration())
				&& nodeEquals(getToActivityGraphNodeDeclaration(), rule.getToActivityGraphNodeDeclaration());
	}

	private static boolean nodeEquals(IIsomorphicHashable node, IIsomorphicHashable otherNode) {
		// Two nulls match, one null against a non-null does not, and two nodes are compared with
		// isomorphicEquals.
		return node == null ? otherNode == null : otherNode != null && node.isomorphicEquals(otherNode);
	}

	public int isomorphicHashCode() {
		final IFunctionCallInternDeclaration condition = _conditionFunctionCallDeclaration.getFunctionCallInternDeclaration();
		// Nodes are left out of the hash. Example: a name hash of 10 and a condition hash of 4
		// give 10 + 3*4 = 22, and no name with no condition gives 0.
		return (getName() == null ? 0 : getName().hashCode()) + (condition == null ? 0 : 3 * condition.isomorphicHashCode());
	}

	public void remove() {
		if (!canBeRemoved()) { return; }
		// The condition is removed before the rule itself, and only when the rule may be removed.
		_conditionFunctionCallDeclaration.remove();
		super.remove();
	}
}
