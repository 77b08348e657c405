/*
 * Defines the two functions allowed only in an experiment's simulation action, and the function
 * list such actions are compiled against. At compile time, each declaration's createFunction
 * checks that the create arguments are ExperimentFunctionArgs and throws ModelCompilingException
 * otherwise. At run time, the built function casts the execute arguments to ExperimentFunctionArgs
 * and calls createSimulation or simulate on the experiment they carry.
 * getExperimentFunctionDeclarationList builds, lazily and once, a list of all library function
 * declarations followed by these two.
 */
package de.daltalia.ki.mas.sim.experiment;

import de.daltalia.ki.mas.basics.action.AbstractFunctionAction;
import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationList;
import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationListManager;
import de.daltalia.ki.mas.basics.functionDeclaration.list.IFunctionDeclarationList;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.simulation.ISimulation;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;
import de.daltalia.ki.mas.sim.simulation.SimulationDeclarationType;
import de.daltalia.ki.mas.sim.simulation.SimulationType;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The functions only the simulation action of an experiment can use:
 * <code>Simulation CreateSimulation(SimulationDeclaration)</code> creates a run of a simulation
 * declaration with its situation at time 0, <code>Void Simulate(Simulation)</code> runs it to its
 * end as the current simulation of the experiment.
 */
public final class ExperimentFunctionDeclarationFactory {

	private ExperimentFunctionDeclarationFactory() {
	}

	/**
	 * Returns SimulationType and takes one parameter of SimulationDeclarationType; the trailing
	 * false is passed to the base declaration as given.
	 */
	public static final ISpecificFunctionDeclaration CREATE_SIMULATION_FUNCTION_DECLARATION = new AbstractSpecificFunctionArgsDeclaration("CreateSimulation",
			SimulationType.getInstance(), CollectionsHelper.createList(SimulationDeclarationType.getInstance()), false) {
		{
			setDocumentation("Creates a run of the simulation declaration, with its situation at time 0.");
		}

		public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
			checkExperiment(createFunctionArgs, getName());
			// Index 0 is the compiled argument expression; it is kept here and evaluated only when
			// the returned function executes.
			final IFunction simulationDeclarationFunction = functions.getFunction(0);
			return new AbstractFunction() {

				public String getName() {
					return "CreateSimulation(" + simulationDeclarationFunction.getName() + ")";
				}

				public Object execute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// The argument is evaluated on every execute, and each execute calls
					// createSimulation again, so CreateSimulation(s) reached twice yields two
					// runs.
					final ISimulationDeclaration simulationDeclaration = (ISimulationDeclaration) simulationDeclarationFunction.execute(executeFunctionArgs);
					try {
						return ((ExperimentFunctionArgs) executeFunctionArgs).getExperiment().createSimulation(simulationDeclaration);
					} catch (ModelCompilingException exception) {
						throw new SimulationRuntimeException(exception);
					}
				}
			};
		}
	};

	/**
	 * Returns Void and takes one Simulation parameter; it is built as an AbstractFunctionAction,
	 * whose act returns nothing.
	 */
	public static final ISpecificFunctionDeclaration SIMULATE_FUNCTION_DECLARATION = new AbstractSpecificFunctionArgsDeclaration("Simulate",
			VoidType.getInstance(), CollectionsHelper.createList(SimulationType.getInstance()), false) {
		{
			setDocumentation("Runs the simulation to its end as the current simulation of the experiment.");
		}

		// The same compile-time check as CreateSimulation, so using Simulate outside an experiment
		// action fails with "Simulate can only be used in the simulation action of an experiment."
		public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
			checkExperiment(createFunctionArgs, getName());
			// Keeps the compiled argument; the simulation it yields is obtained on each act.
			final IFunction simulationFunction = functions.getFunction(0);
			return new AbstractFunctionAction() {

				public String getName() {
					return "Simulate(" + simulationFunction.getName() + ")";
				}

				// Evaluates the argument, casts the result to ISimulation and passes it to the
				// experiment's simulate, which the class documentation describes as running it to
				// its end as the current simulation.
				public void act(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					((ExperimentFunctionArgs) executeFunctionArgs).getExperiment().simulate((ISimulation) simulationFunction.execute(executeFunctionArgs));
				}
			};
		}
	};

	/**
	 * The message starts with the function name, e.g. "CreateSimulation can only be used in the
	 * simulation action of an experiment."
	 */
	private static void checkExperiment(ICreateFunctionArgs createFunctionArgs, String name) throws ModelCompilingException {
		if (!(createFunctionArgs instanceof ExperimentFunctionArgs)) {
			throw new ModelCompilingException(name + " can only be used in the simulation action of an experiment.");
		}
	}

	/**
	 * Fixed order, CreateSimulation then Simulate; Arrays.asList returns a fixed-size list.
	 */
	public static List getFunctionDeclarations() {
		return Arrays.asList(new Object[] { CREATE_SIMULATION_FUNCTION_DECLARATION, SIMULATE_FUNCTION_DECLARATION });
	}

	/**
	 * Cache filled on the first call to the synchronized getter, which guards it with the class
	 * lock.
	 */
	private static IFunctionDeclarationList _experimentFunctionDeclarationList = null;

	/**
	 * @return the functions of the library and the experiment functions, for simulation actions
	 */
	public static synchronized IFunctionDeclarationList getExperimentFunctionDeclarationList() {
		// After the first call, the cached list is returned as is; it holds the library
		// declarations present at that moment.
		if (_experimentFunctionDeclarationList == null) {
			final FunctionDeclarationList functionDeclarationList = new FunctionDeclarationList();
			// Library declarations are added first, then the two experiment functions, so both
			// kinds appear in one list.
			for (Iterator it = FunctionDeclarationListManager.getAllFunctionDeclarationList().iterator(); it.hasNext();) {
				functionDeclarationList.add(it.next());
			}
			for (Iterator it = getFunctionDeclarations().iterator(); it.hasNext();) {
				functionDeclarationList.add(it.next());
			}
			_experimentFunctionDeclarationList = functionDeclarationList;
		}
		return _experimentFunctionDeclarationList;
	}
}
