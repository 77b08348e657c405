package de.daltalia.ki.mas.sim.experiment;

import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;

/**
 * The declaration of an experiment: its simulation action creates and runs simulations (see
 * {@link ExperimentFunctionDeclarationFactory}), e.g. <code>Simulate(CreateSimulation(s))</code>.
 * An experiment without action runs the simulations of its list instead, one after the other,
 * each {@link #getRunCount()} times. It also keeps the name of a configuration file.
 */
public interface IExperimentDeclaration extends IDocumentableDeclaration {

	/**
	 * @return the simulation declarations run by an experiment without action, in order
	 */
	public IDeclarationList getSimulationDeclarationList();

	/**
	 * @return how often each simulation of the list runs, 1 by default
	 */
	public int getRunCount();

	/**
	 * No range check in ExperimentDeclaration: with 0 or less, an experiment without action runs
	 * nothing from its list.
	 */
	public void setRunCount(int runCount);

	public String getConfigurationFileName();

	/**
	 * Fires a property change and then a state change, but only when the name differs.
	 */
	public void setConfigurationFileName(String configurationFileName);

	/**
	 * @return the Void action run by the experiment
	 */
	public IFunctionCallDeclaration getSimulationActionFunctionCallDeclaration();
}
