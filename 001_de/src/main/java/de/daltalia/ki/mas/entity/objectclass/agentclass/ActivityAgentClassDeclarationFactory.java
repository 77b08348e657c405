/*
 * Static creator of activity agent classes, each named "Agent" by the no-argument constructor; the
 * private constructor prevents instances.
 */
package de.daltalia.ki.mas.entity.objectclass.agentclass;

/**
 * Creates activity agent class declarations.
 */
public final class ActivityAgentClassDeclarationFactory
{
	private ActivityAgentClassDeclarationFactory()
	{
	}

	public static IActivityAgentClassDeclaration createActivityAgentClassDeclaration()
	{
		return new ActivityAgentClassDeclaration();
	}
}
