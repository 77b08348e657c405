/*
 * Orders roles by comparing their getValue results.
 */
package de.daltalia.ki.mas.holon.tools.comparators;

import de.daltalia.ki.mas.holon.feature.types.Role;

import java.util.Comparator;

/**
 * Orders roles by their names.
 */
public class RoleComparator implements Comparator
{
	public int compare(Object o1, Object o2)
	{
		// Any argument that is not a Role throws ClassCastException.
		return ((Role) o1).getValue().compareTo(((Role) o2).getValue());
	}
}
