/*
 * Builds activity agent classes in code, runs them, and checks the outcome step by step. The first
 * test reads the agent's body variables after each step and compares them with a table of expected
 * values. The second attaches a logger to a simulation and searches its text output for the
 * expected events. Both tests store the agent class in a shared field that addVariable and
 * tearDown use, so each test must assign it before any helper call.
 */
package de.daltalia.ki.mas.behaviour.reasoning;

import de.daltalia.ki.mas.application.TestSeSAmSimulationRunner;
import de.daltalia.ki.mas.basics.function.number.FunctionDeclarationNumberFactory;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.ActivityGraphComposedNodeDeclarationFactory;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.DecisionGraphLeafDeclarationFactory;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActionActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphComposedNodeDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IDecisionGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.rule.ActivityGraphRuleDeclarationFactory;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphEdgeDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphRuleDeclaration;
import de.daltalia.ki.mas.behaviour.rule.OtherwiseActivityEdgeDeclarationFactory;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.object.world.IWorldInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.ActivityAgentClassDeclarationFactory;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.ActivityWorldClassDeclarationFactory;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.sim.logging.StreamOutputLogger;
import de.daltalia.ki.mas.sim.simulation.ISimulation;
import de.daltalia.ki.mas.sim.simulation.SimulationDeclarationFactory;
import de.daltalia.ki.mas.sim.situation.ISituation;
import de.daltalia.ki.mas.sim.situation.SituationDeclarationFactory;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.io.PrintWriter;
import java.io.StringWriter;

import junit.framework.TestCase;

/**
 * An agent runs an activity graph with a decision, a composed node and an emergency rule; the event
 * log of a run hears what it does.
 */
public final class TestActivityReasoningEngine extends TestCase {

	/**
	 * Agent class of the running test; addVariable adds variables to it and tearDown removes it,
	 * so it must be set before either of them runs.
	 */
	private IAgentClassDeclaration _agentClass;

	/**
	 * Entry -> decision (a rule that never holds, otherwise) -> composed node, whose inner graph
	 * runs "Inner" (x := x + 1) until x > 1 and then leaves it -> "After" (y := y + 1); the
	 * emergency rule y > 2 leads to "Stop" (z := z + 1) from wherever the agent is, in every step it
	 * holds.
	 */
	public void testDecisionComposedNodeAndEmergencyRule() throws Exception {
		_agentClass = ActivityAgentClassDeclarationFactory.createActivityAgentClassDeclaration();
		final IBodyVariableClassDeclaration x = addVariable("x");
		final IBodyVariableClassDeclaration y = addVariable("y");
		final IBodyVariableClassDeclaration z = addVariable("z");
		// The class's first reasoning engine declaration is fetched, or created when the list is
		// empty. It is cast to the activity kind to reach the root graph that every node below
		// goes into.
		final IActivityGraphDeclaration graph = ((IActivityReasoningEngineDeclaration) _agentClass.getReasoningEngineDeclarationListAndFactory().getFirstDeclarationOrCreateNewIfEmpty()).getRootActivityGraphDeclaration();

		final IDecisionGraphLeafDeclaration decision = DecisionGraphLeafDeclarationFactory.createDecisionActivityGraphLeafDeclaration(graph);
		graph.addActivityGraphNodeDeclaration(decision);
		graph.addActivityGraphEdgeDeclaration(graph.getEntryActivityGraphLeafDeclaration(), decision);
		final IActionActivityGraphLeafDeclaration never = TestSeSAmSimulationRunner.addIncrementActivity(graph, "Never", z);
		// The edge to Never gets the constant false as its condition, so the decision always falls
		// through to the otherwise edge. Never and Stop both raise z, so any rise of z before tick
		// 6 would show that the wrong edge was taken.
		graph.addActivityGraphEdgeDeclaration(decision, never).getConditionFunctionCallDeclaration().setFunctionCallInternDeclaration(
				FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null, BooleanType.getInstance(), Boolean.FALSE));
		final IActivityGraphComposedNodeDeclaration composed = ActivityGraphComposedNodeDeclarationFactory.createActivityGraphComposedNodeDeclaration();
		graph.addActivityGraphNodeDeclaration(composed);
		// The otherwise edge is wired by hand, with both ends set before it is added to the graph.
		// The two-argument add calls elsewhere create and connect an edge in one step.
		final IActivityGraphEdgeDeclaration otherwise = OtherwiseActivityEdgeDeclarationFactory.getInstance().createActivityGraphEdgeDeclaration();
		otherwise.setFromActivityGraphNodeDeclaration(decision);
		otherwise.setToActivityGraphNodeDeclaration(composed);
		graph.addActivityGraphEdgeDeclaration(otherwise);

