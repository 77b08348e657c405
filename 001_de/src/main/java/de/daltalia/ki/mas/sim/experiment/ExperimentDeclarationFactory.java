/*
 * Singleton factory for experiment declarations; createDeclaration meets the generic declaration
 * factory contract by delegating to createExperimentDeclaration.
 */
package de.daltalia.ki.mas.sim.experiment;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

/**
 * Creates experiment declarations.
 */
public final class ExperimentDeclarationFactory extends AbstractDeclarationFactory {

	private static final ExperimentDeclarationFactory _instance = new ExperimentDeclarationFactory();

	/**
	 * The private constructor keeps _instance as the only factory.
	 */
	private ExperimentDeclarationFactory() {
	}

	public static ExperimentDeclarationFactory getInstance() {
		return _instance;
	}

	public IExperimentDeclaration createExperimentDeclaration() {
		return new ExperimentDeclaration();
	}

	public IDeclaration createDeclaration() {
		return createExperimentDeclaration();
	}
}
