/*
 * Builds a whole model in memory in setUp, runs it through SeSAmSimulationRunner and checks what
 * the finished simulation left behind. setUp wires the world class, agent class, situation,
 * simulation and experiment into the one declaration that each test hands to a runner. The static
 * helpers build the function-call trees for increments, variable reads, constants and comparisons.
 * A CountingListener set on the runner follows the experiment to its current simulation, and from
 * there to its situation, counting starts, resets, ticks and finishes. After simulate returns,
 * each test blocks in waitFor until the experiment is finished or finished with errors, and only
 * then asserts; tearDown clears the declaration.
 */
package de.daltalia.ki.mas.application;

import de.daltalia.ki.mas.basics.function.number.FunctionDeclarationNumberFactory;
import de.daltalia.ki.mas.basics.function.variable.FunctionDeclarationVariableFactory;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.GenericVariableClassDeclarationType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.ActionActivityGraphLeafDeclarationFactory;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActionActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.behaviour.reasoning.IActivityReasoningEngineDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphRuleDeclaration;
import de.daltalia.ki.mas.entity.body.IBody;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.world.IWorldInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.VariableClassDeclarationFactory;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.ISeSAmModelDeclaration;
import de.daltalia.ki.mas.model.ISimulationElementsDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SeSAmDeclarationFactory;
import de.daltalia.ki.mas.sim.experiment.ExperimentCurrentSimulationChangedEvent;
import de.daltalia.ki.mas.sim.experiment.ExperimentFunctionDeclarationFactory;
import de.daltalia.ki.mas.sim.experiment.ExperimentListener;
import de.daltalia.ki.mas.sim.experiment.IExperiment;
import de.daltalia.ki.mas.sim.experiment.IExperimentDeclaration;
import de.daltalia.ki.mas.sim.simulation.ISimulation;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;
import de.daltalia.ki.mas.sim.simulation.SimulationDeclarationType;
import de.daltalia.ki.mas.sim.simulation.SimulationEvent;
import de.daltalia.ki.mas.sim.simulation.SimulationListener;
import de.daltalia.ki.mas.sim.simulation.StartPauseFinishEvent;
import de.daltalia.ki.mas.sim.simulation.StartPauseFinishListener;
import de.daltalia.ki.mas.sim.situation.ISituationDeclaration;
import de.daltalia.ki.mas.sim.situation.SituationDeclarationFactory;
import de.daltalia.ki.mas.sim.situation.SituationEvent;
import de.daltalia.ki.mas.sim.situation.SituationListener;
import de.daltalia.ki.mas.xml.XMLWriter;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;

import junit.framework.TestCase;

/**
 * Runs a model built in code through {@link SeSAmSimulationRunner}: a world counting the ticks and
 * three agents whose activity graph moves from "Grow" (x := x + 1) to "Rest" (y := y + 1) once
 * x > 2; the simulation ends after 10 ticks, the experiment runs it with
 * Simulate(CreateSimulation(simulation)).
 */
public final class TestSeSAmSimulationRunner extends TestCase {

	/**
	 * Number of ticks the simulation runs: the end condition ticks > TICKS - 0.5 first holds when
	 * the world has counted 10, and the tests expect 10 tick events and a final duration of 10.
	 */
	private static final int TICKS = 10;

	/**
	 * Number of agent instances put into the world; the first test checks the world holds exactly
	 * this many objects.
	 */
	private static final int AGENTS = 3;

	/**
	 * Built fresh in setUp for each test and cleared in tearDown; tests may add to it before
	 * handing it to a runner.
	 */
	private ISeSAmDeclaration _seSAmDeclaration;

	/**
	 * Agent variable incremented by Grow, kept so the tests can read each agent's value after the
	 * run.
	 */
	private IBodyVariableClassDeclaration _x;

	/**
	 * Agent variable incremented by Rest, read the same way as _x.
	 */
	private IBodyVariableClassDeclaration _y;

	/** Listens the way SeSAmCmd does: moves to the current simulation and counts its events. */
	private final class CountingListener implements ExperimentListener, StartPauseFinishListener, SimulationListener, SituationListener {

		/**
		 * Read by the tests after waitFor; _lastTick keeps the duration reported by the latest
		 * tick event, so after a full run it equals TICKS.
		 */
		int _started, _reseted, _ticks, _finished, _lastTick;

		/**
		 * Exception carried by the latest finish of a simulation, or null when it finished
		 * cleanly; it is stored before the rethrow so the test can still read it.
		 */
		Throwable _exception;

