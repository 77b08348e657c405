/*
 * Pairs one agent class list with one agent class factory, both fixed for the life of the holder.
 * Typed and generic getters return these same two objects, so every view works on the same list
 * and factory. getFirstDeclarationOrCreateNewIfEmpty lets a caller always obtain an agent class,
 * creating one on demand.
 */
package de.daltalia.ki.mas.entity.objectclass.agentclass;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.IMutableListModel;

import java.io.Serializable;

/**
 * The default <A HREF="IAgentClassDeclarationListAndFactory.html">IAgentClassDeclarationListAndFactory</A>.
 */
public class AgentClassDeclarationListAndFactory implements IAgentClassDeclarationListAndFactory, Serializable
{
	private final AgentClassDeclarationList _agentClassDeclarationList = new AgentClassDeclarationList();

	private final AgentClassDeclarationFactory _agentClassDeclarationFactory = new AgentClassDeclarationFactory();

	public AgentClassDeclarationList getAgentClassDeclarationList()
	{
		return _agentClassDeclarationList;
	}

	public AgentClassDeclarationList getDeclarationList()
	{
		return _agentClassDeclarationList;
	}

	public AgentClassDeclarationFactory getAgentClassDeclarationFactory()
	{
		return _agentClassDeclarationFactory;
	}

	public AbstractDeclarationFactory getDeclarationFactory()
	{
		return _agentClassDeclarationFactory;
	}

	public IMutableListModel getMutableListModel()
	{
		return _agentClassDeclarationList;
	}

	public IObjectFactory getObjectFactory()
	{
		return _agentClassDeclarationFactory;
	}

	public IDeclaration getFirstDeclarationOrCreateNewIfEmpty()
	{
		// An empty list gets a new activity agent class named "Agent", which is then returned. A
		// list [A, B] returns A and adds nothing.
		if (_agentClassDeclarationList.isEmpty())
			_agentClassDeclarationList.add(_agentClassDeclarationFactory.createAgentClassDeclaration());
		return (IDeclaration) _agentClassDeclarationList.get(0);
	}

	public String toString()
	{
		return "Agents";
	}
}
