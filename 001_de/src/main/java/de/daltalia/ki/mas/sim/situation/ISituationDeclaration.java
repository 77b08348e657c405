package de.daltalia.ki.mas.sim.situation;

import de.daltalia.ki.mas.entity.object.world.IWorldInstanceDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;

/**
 * The declaration of a situation: a world instance declaration, holding the objects at time 0.
 */
public interface ISituationDeclaration extends IDocumentableDeclaration {

	/**
	 * May be null, e.g. for a declaration from the factory; createSituation refuses to run then.
	 */
	public IWorldInstanceDeclaration getWorldInstanceDeclaration();

	/**
	 * Situations already created keep the world they were built with.
	 */
	public void setWorldInstanceDeclaration(IWorldInstanceDeclaration worldInstanceDeclaration);

	/**
	 * Creates and initializes the world of a new situation.
	 */
	public ISituation createSituation() throws ModelCompilingException;
}
