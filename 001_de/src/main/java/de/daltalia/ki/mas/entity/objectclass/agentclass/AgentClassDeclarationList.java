/*
 * Holds object class declarations but accepts only agent class declarations; activity agent and
 * activity world classes pass, since both implement the agent class interface.
 */
package de.daltalia.ki.mas.entity.objectclass.agentclass;

import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclarationList;
import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;

/**
 * A list of agent class declarations.
 */
public class AgentClassDeclarationList extends DefaultDeclarationList implements IObjectClassDeclarationList
{
	public boolean accept(Object object)
	{
		return object instanceof IAgentClassDeclaration;
	}
}
