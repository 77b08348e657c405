package de.daltalia.ki.mas.entity.object.agent;

import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;

/**
 * The arguments the functions of an agent are executed with.
 */
public interface IAgentExecuteFunctionArgs extends IObjectExecuteFunctionArgs
{
}
