package de.daltalia.ki.schedul.representation;

import java.util.ArrayList;

/**
 * An assignment problem that a propose-and-evaluate solver can work on: it names the selectors
 * that pick the next demand object and the proposals that give its candidate supply objects.
 */
public interface IAssignmentProblemForPAndE extends IAssignmentProblem {

	/**
	 * @return the list of selectors ({@link de.daltalia.ki.schedul.representation.selector.ISelector})
	 */
	ArrayList getAllSelectors();

	/**
	 * @return the list of proposals ({@link IProposal})
	 */
	ArrayList getAllProposals();

	/**
	 * Prepares the selectors for a new run.
	 */
	void reset();
}
