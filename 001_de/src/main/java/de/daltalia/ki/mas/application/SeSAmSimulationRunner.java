package de.daltalia.ki.mas.application;

import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.ISimulationElementsDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SeSAmDeclarationFactory;
import de.daltalia.ki.mas.sim.experiment.ExperimentCurrentSimulationChangedEvent;
import de.daltalia.ki.mas.sim.experiment.ExperimentFactory;
import de.daltalia.ki.mas.sim.experiment.ExperimentListener;
import de.daltalia.ki.mas.sim.experiment.IExperiment;
import de.daltalia.ki.mas.sim.experiment.IExperimentDeclaration;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;
import de.daltalia.ki.mas.sim.situation.ISituationDeclaration;
import de.daltalia.ki.mas.xml.XMLReader;
import de.daltalia.ki.mas.xml.reader.XMLReadException;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;

/**
 * Stores a {@link ISeSAmDeclaration} model and a single {@link #getExperiment()} started simulation. A {@link ExperimentListener} can be registered by calling
 * {@link #setExperimentListener(ExperimentListener)} which will be registered with every created experiment. Before a new simulation is started
 * {@link IExperiment#remove()} will be called on the existing experiment. The methods {@link #simulate()} will start a single simulation, depending on the
 * models simulation elements. For details see {@link #simulate()}.
 * 
 * @see ISeSAmDeclaration
 * @see IExperiment
 * @see ExperimentListener
 * @see XMLReader
 * @see ExperimentFactory
 * @see SeSAmDeclarationFactory
 */
public class SeSAmSimulationRunner implements Serializable {

	/**
	 * Holds at most one experiment. It stays null until the first simulation, and each replacement
	 * goes through setExperiment, which removes the previous one.
	 */
	private IExperiment _experiment = null;

	private ExperimentListener _experimentListener;

	private final ISeSAmDeclaration _seSAmDeclaration;

	/**
	 * Gates only informational output. The messages for a missing situation or an unknown name are
	 * printed even when verbose is off.
	 */
	private boolean _verbose = true;

	/**
	 * Creates a new {@link SeSAmSimulationRunner} with a new {@link ISeSAmDeclaration}.
	 */
	public SeSAmSimulationRunner() {
		// The runner creates and owns this declaration. The field is final, so later loads and
		// clears work on this same instance.
		this(SeSAmDeclarationFactory.createSeSAmDeclaration(false));
	}

	/**
	 * Creates a new {@link SeSAmSimulationRunner} for the given {@link ISeSAmDeclaration}. This is a lightweight method, which does not start additional
	 * threads.
	 * 
	 * @param seSAmDeclaration
	 *            the given {@link ISeSAmDeclaration} with the model to start simulations of.
	 */
	public SeSAmSimulationRunner(ISeSAmDeclaration seSAmDeclaration) {
		// There is no null check here. A null declaration fails at the first method that reads it.
		_seSAmDeclaration = seSAmDeclaration;
	}

	/**
	 * Clears the {@link SeSAmSimulationRunner} by calling {@link ISeSAmDeclaration#clear()}.
	 */
	public synchronized void clear() {
		// Only the model declaration is cleared. The current experiment is left as it is and keeps
		// running if it was started. This method shares the runner lock with simulateIntern.
		getSeSAmDeclaration().clear();
	}

	/**
	 * @return the current {@link IExperiment} or <code>null</code> if none was created before.
	 */
	public IExperiment getExperiment() {
		return _experiment;
	}

	/**
	 * @return the previously with {@link #setExperimentListener(ExperimentListener)} set {@link ExperimentListener}. Can be <code>null</code>.
	 */
	public final ExperimentListener getExperimentListener() {
		return _experimentListener;
	}

	/**
	 * @return the {@link ISeSAmDeclaration} with the model to start simulations of.
	 */
	public final ISeSAmDeclaration getSeSAmDeclaration() {
		return _seSAmDeclaration;
	}

	/**
	 * @return <code>true</code> if additional status messages should be printed, <code>false</code> else. Default is <code>true</code>.
	 */
	public boolean isVerbose() {
		return _verbose;
	}

