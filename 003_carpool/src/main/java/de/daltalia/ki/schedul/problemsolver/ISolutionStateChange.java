package de.daltalia.ki.schedul.problemsolver;

/**
 * A change of the solution that the solver has made because it lowers the costs.
 */
public interface ISolutionStateChange {

	/**
	 * @return the total costs before the change
	 */
	long getCostsBefore();

	/**
	 * @return the total costs after the change
	 */
	long getCostsAfter();

	/**
	 * @return a text describing the change
	 */
	String getDescription();
}
