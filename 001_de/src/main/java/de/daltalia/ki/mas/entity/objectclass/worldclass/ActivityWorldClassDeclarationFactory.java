/*
 * Static creator of activity world classes, each new one named "World" and already holding the
 * spatial map feature; the private constructor prevents instances.
 */
package de.daltalia.ki.mas.entity.objectclass.worldclass;

import de.daltalia.ki.mas.entity.objectclass.agentclass.ActivityWorldClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityWorldClassDeclaration;

/**
 * Creates activity world class declarations.
 */
public final class ActivityWorldClassDeclarationFactory
{
	private ActivityWorldClassDeclarationFactory()
	{
	}

	public static IActivityWorldClassDeclaration createActivityWorldClassDeclaration()
	{
		return new ActivityWorldClassDeclaration();
	}
}
