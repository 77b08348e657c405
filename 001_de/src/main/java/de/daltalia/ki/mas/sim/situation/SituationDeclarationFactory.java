/*
 * Singleton factory for situation declarations. The static method wraps a given world instance
 * declaration, and createDeclaration, reached through the generic object factory, makes a
 * declaration with no world.
 */
package de.daltalia.ki.mas.sim.situation;

import de.daltalia.ki.mas.entity.object.world.IWorldInstanceDeclaration;
import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

/**
 * Creates situation declarations.
 */
public final class SituationDeclarationFactory extends AbstractDeclarationFactory {

	private static final SituationDeclarationFactory _instance = new SituationDeclarationFactory();

	private SituationDeclarationFactory() {
	}

	public static SituationDeclarationFactory getInstance() {
		return _instance;
	}

	/**
	 * It is static and needs no instance; a null world is accepted here and only rejected by
	 * createSituation.
	 */
	public static ISituationDeclaration createSituationDeclaration(IWorldInstanceDeclaration worldInstanceDeclaration) {
		return new SituationDeclaration(worldInstanceDeclaration);
	}

	/**
	 * @return a situation without world; one must be set before it can run
	 */
	public IDeclaration createDeclaration() {
		return createSituationDeclaration(null);
	}
}
