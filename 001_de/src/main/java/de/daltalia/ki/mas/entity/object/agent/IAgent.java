package de.daltalia.ki.mas.entity.object.agent;

import de.daltalia.ki.mas.entity.object.IObject;

/**
 * An object with behaviour.
 */
public interface IAgent extends IObject
{
}
