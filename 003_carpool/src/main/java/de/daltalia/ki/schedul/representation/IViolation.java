package de.daltalia.ki.schedul.representation;

/**
 * The violation of a restriction by an assigned demand object.
 */
public interface IViolation {

	/** Costs from which on a violation is hard, i.e. not acceptable. */
	int HARD_COSTS = 10000;

	IDemandObject getDemandObject();

	/**
	 * The restriction whose test produced this violation.
	 */
	IRestriction getRestriction();

	/**
	 * @return the costs of the violation
	 */
	int getCosts();

	/**
	 * @return the factor in percent with which the costs count
	 */
	int getFactor();

	/**
	 * @return the costs weighted by the factor, which are summed up for soft violations
	 */
	int getWeightedCosts();

	/**
	 * @return true if the costs reach {@link #HARD_COSTS}
	 */
	boolean isHard();

	/**
	 * Text for the user; ViolationOfARestriction.toString adds the costs in brackets after it.
	 */
	String getText();
}