		// The composed node owns an inner graph with its own entry and exit leaves. Reaching that
		// exit hands control back to the outer graph, which then follows the edge to After.
		final IActivityGraphDeclaration inner = composed.getInnerActivityGraphDeclaration();
		final IActionActivityGraphLeafDeclaration innerActivity = TestSeSAmSimulationRunner.addIncrementActivity(inner, "Inner", x);
		inner.addActivityGraphEdgeDeclaration(inner.getEntryActivityGraphLeafDeclaration(), innerActivity);
		// Inner repeats while x <= 1. After tick 1 x is 1, so tick 2 runs Inner again (x = 2), and
		// only in tick 3 does x > 1 let the inner graph exit.
		inner.addActivityGraphEdgeDeclaration(innerActivity, inner.getExitActivityGraphLeafDeclaration()).getConditionFunctionCallDeclaration().setFunctionCallInternDeclaration(TestSeSAmSimulationRunner.greater(x, 1));

		graph.addActivityGraphEdgeDeclaration(composed, TestSeSAmSimulationRunner.addIncrementActivity(graph, "After", y));
		// The rule gets a target but no source node and is checked in every step whatever the
		// current activity. Once y > 2 it leads to Stop in each step.
		final IActivityGraphRuleDeclaration emergencyRule = ActivityGraphRuleDeclarationFactory.createActivityGraphRuleDeclaration();
		emergencyRule.setToActivityGraphNodeDeclaration(TestSeSAmSimulationRunner.addIncrementActivity(graph, "Stop", z));
		emergencyRule.getConditionFunctionCallDeclaration().setFunctionCallInternDeclaration(TestSeSAmSimulationRunner.greater(y, 2));
		graph.addEmergencyRuleDeclaration(emergencyRule);

