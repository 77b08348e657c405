package de.daltalia.ki.schedul.representation;

import de.daltalia.ki.util.name.INamed;

import java.util.ArrayList;

/**
 * Names the demand objects that disturb the assignment of a demand object, i.e. those whose
 * unassignment may remove a violation of a restriction.
 */
public interface IConflictEvaluator extends INamed {

	/**
	 * @param situation the problem in its current assignment
	 * @param violatedRestriction the restriction that is violated
	 * @param assignedDemander the (tentatively) assigned demand object that violates it
	 * @return the disturbing demand objects
	 */
	ArrayList getDisturber(IAssignmentProblem situation, IRestriction violatedRestriction,
			IDemandObject assignedDemander);

	/**
	 * @return a text for humans
	 */
	String getVerbalisation();
}
