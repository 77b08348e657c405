package de.daltalia.ki.mas.entity.objectclass.agentclass;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.factory.IObjectFactory;
import de.daltalia.ki.util.list.IMutableListModel;

import java.io.Serializable;

/**
 * The implementation of {@link IAgentClassDeclarationListAndFactory}; new agent classes are
 * activity agent classes.
 */
public class AgentClassDeclarationListAndFactory extends AbstractDeclarationFactory implements IAgentClassDeclarationListAndFactory, Serializable {

	private final AgentClassDeclarationList _agentClassDeclarationList = new AgentClassDeclarationList();

	public AgentClassDeclarationList getDeclarationList() {
		return _agentClassDeclarationList;
	}

	public AgentClassDeclarationList getAgentClassDeclarationList() {
		return _agentClassDeclarationList;
	}

	public AgentClassDeclarationListAndFactory getAgentClassDeclarationFactory() {
		return this;
	}

	public IAgentClassDeclaration createAgentClassDeclaration() {
		return ActivityAgentClassDeclarationFactory.createActivityAgentClassDeclaration();
	}

	public IDeclaration createDeclaration() {
		return createAgentClassDeclaration();
	}

	public IMutableListModel getMutableListModel() {
		return _agentClassDeclarationList;
	}

	public IObjectFactory getObjectFactory() {
		return this;
	}
}
