package de.daltalia.ki.schedul.problemsolver;

/**
 * A problem solver whose run can be stopped from another thread.
 */
public interface IBasicProblemSolver {

	/**
	 * Asks the running search to end as soon as possible; the assignments made so far stay.
	 */
	void stop();
}
