package de.daltalia.ki.mas.entity.object.world;

import de.daltalia.ki.mas.entity.object.agent.IActivityAgent;

/**
 * A world that is also an activity agent.
 *
 */
public interface IActivityWorld extends IWorld, IActivityAgent
{
}
