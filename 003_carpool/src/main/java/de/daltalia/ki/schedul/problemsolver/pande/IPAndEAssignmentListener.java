package de.daltalia.ki.schedul.problemsolver.pande;

import de.daltalia.ki.schedul.problemsolver.ISolutionStateChange;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.ISupplyObject;

/**
 * Hears each step of a {@link PAndEAssignmentSolver}.
 */
public interface IPAndEAssignmentListener {

	/**
	 * A demand object has been selected for assignment.
	 */
	void notifySelect(IDemandObject demander);

	/**
	 * A demand object has been assigned to a supply object.
	 */
	void notifyAssignment(IDemandObject demander, ISupplyObject supplier);

	/**
	 * @param progressInPercent share of the demand objects that are assigned; 100 when the
	 *        assignment has ended
	 */
	void notifyProgress(int progressInPercent);

	/**
	 * @param minimumRemainingTime remaining time of the current optimisation step in percent
	 */
	void notifyProgressOfOptimisation(int minimumRemainingTime);

	/**
	 * The optimisation has found a better solution.
	 */
	void notifyOptimisationFound(ISolutionStateChange change);

	/**
	 * An optimisation step (one demand object) has ended.
	 */
	void notifyLocalOptReport(String message);

	/**
	 * No further demand object can be selected.
	 */
	void notifySearchSpaceExhausted();

	/**
	 * The time of an optimisation step has run out.
	 */
	void notifyTimelimitReached();
}
