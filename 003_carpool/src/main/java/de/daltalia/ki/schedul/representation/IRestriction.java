package de.daltalia.ki.schedul.representation;

import de.daltalia.ki.util.name.INamed;

/**
 * A restriction of an assignment problem, tested on an assigned demand object.
 */
public interface IRestriction extends INamed {

	/**
	 * @return the violation of this restriction by the demand object in the current assignment,
	 *         or null if it is not violated
	 */
	IViolation test(IAssignmentProblem assignmentProblem, IDemandObject demand);

	/**
	 * @return the evaluator naming the demand objects that cause a violation, or null
	 */
	IConflictEvaluator getConflictEvaluator();

	/**
	 * @return whether the solver takes this restriction into account
	 */
	boolean isActive();

	/**
	 * @return a text for humans
	 */
	String getVerbalisation();
}
