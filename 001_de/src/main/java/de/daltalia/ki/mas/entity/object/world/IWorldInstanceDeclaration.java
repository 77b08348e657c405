/*
 * Declaration of a world instance, exposing its start-object declarations, which ActivityWorld
 * turns into objects, and its world class declaration.
 */
package de.daltalia.ki.mas.entity.object.world;

import de.daltalia.ki.mas.entity.object.ObjectInstanceDeclarationList;
import de.daltalia.ki.mas.entity.object.agent.IAgentInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;

public interface IWorldInstanceDeclaration extends IAgentInstanceDeclaration
{
    ObjectInstanceDeclarationList getObjectInstanceDeclarationList();
    
    public IWorldClassDeclaration getWorldClassDeclaration();
}