	/**
	 * Loads a model file using {@link XMLReader#readModelInto(File, ISeSAmDeclaration, org.eclipse.core.runtime.IProgressMonitor, boolean)} into the
	 * {@link SeSAmSimulationRunner}.
	 * 
	 * @param modelFile
	 *            the model file to load.
	 * @throws IOException
	 *             if there is an IO-Exception.
	 * @throws XMLReadException
	 *             if there is an XML reading error.
	 */
	public void loadModelFile(File modelFile) throws IOException, XMLReadException {
		// Reads into the existing declaration without a progress monitor. The current experiment
		// is neither removed nor restarted.
		XMLReader.readModelInto(modelFile, getSeSAmDeclaration(), null, false);
	}

	/**
	 * Loads a model stream using {@link XMLReader#readModelInto(Reader, ISeSAmDeclaration, org.eclipse.core.runtime.IProgressMonitor, boolean)} into the
	 * {@link SeSAmSimulationRunner}.
	 * 
	 * @param reader
	 *            the reader to read from.
	 * @throws IOException
	 *             if there is an IO-Exception.
	 * @throws XMLReadException
	 *             if there is an XML reading error.
	 */
	public void loadModelStream(Reader reader) throws IOException, XMLReadException {
		XMLReader.readModelInto(reader, getSeSAmDeclaration(), null, false);
	}

	/**
	 * Removes the last {@link IExperiment} by calling {@link IExperiment#remove()} if the given experiment is different and then sets the experiment to the
	 * newly passed experiment.
	 * 
	 * @param experiment
	 */
	protected void setExperiment(IExperiment experiment) {
		// Passing the current experiment again does nothing. Passing null removes the old
		// experiment and leaves the field null.
		IExperiment oldExperiment = getExperiment();
		if (oldExperiment != experiment) {
			// The field is updated before the old experiment is torn down, so getExperiment
			// already returns the new one while remove() runs.
			_experiment = experiment;
			if (oldExperiment != null) {
				// The listener is detached before remove() so it receives no events caused by
				// tearing down the old experiment.
				if (getExperimentListener() != null) oldExperiment.removeExperimentListener(getExperimentListener());
				oldExperiment.remove();
			}
		}
	}

	/**
	 * Sets the {@link ExperimentListener} that will be added to the experiment, when the simulation is started.
	 * 
	 * @see #simulate()
	 * @param experimentListener
	 *            the {@link ExperimentListener} to set or <code>null</code>.
	 */
	public final void setExperimentListener(ExperimentListener experimentListener) {
		_experimentListener = experimentListener;
	}

	/**
	 * Sets if the {@link SeSAmSimulationRunner} should print additional status information.
	 * 
	 * @see #isVerbose()
	 * @param verbose
	 *            <code>true</code> for more status messages or <code>false</code> for less.
	 */
	public void setVerbose(boolean verbose) {
		_verbose = verbose;
	}