		/**
		 * The listener itself, held in a field so that every add and remove call passes the same
		 * reference.
		 */
		private final StartPauseFinishListener _simulationListener = this;

		/**
		 * Moves the start/pause/finish and simulation listeners from the old current simulation to
		 * the new one, so only events of the simulation being run are counted.
		 */
		public void currentSimulationChanged(ExperimentCurrentSimulationChangedEvent event) {
			// On the first change there is no previous simulation to detach from.
			if (event.getOldSimulation() != null) {
				event.getOldSimulation().removeStartPauseFinishListener(_simulationListener);
				event.getOldSimulation().removeSimulationListener(this);
			}
			event.getNewSimulation().addStartPauseFinishListener(_simulationListener);
			event.getNewSimulation().addSimulationListener(this);
		}

		/**
		 * Events from sources other than a simulation are ignored; for a simulation, the start is
		 * counted and the listener subscribes to its situation, which is what makes nextTimeStep
		 * receive tick events.
		 */
		public void started(StartPauseFinishEvent event) {
			if (event.getSource() instanceof ISimulation) {
				_started++;
				((ISimulation) event.getSource()).getSituation().addSituationListener(this);
			}
		}

		public void paused(StartPauseFinishEvent event) {
		}

		/**
		 * Counts finishes of simulations only, keeping their exception; a non-null exception is
		 * rethrown wrapped in a RuntimeException.
		 */
		public void finished(StartPauseFinishEvent event) {
			if (event.getSource() instanceof ISimulation) {
				_finished++;
				_exception = event.getException();
				if (_exception != null) {
					// as SeSAmCmd does
					throw new RuntimeException(_exception);
				}
			}
		}

		/**
		 * One reset per simulation run; the first test expects exactly one.
		 */
		public void reseted(SimulationEvent event) {
			_reseted++;
		}

		/**
		 * Receives events only after started has subscribed to the situation; each call counts one
		 * tick and records the duration reported.
		 */
		public void nextTimeStep(SituationEvent event) {
			_ticks++;
			_lastTick = event.getTimeDurationInTicks();
		}
	}

