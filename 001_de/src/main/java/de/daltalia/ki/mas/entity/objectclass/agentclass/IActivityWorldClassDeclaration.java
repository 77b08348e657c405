/*
 * Joins the activity agent class and the world class, adding a create method that returns the most
 * specific instance type, the activity world instance.
 */
package de.daltalia.ki.mas.entity.objectclass.agentclass;

import de.daltalia.ki.mas.entity.object.world.IActivityWorldInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;

/**
 * The class of activity worlds.
 */
public interface IActivityWorldClassDeclaration extends IActivityAgentClassDeclaration, IWorldClassDeclaration
{
	public IActivityWorldInstanceDeclaration createActivityWorldInstanceDeclaration();
}
