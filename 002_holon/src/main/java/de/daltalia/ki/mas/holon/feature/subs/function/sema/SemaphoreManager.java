/*
 * Keeps one agent's active semaphores as a list of distinct objects compared with equals; the
 * agent is used only to name it when a duplicate activation is reported.
 */
package de.daltalia.ki.mas.holon.feature.subs.function.sema;

import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.util.Info6Assert;

import java.util.ArrayList;
import java.util.List;

public class SemaphoreManager
{
	private List _semaphores;
	private final IObject _agent;

	public SemaphoreManager(IObject agent)
	{
		_agent = agent;
		_semaphores = new ArrayList();
	}

	public void activate(Object semaphore)
	{
		// Duplicates are never added, so the single removal in deactivate clears a semaphore
		// completely.
		if (!_semaphores.contains(semaphore))
		{
			_semaphores.add(semaphore);
		}
		else
			Info6Assert.fail("Semaphore '" + semaphore + "' already activated for agent '" + _agent.getName() + "'.");

	}

	public boolean isActivated(Object semaphore)
	{
		return _semaphores.contains(semaphore);
	}

	public void deactivate(Object semaphore)
	{
		_semaphores.remove(semaphore);
	}
}
