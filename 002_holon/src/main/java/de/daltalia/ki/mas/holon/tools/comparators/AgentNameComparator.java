package de.daltalia.ki.mas.holon.tools.comparators;

import de.daltalia.ki.mas.entity.object.IObject;

import java.util.Comparator;

/**
 * Orders IObject instances by name alone, so two objects with equal names compare as 0 and a
 * sorted set built on this comparator keeps only one of them.
 */
public class AgentNameComparator implements Comparator {

	/**
     * Compares its two arguments for order.  Returns a negative integer,
     * zero, or a positive integer as the first argument is less than, equal
     * to, or greater than the second. <p>
     *
     *
     * @param o1 the first object to be compared.
     * @param o2 the second object to be compared.
     * @return a negative integer, zero, or a positive integer as the
     * 	       first argument is less than, equal to, or greater than the
     *	       second.
     * @throws ClassCastException if the arguments' types prevent them from
     * 	       being compared by this Comparator.
     */
	public int compare(Object o1, Object o2) {
		// Throws ClassCastException for non-IObject arguments and NullPointerException if either
		// name is null.
		return ((IObject)o1).getName().compareTo(((IObject)o2).getName());
	}

}
