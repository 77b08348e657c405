package de.daltalia.ki.schedul.representation;

/**
 * A violation found by a restriction's test: the demand object, the restriction, its costs
 * (10000 and more is a hard violation, smaller costs are soft and add up), the factor in
 * percent with which the costs count, and a text for the user.
 */
public class ViolationOfARestriction implements IViolation {

	private IDemandObject _demandObject;
	private IRestriction _restriction;
	private int _costs;
	private int _factor;
	private String _text;

	public ViolationOfARestriction(IDemandObject demandObject, IRestriction restriction, int costs,
			int factor, String text) {
		_demandObject = demandObject;
		_restriction = restriction;
		_costs = costs;
		_factor = factor;
		_text = text;
	}

	public IDemandObject getDemandObject() {
		return _demandObject;
	}

	public IRestriction getRestriction() {
		return _restriction;
	}

	public int getCosts() {
		return _costs;
	}

	public int getFactor() {
		return _factor;
	}

	public int getWeightedCosts() {
		// Hard costs ignore the factor: costs 12000 with factor 50 stay 12000.
		if (isHard())
			return _costs;
		// Integer arithmetic truncates: costs 300 with factor 50 give 150, and costs 5 with factor
		// 10 give 0.
		return _costs * _factor / 100;
	}

	public boolean isHard() {
		// Exactly 10000 already counts as hard.
		return _costs >= HARD_COSTS;
	}

	public String getText() {
		return _text;
	}

	public String toString() {
		// String.valueOf prints a null text as "null" instead of throwing.
		return new StringBuffer(String.valueOf(_text)).append(" (").append(_costs).append(")").toString();
	}
}
