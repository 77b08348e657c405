package de.daltalia.ki.mas.holon.feature.dialogs.holonobjecteditor;

import de.daltalia.ki.mas.holon.feature.types.Role;

/**
 * A role of a holon template together with the number of agents it needs, as the role list of the
 * holon object editor shows it.
 */
public class RoleWithCardinalityWrapper
{
	private final Role _role;

	/**
	 * Shared with the template, so setting the value here changes the template too.
	 */
	private final ChangeableInteger _cardinality;

	public RoleWithCardinalityWrapper(Role role, ChangeableInteger cardinality)
	{
		_role = role;
		_cardinality = cardinality;
	}

	public Role getRole()
	{
		return _role;
	}

	public ChangeableInteger getCardinality()
	{
		return _cardinality;
	}

	public String toString()
	{
		// For example, role "Worker" with cardinality 3 shows "Worker (3)". The count is read
		// again on every repaint.
		return _role.getValue() + " (" + _cardinality.getValue() + ")";
	}
}