	/**
	 * This methods will start a simulation according to the simulation elements in the simulator initially. If there are any simulation elements available in
	 * the following order they will be started:<br>
	 * 1. An {@link IExperimentDeclaration} of the {@link IExperimentDeclarationListAndFactory} of {@link ISimulationElementsDeclaration} will be started with
	 * index 0.<br>
	 * 2. Otherwise an {@link ISimulationDeclaration} of the {@link ISimulationDeclarationListAndFactory} will be started with index 0.<br>
	 * 3. Otherwise an {@link ISituationDeclaration} of the {@link ISituationDeclarationListAndFactory} will be started with index 0.<br>
	 * o If there different kinds of simulation elements that should be started or there are multiple ones of a particular type in special use cases, use the
	 * simulate methods that take a simulation element as parameter or a parameter for the type of simulation elements.
	 * 
	 * @see #simulate(IExperimentDeclaration)
	 * @see #simulate(ISimulationDeclaration)
	 * @see #simulate(ISituationDeclaration)
	 * @see #simulate(String)
	 * @return the new {@link IExperiment} with a started simulation in a thread, or <code>null</code> if no simulation element was found.
	 * @throws ModelCompilingException
	 *             if there is an exception while trying to create a runtime {@link ISeSAmModel} of the simulation model.
	 */
	public IExperiment simulate() throws ModelCompilingException {
		// Only the first element of the highest-priority non-empty list is started: experiments
		// before simulations before situations. For example, with no experiments and two
		// simulations, the simulation at index 0 runs.
		ISimulationElementsDeclaration simulationElementsDeclaration = getSeSAmDeclaration().getSeSAmModelDeclaration()
				.getSimulationElementsDeclaration();

		if (!simulationElementsDeclaration.getExperimentDeclarationListAndFactory().getExperimentDeclarationList().isEmpty()) {
			return simulate((IExperimentDeclaration) simulationElementsDeclaration.getExperimentDeclarationListAndFactory().getExperimentDeclarationList().get(0));
		} else if (!simulationElementsDeclaration.getSimulationDeclarationListAndFactory().getSimulationDeclarationList().isEmpty()) {
			if (isVerbose()) System.out.println("Could not find any experiment!");
			return simulate((ISimulationDeclaration) simulationElementsDeclaration.getSimulationDeclarationListAndFactory().getSimulationDeclarationList().get(0));
		} else if (!simulationElementsDeclaration.getSituationDeclarationListAndFactory().getSituationDeclarationList().isEmpty()) {
			if (isVerbose()) System.out.println("Could not find any experiment or simulation!");
			return simulate((ISituationDeclaration) simulationElementsDeclaration.getSituationDeclarationListAndFactory().getSituationDeclarationList().get(0));
		} else {
			// Printed regardless of the verbose flag; the caller receives null.
			System.out.println("Could not find any situation!");
			return null;
		}
	}

	/**
	 * Starts the simulation of the given {@link IExperimentDeclaration} in a thread. For explanation of termination and simulation listener see
	 * {@link #simulate()}.
	 * 
	 * @see #simulate()
	 * @param experimentDeclaration
	 *            the given {@link IExperimentDeclaration}.
	 * @return the started {@link IExperiment}
	 * @throws ModelCompilingException
	 *             if there is an exception while trying to create a runtime {@link ISeSAmModel} of the simulation model.
	 */
	private IExperiment simulate(IExperimentDeclaration experimentDeclaration) throws ModelCompilingException {
		if (isVerbose()) System.out.println("Simulate experiment '" + experimentDeclaration.getName() + "'.");
		return simulateIntern(ExperimentFactory.createExperiment(getSeSAmDeclaration(), experimentDeclaration));
	}

	/**
	 * Starts the simulation of the given {@link ISimulationDeclaration} in a thread. For explanation of termination and simulation listener see
	 * {@link #simulate()}.
	 * 
	 * @see #simulate()
	 * @param simulationDeclaration
	 *            the given {@link ISimulationDeclaration}.
	 * @return the started {@link IExperiment}
	 * @throws ModelCompilingException
	 *             if there is an exception while trying to create a runtime {@link ISeSAmModel} of the simulation model.
	 */
	private IExperiment simulate(ISimulationDeclaration simulationDeclaration) throws ModelCompilingException {
		if (isVerbose()) System.out.println("Simulate simulation '" + simulationDeclaration.getName() + "'.");
		return simulateIntern(ExperimentFactory.createExperiment(getSeSAmDeclaration(), simulationDeclaration));
	}

	/**
	 * This methods will create an {@link ISimulationDeclaration} from the given {@link ISituationDeclaration} and start this simulation in a thread. For
	 * explanation of termination and simulation listener see {@link #simulate()}.
	 * 
	 * @see #simulate()
	 * @param situationDeclaration
	 *            the given {@link ISituationDeclaration}.
	 * @return the new {@link IExperiment} with a started simulation.
	 * @throws ModelCompilingException
	 *             if there is an exception while trying to create a runtime {@link ISeSAmModel} of the simulation model.
	 */
	private IExperiment simulate(ISituationDeclaration situationDeclaration) throws ModelCompilingException {
		if (isVerbose()) System.out.println("Simulate situation '" + situationDeclaration.getName() + "'.");
		// The situation is wrapped in a new simulation declaration from the model's factory, and
		// that simulation is what runs.
		ISimulationDeclaration simulationDeclaration = getSeSAmDeclaration().getSeSAmModelDeclaration().getSimulationElementsDeclaration()
				.getSimulationDeclarationListAndFactory().getSimulationDeclarationFactory().createSimulationDeclaration(situationDeclaration);
		return simulateIntern(ExperimentFactory.createExperiment(getSeSAmDeclaration(), simulationDeclaration));
	}