		final IWorldInstanceDeclaration world = ActivityWorldClassDeclarationFactory.createActivityWorldClassDeclaration().createWorldInstanceDeclaration();
		world.getObjectInstanceDeclarationList().add(_agentClass.createAgentInstanceDeclaration());
		final ISituation situation = SituationDeclarationFactory.createSituationDeclaration(world).createSituation();
		// The agent is looked up only after reset, which comes before the first step.
		situation.reset();
		// The world holds a single agent instance, so the first object the iterator yields is that
		// agent.
		final IObject agent = (IObject) situation.getWorld().getAllObjects(false, false).next();
		// Rows are ticks 1 to 7 and columns are x, y, z. Ticks 1 and 2 run Inner (x = 1, 2). Tick
		// 3 leaves the composed node and runs After (y = 1), and ticks 4 and 5 run After again (y
		// = 2, 3). In tick 6 y = 3 > 2, so the emergency rule switches to Stop (z = 1), and tick 7
		// fires it again (z = 2).
		final double[][] expected = { { 1, 0, 0 }, { 2, 0, 0 }, { 2, 1, 0 }, { 2, 2, 0 }, { 2, 3, 0 }, { 2, 3, 1 }, { 2, 3, 2 } };
		for (int tick = 0; tick < expected.length; tick++) {
			situation.step();
			// A delta of 0.0 demands exact equality, which holds here because every value is a sum
			// of whole increments.
			assertEquals("x in tick " + (tick + 1), expected[tick][0], value(agent, x), 0.0);
			assertEquals("y in tick " + (tick + 1), expected[tick][1], value(agent, y), 0.0);
			assertEquals("z in tick " + (tick + 1), expected[tick][2], value(agent, z), 0.0);
		}
		// The situation is removed here; the agent class itself is removed in tearDown.
		situation.remove();
	}

	/**
	 * The event log of a run hears what the agent does: "Grow" (x := x + 1) until x > 1, then
	 * "Rest" (y := y + 1), while its variable n counts the ticks by its next value function.
	 */
	public void testEventLogHearsTheAgent() throws Exception {
		_agentClass = ActivityAgentClassDeclarationFactory.createActivityAgentClassDeclaration();
		final IBodyVariableClassDeclaration x = addVariable("x");
		final IBodyVariableClassDeclaration y = addVariable("y");
		final IBodyVariableClassDeclaration n = addVariable("n");
		// With the switch on, n advances by its own call in each update, apart from any activity.
		// Its log line reads "Updated", while values changed by actions read "Changed".
		n.getVariableClassDeclaration().setHasNextValueFunctionCallDeclaration(true);
		// The next value of n is n + 1, built with the plus function declaration from the get and
		// constant helpers.
		n.getVariableClassDeclaration().getNextValueFunctionCallDeclaration().setFunctionCallInternDeclaration(
				FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null, FunctionDeclarationNumberFactory.PLUS_FUNCTION_DECLARATION,
						CollectionsHelper.createList(TestSeSAmSimulationRunner.get(n), TestSeSAmSimulationRunner.constant(1))));
		final IActivityGraphDeclaration graph = ((IActivityReasoningEngineDeclaration) _agentClass.getReasoningEngineDeclarationListAndFactory().getFirstDeclarationOrCreateNewIfEmpty()).getRootActivityGraphDeclaration();
		final IActionActivityGraphLeafDeclaration grow = TestSeSAmSimulationRunner.addIncrementActivity(graph, "Grow", x);
		graph.addActivityGraphEdgeDeclaration(graph.getEntryActivityGraphLeafDeclaration(), grow);
		// Grow repeats until x > 1. x becomes 1 in tick 1 and 2 in tick 2, so Rest runs first in
		// tick 3 and raises y to 1. Three steps therefore give exactly the changes listed below.
		graph.addActivityGraphEdgeDeclaration(grow, TestSeSAmSimulationRunner.addIncrementActivity(graph, "Rest", y)).getConditionFunctionCallDeclaration().setFunctionCallInternDeclaration(TestSeSAmSimulationRunner.greater(x, 1));

		final IWorldInstanceDeclaration world = ActivityWorldClassDeclarationFactory.createActivityWorldClassDeclaration().createWorldInstanceDeclaration();
		world.getObjectInstanceDeclarationList().add(_agentClass.createAgentInstanceDeclaration());
		final ISimulation simulation = new SimulationDeclarationFactory().createSimulationDeclaration(SituationDeclarationFactory.createSituationDeclaration(world)).createSimulation();
		final StringWriter log = new StringWriter();
		// The logger writes through a PrintWriter into an in-memory StringWriter, so the whole log
		// can be searched as one string after the run.
		final StreamOutputLogger logger = new StreamOutputLogger();
		logger.setPrintWriter(new PrintWriter(log));
		// The logger is attached before reset and the steps, so the events of the three steps
		// reach the log.
		logger.setSimulation(simulation);
		simulation.getSituation().reset();
		final IObject agent = (IObject) simulation.getSituation().getWorld().getAllObjects(false, false).next();
		for (int tick = 0; tick < 3; tick++) {
			simulation.getSituation().step();
		}
		// Passing null detaches the logger from the simulation before the simulation is removed.
		logger.setSimulation(null);
		simulation.remove();

		final String text = log.toString();
		// Value change lines end with the agent's name after "' of '", so this suffix ties each
		// expected change to this agent. For an agent named A it reads "' of 'A'".
		final String by = "' of '" + agent.getName() + "'";
		// Entries are matched with indexOf, so each needs only one occurrence anywhere in the log.
		// Their order is checked only by the assertion after the loop. The last of three updates
		// logs n going from 2.0 to 3.0.
		final String[] expected = { "Object '" + agent.getName() + "' starts update", "Object '" + agent.getName() + "' finished update",
				"Agent '" + agent.getName() + "' starts reasoning", "Agent '" + agent.getName() + "' finished reasoning",
				"Agent '" + agent.getName() + "' starts acting of ", "Agent '" + agent.getName() + "' finished acting",
				"CurrentActivityChanged from: 'Grow' to: 'Rest' by '" + agent.getName() + "'", "CurrentActionChanged from: ",
				"Changed value of variable 'x' from: '0.0' to: '1.0" + by, "Changed value of variable 'x' from: '1.0' to: '2.0" + by,
				"Changed value of variable 'y' from: '0.0' to: '1.0" + by, "Updated value of variable 'n' from: '2.0' to: '3.0" + by };
		for (int i = 0; i < expected.length; i++) {
			assertTrue(expected[i] + " in\n" + text, text.indexOf(expected[i]) >= 0);
		}
		// This is the only order check: x's change from 1.0 to 2.0 (tick 2) must appear before the
		// switch from Grow to Rest (tick 3).
		assertTrue(text, text.indexOf("to: '2.0" + by) < text.indexOf("from: 'Grow' to: 'Rest'"));
	}

	/**
	 * Removes the agent class created by the test that just ran; JUnit calls this after each test,
	 * also when the test fails.
	 */
	protected void tearDown() {
		_agentClass.remove();
	}

	/**
	 * Reads the current value of a body variable and widens any Number to double, so the
	 * assertions compare numbers and not boxed types.
	 */
	private static double value(IObject object, IBodyVariableClassDeclaration variable) throws Exception {
		return ((Number) object.getBody().getBodyVariable(variable).getValue()).doubleValue();
	}

	/**
	 * Delegates with the current agent class, so _agentClass must be assigned before this is
	 * called.
	 */
	private IBodyVariableClassDeclaration addVariable(String name) {
		return TestSeSAmSimulationRunner.addVariable(_agentClass, name);
	}
}
