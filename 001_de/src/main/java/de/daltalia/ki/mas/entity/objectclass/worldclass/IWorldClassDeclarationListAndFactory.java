package de.daltalia.ki.mas.entity.objectclass.worldclass;

import de.daltalia.ki.mas.entity.objectclass.agentclass.AgentClassDeclarationList;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

/**
 * The world classes of a model together with the factory of new ones.
 */
public interface IWorldClassDeclarationListAndFactory extends IMutableListModelAndFactory {

	public AgentClassDeclarationList getDeclarationList();

	/**
	 * @return the world classes; the list takes only world classes
	 */
	public AgentClassDeclarationList getWorldClassDeclarationList();

	public IWorldClassDeclaration createWorldClassDeclaration();
}
