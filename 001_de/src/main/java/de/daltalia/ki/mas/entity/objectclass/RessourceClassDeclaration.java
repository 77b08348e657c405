/*
 * Declares the ressource object class and creates ressource instance declarations that refer back
 * to it. Copies start from a new declaration built by the no-argument constructor.
 */
package de.daltalia.ki.mas.entity.objectclass;

import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.RessourceInstanceDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Map;

/**
 * The implementation of <A HREF="IRessourceClassDeclaration.html">IRessourceClassDeclaration</A>.
 */
public class RessourceClassDeclaration extends AbstractObjectClassDeclaration implements IRessourceClassDeclaration
{
	public RessourceClassDeclaration()
	{
		super("Ressource");
	}

	public IObjectInstanceDeclaration createObjectInstanceDeclaration()
	{
		return new RessourceInstanceDeclaration(this);
	}

	/**
	 * The mapping is not consulted here. The new declaration starts with the name given by the
	 * no-argument constructor.
	 */
	protected ICopyable createInstance(Map objectMapping)
	{
		return new RessourceClassDeclaration();
	}
}
