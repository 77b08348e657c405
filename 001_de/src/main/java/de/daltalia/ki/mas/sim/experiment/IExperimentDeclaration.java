package de.daltalia.ki.mas.sim.experiment;

import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;

/**
 * The declaration of an experiment: the simulations it runs, one after the other, each
 * {@link #getRunCount()} times. It also keeps the name of a configuration file and a simulation
 * action, which are stored with the model.
 */
public interface IExperimentDeclaration extends IDocumentableDeclaration {

	/**
	 * @return the simulation declarations the experiment runs, in order
	 */
	public IDeclarationList getSimulationDeclarationList();

	/**
	 * @return how often each simulation runs, at least 1 by default
	 */
	public int getRunCount();

	public void setRunCount(int runCount);

	public String getConfigurationFileName();

	public void setConfigurationFileName(String configurationFileName);

	public IFunctionCallDeclaration getSimulationActionFunctionCallDeclaration();
}
