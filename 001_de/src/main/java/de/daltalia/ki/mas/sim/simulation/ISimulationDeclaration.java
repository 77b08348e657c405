package de.daltalia.ki.mas.sim.simulation;

import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.sim.situation.ISituationDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;

/**
 * The declaration of a simulation: the situation it starts from, the Boolean end functions (the
 * run ends after the first step in which one of them holds, evaluated with the world as current
 * object) and the analyses that record it.
 */
public interface ISimulationDeclaration extends IDocumentableDeclaration {

	/**
	 * May be null; createSimulation then throws ModelCompilingException.
	 */
	public ISituationDeclaration getSituationDeclaration();

	public void setSituationDeclaration(ISituationDeclaration situationDeclaration);

	/**
	 * End functions whose declaration has no intern declaration are skipped when a run compiles
	 * them.
	 */
	public EndFunctionDeclarationListAndFactory getEndFunctionDeclarationListAndFactory();

	/**
	 * @return the analyses (of the model's analysis list) recording this simulation
	 */
	public IDeclarationList getAnalysisDeclarationList();

	/**
	 * Creates a run of this simulation with its situation at time 0.
	 */
	public ISimulation createSimulation() throws ModelCompilingException;
}