	/**
	 * First searches the {@link ISimulationElementDeclarationList}s for an {@link IExperimentDeclaration}, then an {@link ISimulationDeclaration}, then an
	 * {@link ISituationDeclaration} with the given name and start them. If no element was name was found this method will print an error message and return
	 * <code>null</code>. For explanation of termination and simulation listener see {@link #simulate()}.
	 * 
	 * @see #simulate()
	 * @param experimentName
	 *            the name of the {@link IExperimentDeclaration} in the {@link ISimulationElementsDeclaration} to start.
	 * @return the {@link IExperiment} with the started simulation, or <code>null</code> if no element with the given name was found.
	 * @throws ModelCompilingException
	 *             if there is an exception while trying to create a runtime {@link ISeSAmModel} of the simulation model.
	 */
	public IExperiment simulate(String experimentName) throws ModelCompilingException {
		// Lookup order is experiment, then simulation, then situation. When several lists contain
		// the same name, the experiment wins. The parameter is used for all three lists despite
		// its name.
		IExperimentDeclaration experimentDeclaration = (IExperimentDeclaration) getSeSAmDeclaration().getSeSAmModelDeclaration()
				.getSimulationElementsDeclaration().getExperimentDeclarationListAndFactory().getExperimentDeclarationList()
				.getDeclarationByName(experimentName);
		if (experimentDeclaration != null) return simulate(experimentDeclaration);
		if (isVerbose()) System.out.println("Could not find experiment with name '" + experimentName + "', trying simulations.");

		ISimulationDeclaration simulationDeclaration = (ISimulationDeclaration) getSeSAmDeclaration().getSeSAmModelDeclaration()
				.getSimulationElementsDeclaration().getSimulationDeclarationListAndFactory().getSimulationDeclarationList()
				.getDeclarationByName(experimentName);
		if (simulationDeclaration != null) return simulate(simulationDeclaration);
		if (isVerbose()) System.out.println("Could not find simulation with name '" + experimentName + "', trying situations.");

		ISituationDeclaration situationDeclaration = (ISituationDeclaration) getSeSAmDeclaration().getSeSAmModelDeclaration()
				.getSimulationElementsDeclaration().getSituationDeclarationListAndFactory().getSituationDeclarationList()
				.getDeclarationByName(experimentName);
		if (situationDeclaration != null) return simulate(situationDeclaration);
		// Printed regardless of the verbose flag. Only the intermediate fallback messages depend
		// on it.
		System.out.println("Could not find situation with name '" + experimentName + "'!");
		return null;
	}

	/**
	 * Stores the given experiment in {@link #getExperiment()}, starts the given {@link IExperiment} in a thread and returns it. If the newly given
	 * experiment differs from the previously set experiment, the {@link #getExperimentListener()} is informed and added to the new experiment.
	 * 
	 * @param newExperiment
	 *            the given new experiment.
	 * @return the started given {@link IExperiment}.
	 */
	private synchronized IExperiment simulateIntern(IExperiment newExperiment) {
		// The old experiment must be read before setExperiment overwrites the field, or the
		// comparison below would always see both as equal.
		IExperiment oldExperiment = getExperiment();
		setExperiment(newExperiment);

		// Skipped when the same experiment is passed again, so the listener is never added twice.
		// The listener is registered only afterwards and would otherwise miss the initial current
		// simulation. The synthetic event, with null as the previous simulation, delivers it.
		if (oldExperiment != newExperiment && getExperimentListener() != null) {
			// inform the experiment listener about the new experiment with new current simulation
			if (newExperiment.getCurrentSimulation() != null)
				getExperimentListener().currentSimulationChanged(
						new ExperimentCurrentSimulationChangedEvent(newExperiment, null, newExperiment.getCurrentSimulation()));
			newExperiment.addExperimentListener(_experimentListener);
		}
		// Started after the listener is attached so the listener receives every event from the
		// run. A repeated call with the same experiment starts it again.
		newExperiment.startInThread();
		return newExperiment;
	}

}
