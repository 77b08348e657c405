package de.daltalia.ki.schedul.representation;

import java.util.ArrayList;

/**
 * An assignment problem: demand objects that are to be assigned to supply objects under
 * restrictions.
 */
public interface IAssignmentProblem {

	/**
	 * @return the problem's own list of demand objects
	 */
	ArrayList getAllDemandObjects();

	/**
	 * @return the problem's own list of supply objects
	 */
	ArrayList getAllSupplyObjects();

	/**
	 * @return the list of restrictions ({@link IRestriction})
	 */
	ArrayList getAllRestrictions();

	/**
	 * AbstractAssignmentProblem does not implement this, so every concrete problem has to supply
	 * it.
	 */
	String getApplicationName();

	String getInstanceName();
}
