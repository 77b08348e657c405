/*
 * Declaration of a world that is also an activity agent, joining both declaration types and giving
 * its class declaration in the activity-world type.
 */
package de.daltalia.ki.mas.entity.object.world;

import de.daltalia.ki.mas.entity.object.agent.IActivityAgentInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityWorldClassDeclaration;

public interface IActivityWorldInstanceDeclaration
        extends IActivityAgentInstanceDeclaration, IWorldInstanceDeclaration
{

    public IActivityWorldClassDeclaration getActivityWorldClassDeclaration();
}
