/*
 * Declares one ressource and builds a new Ressource from itself on each createObject call. Its
 * feature list is filled from the ressource class right after the base constructor.
 */
package de.daltalia.ki.mas.entity.object;

import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IRessourceClassDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Map;

/**
 * The declaration of one ressource; it creates a Ressource.
 */
public class RessourceInstanceDeclaration extends AbstractObjectInstanceDeclaration implements IRessourceInstanceDeclaration
{
	public RessourceInstanceDeclaration(IRessourceClassDeclaration ressourceClassDeclaration)
	{
		super(ressourceClassDeclaration);

		initObjectFeatureInstanceDeclarationList(ressourceClassDeclaration);
	}

	public IObject createObject(IObjectCreateFunctionArgs objectCreateFunctionArgs)
	{
		return new Ressource(this, objectCreateFunctionArgs);
	}

	protected ICopyable createInstance(Map objectMapping)
	{
		IObjectClassDeclaration objectClassDeclaration = getObjectClassDeclaration();
		// When the mapping holds a copy of the class, the new declaration is made from that copied
		// class; otherwise it is made from the same class.
		if (objectMapping != null && objectMapping.containsKey(objectClassDeclaration))
			objectClassDeclaration = (IObjectClassDeclaration) objectMapping.get(objectClassDeclaration);
		return objectClassDeclaration.createObjectInstanceDeclaration();
	}
}
