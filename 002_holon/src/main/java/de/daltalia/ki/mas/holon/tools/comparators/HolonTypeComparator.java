/*
 * Orders holon types by comparing their getValue results.
 */
package de.daltalia.ki.mas.holon.tools.comparators;

import de.daltalia.ki.mas.holon.feature.types.HolonType;

import java.util.Comparator;

/**
 * Orders holon types by their names.
 */
public class HolonTypeComparator implements Comparator
{
	public int compare(Object o1, Object o2)
	{
		// Any argument that is not a HolonType throws ClassCastException.
		return ((HolonType) o1).getValue().compareTo(((HolonType) o2).getValue());
	}
}
