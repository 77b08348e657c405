/*
 * Hands out new analysis declarations through one shared instance; the generic createDeclaration
 * delegates to the typed method, so both return a fresh AnalysisDeclaration with the defaults of
 * its constructor.
 */
package de.daltalia.ki.mas.sim.analysis;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

/**
 * Creates analysis declarations.
 */
public final class AnalysisDeclarationFactory extends AbstractDeclarationFactory {

	private static final AnalysisDeclarationFactory _instance = new AnalysisDeclarationFactory();

	private AnalysisDeclarationFactory() {
	}

	public static AnalysisDeclarationFactory getInstance() {
		return _instance;
	}

	public IAnalysisDeclaration createAnalysisDeclaration() {
		return new AnalysisDeclaration();
	}

	public IDeclaration createDeclaration() {
		return createAnalysisDeclaration();
	}
}