	/**
	 * Builds the model bottom up: classes with their variables and graphs, then a world instance
	 * holding AGENTS agents, the situation Start on that world, the simulation Ten ticks on that
	 * situation, and an experiment whose action simulates it.
	 */
	protected void setUp() {
		_seSAmDeclaration = SeSAmDeclarationFactory.createSeSAmDeclaration(false);
		final ISeSAmModelDeclaration model = _seSAmDeclaration.getSeSAmModelDeclaration();

		final IWorldClassDeclaration worldClass = model.getWorldClassDeclarationListAndFactory().createWorldClassDeclaration();
		model.getWorldClassDeclarationListAndFactory().getDeclarationList().add(worldClass);
		final IBodyVariableClassDeclaration ticks = addVariable(worldClass, "ticks");
		final IActivityGraphDeclaration worldGraph = getGraph(worldClass);
		// The world's graph goes from its entry to Count, so the world adds one to ticks on each
		// time step; the simulation's end condition reads this variable.
		worldGraph.addActivityGraphEdgeDeclaration(worldGraph.getEntryActivityGraphLeafDeclaration(), addIncrementActivity(worldGraph, "Count", ticks));

		final IAgentClassDeclaration agentClass = model.getAgentClassDeclarationListAndFactory().getAgentClassDeclarationFactory().createAgentClassDeclaration();
		model.getAgentClassDeclarationListAndFactory().getDeclarationList().add(agentClass);
		_x = addVariable(agentClass, "x");
		_y = addVariable(agentClass, "y");
		final IActivityGraphDeclaration graph = getGraph(agentClass);
		final IActionActivityGraphLeafDeclaration grow = addIncrementActivity(graph, "Grow", _x);
		final IActionActivityGraphLeafDeclaration rest = addIncrementActivity(graph, "Rest", _y);
		// Entry leads to Grow, and the edge Grow to Rest carries the condition x > 2 set below;
		// Rest has no outgoing edge, so once reached the agent stays there.
		graph.addActivityGraphEdgeDeclaration(graph.getEntryActivityGraphLeafDeclaration(), grow);
		final IActivityGraphRuleDeclaration rule = graph.addActivityGraphEdgeDeclaration(grow, rest);
		rule.getConditionFunctionCallDeclaration().setFunctionCallInternDeclaration(greater(_x, 2));

		final IWorldInstanceDeclaration world = worldClass.createWorldInstanceDeclaration();
		// Each pass adds another instance of the same agent class to the world instance.
		for (int i = 0; i < AGENTS; i++) {
			world.getObjectInstanceDeclarationList().add(agentClass.createAgentInstanceDeclaration());
		}
		final ISimulationElementsDeclaration elements = model.getSimulationElementsDeclaration();
		// The situation starts from the world instance declared above.
		final ISituationDeclaration situation = SituationDeclarationFactory.createSituationDeclaration(world);
		situation.setName("Start");
		elements.getSituationDeclarationListAndFactory().getDeclarationList().add(situation);
		// The simulation is created on the Start situation, whose name simulate("Empty") in the
		// last test does not match.
		final ISimulationDeclaration simulation = elements.getSimulationDeclarationListAndFactory().getSimulationDeclarationFactory().createSimulationDeclaration(situation);
		simulation.setName("Ten ticks");
		// End condition ticks > TICKS - 0.5: with TICKS = 10 it fails at ticks = 9 (9 > 9.5) and
		// first holds at ticks = 10, keeping the comparison off the integer boundary.
		simulation.getEndFunctionDeclarationListAndFactory().getDeclarationList().add(
				FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration(greater(ticks, TICKS - 0.5)));
		elements.getSimulationDeclarationListAndFactory().getDeclarationList().add(simulation);
		final IExperimentDeclaration experiment = elements.getExperimentDeclarationListAndFactory().getExperimentDeclarationFactory().createExperimentDeclaration();
		experiment.setName("Experiment");
		// Builds the nested call Simulate(CreateSimulation(simulation)): the innermost atomic call
		// holds the simulation declaration as a constant of SimulationDeclarationType,
		// CreateSimulation takes it and Simulate takes the result.
		experiment.getSimulationActionFunctionCallDeclaration().setFunctionCallInternDeclaration(FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null,
				ExperimentFunctionDeclarationFactory.SIMULATE_FUNCTION_DECLARATION, CollectionsHelper.createList(FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null,
						ExperimentFunctionDeclarationFactory.CREATE_SIMULATION_FUNCTION_DECLARATION, CollectionsHelper.createList(
								FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, SimulationDeclarationType.getInstance(), simulation))))));
		elements.getExperimentDeclarationListAndFactory().getDeclarationList().add(experiment);
	}

	/**
	 * Clears the declaration built in setUp; a runner that loaded its own model must be cleared by
	 * its test.
	 */
	protected void tearDown() {
		_seSAmDeclaration.clear();
	}

	/**
	 * Returns the root activity graph of the class's first reasoning engine, creating an engine
	 * when the list is empty; setUp also passes the world class here, which compiles only because
	 * a world class declaration is an agent class declaration.
	 */
	private static IActivityGraphDeclaration getGraph(IAgentClassDeclaration agentClass) {
		return ((IActivityReasoningEngineDeclaration) agentClass.getReasoningEngineDeclarationListAndFactory().getFirstDeclarationOrCreateNewIfEmpty()).getRootActivityGraphDeclaration();
	}

	/**
	 * Declares a writeable double variable with default 0 and adds its body variable to the
	 * class's body; the returned body variable is the handle get, greater and value work with.
	 */
	public static IBodyVariableClassDeclaration addVariable(IAgentClassDeclaration agentClass, String name) {
		final IVariableClassDeclaration variable = VariableClassDeclarationFactory.getInstance().createVariableClassDeclaration(DoubleType.getInstance());
		variable.setName(name);
		variable.setWriteable(true);
		variable.getDefaultValueFunctionCallDeclaration().setFunctionCallInternDeclaration(constant(0));
		final IBodyVariableClassDeclaration bodyVariable = variable.createBodyVariableClassDeclaration();
		agentClass.getBodyClassDeclaration().getBodyVariableClassDeclarationListAndFactory().getBodyVariableClassDeclarationList().add(bodyVariable);
		return bodyVariable;
	}

	/** An activity with the action variable := variable + 1. */
	public static IActionActivityGraphLeafDeclaration addIncrementActivity(IActivityGraphDeclaration graph, String name, IBodyVariableClassDeclaration variable) {
		final IActionActivityGraphLeafDeclaration activity = ActionActivityGraphLeafDeclarationFactory.createActionActivityGraphLeafDeclaration(graph);
		activity.setName(name);
		// The same specific variable type appears in SetVariable's signature and as the type of
		// the atomic argument that carries the variable, so declaration and argument match.
		final ISpecificType setType = GenericVariableClassDeclarationType.getInstance(false, true).createSpecificVariableType(DoubleType.getInstance());
		// plus computes variable + 1 from a read of the variable and the constant 1.
		final IFunctionCallInternDeclaration plus = FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null,
				FunctionDeclarationNumberFactory.PLUS_FUNCTION_DECLARATION, CollectionsHelper.createList(get(variable), constant(1)));
		// The action is SetVariable(variable, plus) with a Void result and inputs (setType,
		// Double), appended to the activity's action list.
		activity.getFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList().add(FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration(
				FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null,
						FunctionDeclarationVariableFactory.SET_VARIABLE_GENERIC_FUNCTION_DECLARATION.createFunctionDeclaration(VoidType.getInstance(), CollectionsHelper.createIterator(setType, DoubleType.getInstance())),
						CollectionsHelper.createList(FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, setType, variable), plus))));
		// Registers the activity as a graph node; Grow is added first, which is how
		// testSimulateByNameEndsWithErrors finds it at index 0.
		graph.addActivityGraphNodeDeclaration(activity);
		return activity;
	}

	/**
	 * Builds GetVariable(variable) returning a double; as in the increment, one specific type
	 * serves both as signature input and as the atomic argument's type.
	 */
	public static IFunctionCallInternDeclaration get(IBodyVariableClassDeclaration variable) {
		final ISpecificType getType = GenericVariableClassDeclarationType.getInstance(false, false).createSpecificVariableType(DoubleType.getInstance());
		return FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null,
				FunctionDeclarationVariableFactory.GET_VARIABLE_GENERIC_FUNCTION_DECLARATION.createFunctionDeclaration(DoubleType.getInstance(), CollectionsHelper.createIterator(getType)),
				CollectionsHelper.createList(FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, getType, variable)));
	}

	/**
	 * An atomic call holding the value boxed as a Double of DoubleType.
	 */
	public static IFunctionCallInternDeclaration constant(double value) {
		return FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, DoubleType.getInstance(), Double.valueOf(value));
	}

	/**
	 * Builds Greater(GetVariable(variable), value), used for the rule condition and the
	 * simulation's end condition.
	 */
	public static IFunctionCallInternDeclaration greater(IBodyVariableClassDeclaration variable, double value) {
		return FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null,
				FunctionDeclarationNumberFactory.GREATER_FUNCTION_DECLARATION, CollectionsHelper.createList(get(variable), constant(value)));
	}

	/**
	 * Waits while holding the experiment's monitor, waking at least once a second to recheck its
	 * state; a notify on the experiment ends a wait early, and after 60 seconds the assertion
	 * fails the test instead of letting it hang.
	 */
	private static void waitFor(IExperiment experiment) throws InterruptedException {
		final long deadline = System.currentTimeMillis() + 60000;
		synchronized (experiment) {
			while (!experiment.isFinished() && !experiment.isFinishedWithErrors()) {
				assertTrue("The experiment does not end", System.currentTimeMillis() < deadline);
				experiment.wait(1000);
			}
		}
	}

	/**
	 * Reads the body variable's current value and widens whatever Number it holds to double.
	 */
	private static double value(IObject object, IBodyVariableClassDeclaration variable) throws Exception {
		final IBody body = object.getBody();
		return ((Number) body.getBodyVariable(variable).getValue()).doubleValue();
	}

	/**
	 * The first experiment runs its simulation to its end: the listeners hear every tick, the
	 * agents first grow until x > 2 (three ticks), then rest for the other seven.
	 */
	public void testSimulateRunsExperimentToItsEnd() throws Exception {
		final SeSAmSimulationRunner runner = new SeSAmSimulationRunner(_seSAmDeclaration);
		runner.setVerbose(false);
		final CountingListener listener = new CountingListener();
		runner.setExperimentListener(listener);
		final IExperiment experiment = runner.simulate();
		// The run can still be going when simulate returns, so every assertion waits for its end.
		waitFor(experiment);
		assertFalse(experiment.isFinishedWithErrors());
		// One start, one reset and one finish show that exactly one simulation ran, and the tick
		// counters show every one of its 10 time steps was heard.
		assertEquals(1, listener._started);
		assertEquals(1, listener._reseted);
		assertEquals(TICKS, listener._ticks);
		assertEquals(TICKS, listener._lastTick);
		assertEquals(1, listener._finished);
		assertEquals(TICKS, experiment.getCurrentSimulation().getSituation().getTimeDurationInTicks());
		assertEquals(AGENTS, experiment.getCurrentSimulation().getSituation().getWorld().getObjectCount(false, false));
		for (Iterator it = experiment.getCurrentSimulation().getSituation().getWorld().getAllObjects(false, false); it.hasNext();) {
			final IObject agent = (IObject) it.next();
			// Worked values: Grow runs while x <= 2, so x = 3 after three ticks; Rest runs on the
			// remaining 10 - 3 = 7 ticks, giving y = 7; the values are whole numbers, so a zero
			// delta holds.
			assertEquals(3.0, value(agent, _x), 0.0);
			assertEquals(TICKS - 3.0, value(agent, _y), 0.0);
		}
	}

	/**
	 * The model file keeps the experiment's action Simulate(CreateSimulation(...)); read back, it
	 * runs the simulation.
	 */
	public void testExperimentActionReadsBackAndRuns() throws Exception {
		// Writes the model as XML into memory and loads it into a runner created without a
		// declaration, so the experiment and its action come from the text alone.
		final StringWriter writer = new StringWriter();
		XMLWriter.writeModel(writer, _seSAmDeclaration.getSeSAmModelDeclaration());
		final SeSAmSimulationRunner runner = new SeSAmSimulationRunner();
		runner.setVerbose(false);
		runner.loadModelStream(new StringReader(writer.toString()));
		final IExperiment experiment = runner.simulate();
		waitFor(experiment);
		assertFalse(experiment.isFinishedWithErrors());
		assertEquals(TICKS, experiment.getCurrentSimulation().getSituation().getTimeDurationInTicks());
		// This runner loaded its own declaration, which tearDown does not reach, so it is cleared
		// here.
		runner.clear();
	}

	/**
	 * Simulating by name finds the simulation when no experiment has the name; an action that
	 * does not compile ends it, when the agents first act, as finished with errors.
	 */
	public void testSimulateByNameEndsWithErrors() throws Exception {
		// The agent class is the only one in the list, and its first graph node is Grow, added
		// before Rest.
		final IAgentClassDeclaration agentClass = (IAgentClassDeclaration) _seSAmDeclaration.getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getDeclarationList().get(0);
		final IActionActivityGraphLeafDeclaration grow = (IActionActivityGraphLeafDeclaration) getGraph(agentClass).getActivityGraphNodeDeclarationList().get(0);
		// Appends to Grow a call declaration made from the Void type with no function inside; the
		// assertions below expect the run to end with errors because of it.
		grow.getFunctionActionCallDeclarationListAndFactory().getFunctionActionCallDeclarationList().add(
				FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration(VoidType.getInstance()));
		final SeSAmSimulationRunner runner = new SeSAmSimulationRunner(_seSAmDeclaration);
		runner.setVerbose(false);
		final CountingListener listener = new CountingListener();
		runner.setExperimentListener(listener);
		// The name given is that of the simulation, not of an experiment; the returned
		// experiment's current simulation is checked before the run ends.
		final IExperiment experiment = runner.simulate("Ten ticks");
		assertEquals("Ten ticks", experiment.getCurrentSimulation().getName());
		waitFor(experiment);
		assertTrue(experiment.isFinishedWithErrors());
		assertEquals(1, listener._finished);
		assertNotNull(listener._exception);
		// No tick reaches the listener: the run fails before any time step is reported.
		assertEquals(0, listener._ticks);
	}

	/**
	 * A situation without world cannot be run; it leaves no experiment among the started ones.
	 */
	public void testExperimentThatCannotBeCreatedIsNotListed() throws Exception {
		// The situation is created with a null world.
		final ISituationDeclaration situation = SituationDeclarationFactory.createSituationDeclaration(null);
		situation.setName("Empty");
		_seSAmDeclaration.getSeSAmModelDeclaration().getSimulationElementsDeclaration().getSituationDeclarationListAndFactory().getDeclarationList().add(situation);
		// simulate must throw ModelCompilingException; reaching fail() means it returned normally.
		try {
			new SeSAmSimulationRunner(_seSAmDeclaration).simulate("Empty");
			fail();
		} catch (ModelCompilingException expected) {
		}
		// The failed attempt left no experiment in the declaration's experiment list.
		assertEquals(0, _seSAmDeclaration.getExperimentListAndFactory().getExperimentList().size());
	}
}
