/*
 * Narrows the agent class list so that it accepts only world class declarations, for example
 * activity world classes.
 */
package de.daltalia.ki.mas.entity.objectclass.worldclass;

import de.daltalia.ki.mas.entity.objectclass.agentclass.AgentClassDeclarationList;

/**
 * A list of world class declarations.
 */
public class WorldClassDeclarationList extends AgentClassDeclarationList
{
	public boolean accept(Object object)
	{
		return object instanceof IWorldClassDeclaration;
	}
}
