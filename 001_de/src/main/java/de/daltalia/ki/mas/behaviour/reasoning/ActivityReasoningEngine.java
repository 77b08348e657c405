package de.daltalia.ki.mas.behaviour.reasoning;

import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraph.IActivityGraphLeaf;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActionActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphComposedNodeDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IExitActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphRuleDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphTransitionEdgeDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.entity.object.agent.ActivityAgent;
import de.daltalia.ki.mas.entity.object.agent.IActivityAgent;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.listener.ActivityAgentEvent;
import de.daltalia.ki.mas.sim.listener.AgentActionChangedEvent;
import de.daltalia.ki.mas.sim.listener.CurrentActivityGraphLeafChangedEvent;
import de.daltalia.ki.mas.sim.listener.ObjectListener;
import de.daltalia.ki.mas.sim.simulation.SimulationFunctionArgs;

import java.io.Serializable;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Runs the activity graph of one agent. The agent is always in one leaf. In a step it first
 * reasons: the emergency rules of its graph and of the graphs around it are checked, innermost
 * graph first, then the rules of its leaf in the order they were added, otherwise edges last; the
 * first that holds is taken (exit actions of the old leaf, entry actions of the new one). Then it
 * acts: the actions of its leaf run. If the leaf is an instant activity, the agent reasons and acts
 * again in the same step, until it reaches a leaf that is not instant or no rule holds.
 * <p>
 * Entry and decision leaves are passed at once; a composed node is entered at the entry leaf of
 * its graph and left, by the rules of the composed node, once its exit leaf is reached. In the
 * first step the agent enters the entry leaf of the root graph.
 */
final class ActivityReasoningEngine implements IReasoningEngine, Serializable {

	/** More moves in one step are taken as an endless loop of instant nodes. */
	private static final int MAX_MOVES_PER_STEP = 100000;

	private final IActivityGraphDeclaration _rootActivityGraphDeclaration;

	/** The run-time leaf of each leaf declaration. */
	private final Map _leaves = new IdentityHashMap();

	/** The compiled condition of each rule that has one. */
	private final Map _conditions = new IdentityHashMap();

	/** The leaf the agent is in, null before the first step. */
	private IActivityGraphLeafDeclaration _currentLeafDeclaration = null;

	/**
	 * Leaves entered in the current step, summed over every moveTo call of the step. Reset at each
	 * execute, so the limit applies per step, not per run.
	 */
	private int _moves;

	ActivityReasoningEngine(IActivityReasoningEngineDeclaration activityReasoningEngineDeclaration, IObjectCreateFunctionArgs objectCreateFunctionArgs) throws ModelCompilingException {
		_rootActivityGraphDeclaration = activityReasoningEngineDeclaration.getRootActivityGraphDeclaration();
		// Every leaf and condition of the whole nesting is compiled here. A node added to a graph
		// later has no run-time leaf, so getLeaf returns null for it.
		compile(_rootActivityGraphDeclaration, objectCreateFunctionArgs);
	}

	/**
	 * Recurses into inner graphs. Composed nodes get no run-time leaf of their own, since moveTo
	 * always descends to a leaf.
	 */
	private void compile(IActivityGraphDeclaration activityGraphDeclaration, IObjectCreateFunctionArgs objectCreateFunctionArgs) throws ModelCompilingException {
		for (Iterator it = activityGraphDeclaration.getNodes(); it.hasNext();) {
			final IActivityGraphNodeDeclaration node = (IActivityGraphNodeDeclaration) it.next();
			if (node instanceof IActivityGraphLeafDeclaration) {
				// Keyed by identity, so two declarations that are equal still get a leaf each.
				_leaves.put(node, ((IActivityGraphLeafDeclaration) node).createActivityGraphLeaf(objectCreateFunctionArgs));
			} else if (node instanceof IActivityGraphComposedNodeDeclaration) {
				compile(((IActivityGraphComposedNodeDeclaration) node).getInnerActivityGraphDeclaration(), objectCreateFunctionArgs);
			}
		}
		for (Iterator it = activityGraphDeclaration.getEdges(); it.hasNext();) {
			final Object edge = it.next();
			// Only rules get an entry. Otherwise and documentation edges, and rules with an empty
			// condition, have none, and findTransition takes an edge without an entry as holding.
			if (edge instanceof IActivityGraphRuleDeclaration) {
				final IFunctionCallDeclaration condition = ((IActivityGraphRuleDeclaration) edge).getConditionFunctionCallDeclaration();
				if (condition.getFunctionCallInternDeclaration() != null) {
					_conditions.put(edge, condition.createFunction(objectCreateFunctionArgs));
				}
			}
		}
	}

	/**
	 * @return the run-time leaf the agent is in, null before the first step
	 */
	public IActivityGraphLeaf getCurrentActivityGraphLeaf() {
		return _currentLeafDeclaration == null ? null : getLeaf(_currentLeafDeclaration);
	}

	public void reset(IObjectExecuteFunctionArgs objectExecuteFunctionArgs) {
		// Only the position is cleared; no exit actions run for the leaf left behind. The next
		// execute enters the root entry leaf again.
		_currentLeafDeclaration = null;
	}

	/**
	 * The listener of the run hears the reasoning and acting of the agent, the changes of its
	 * current action and of its leaf.
	 */
	public void execute(IObjectExecuteFunctionArgs objectExecuteFunctionArgs) throws SimulationRuntimeException {
		_moves = 0;
		final ObjectListener objectListener = SimulationFunctionArgs.getObjectListener(objectExecuteFunctionArgs);
		// Null unless a listener is set and the object is an activity agent; it then also serves
		// as the flag for every listener call below.
		final ActivityAgentEvent event = objectListener != null && objectExecuteFunctionArgs.getObject() instanceof IActivityAgent
			? new ActivityAgentEvent((IActivityAgent) objectExecuteFunctionArgs.getObject()) : null;
		if (event != null) {
			objectListener.reasoningStarts(event);
		}
		// In the first step, entering the root entry leaf takes the place of reasoning, so no
		// emergency rules are checked.
		if (_currentLeafDeclaration == null) {
			moveTo(_rootActivityGraphDeclaration.getEntryActivityGraphLeafDeclaration(), objectExecuteFunctionArgs);
		} else {
			reason(objectExecuteFunctionArgs);
		}
		if (event != null) {
			objectListener.reasoningFinished(event);
		}
		// Stops at once in a pseudo leaf where moveTo came to rest with no transition holding,
		// e.g. the exit leaf of the root graph, so no actions run.
		while (true) {
			final IActivityGraphLeaf leaf = getLeaf(_currentLeafDeclaration);
			if (!(_currentLeafDeclaration instanceof IActionActivityGraphLeafDeclaration)) {
				break;
			}
			act(leaf, objectExecuteFunctionArgs, objectListener, event);
			// Read from the run-time leaf after it acted.
			if (!leaf.isInstantly()) {
				break;
			}
			if (event != null) {
				objectListener.reasoningStarts(event);
			}
			final boolean moved = reason(objectExecuteFunctionArgs);
			if (event != null) {
				objectListener.reasoningFinished(event);
			}
			// Staying in an instant leaf ends the step, so its actions ran once. Moving on to
			// another instant leaf repeats the loop, bounded only by the move limit.
			if (!moved) {
				break;
			}
		}
	}

	/**
	 * Runs the actions of the leaf; they become the current action of the agent.
	 */
	private static void act(IActivityGraphLeaf leaf, IObjectExecuteFunctionArgs objectExecuteFunctionArgs, ObjectListener objectListener, ActivityAgentEvent event)
			throws SimulationRuntimeException {
		final IFunction action = leaf.getAction();
		// The current action is only set on ActivityAgent objects. The leaf still acts for other
		// objects.
		if (action != null && objectExecuteFunctionArgs.getObject() instanceof ActivityAgent) {
			final ActivityAgent agent = (ActivityAgent) objectExecuteFunctionArgs.getObject();
			final IFunction oldAction = agent.getCurrentAction();
			agent.setCurrentAction(action);
			// No event when the agent had no action before, or the action stays the same.
			if (event != null && oldAction != null && oldAction != action) {
				objectListener.currentActionChanged(new AgentActionChangedEvent(agent, oldAction, action));
			}
		}
		// Acting events only when the leaf has an action; leaf.act runs either way.
		final boolean acting = event != null && action != null;
		if (acting) {
			objectListener.actingStarts(event);
		}
		leaf.act(objectExecuteFunctionArgs);
		if (acting) {
			objectListener.actingFinished(event);
		}
	}

	/**
	 * Takes the first emergency rule or rule of the current leaf that holds.
	 * 
	 * @return true if the agent moved
	 */
	private boolean reason(IObjectExecuteFunctionArgs objectExecuteFunctionArgs) throws SimulationRuntimeException {
		// Requires a current leaf, which execute has set by now. Emergency rules go from the
		// innermost graph outward, so an inner one wins over an outer one, and all come before the
		// leaf's own rules.
		for (IActivityGraphDeclaration graph = _currentLeafDeclaration.getActivityGraphDeclaration(); graph != null; graph = getOuterGraph(graph)) {
			final IActivityGraphTransitionEdgeDeclaration emergencyRule = findTransition(graph.getEmergencyRuleDeclarations(), objectExecuteFunctionArgs);
			if (emergencyRule != null) {
				// Exit actions of the current leaf run even though the rule starts at the
				// emergency leaf. Composed nodes left on the way have no run-time leaf and no
				// exit.
				moveAlong(emergencyRule, objectExecuteFunctionArgs);
				return true;
			}
		}
		final IActivityGraphTransitionEdgeDeclaration transition = findTransition(getOutgoingTransitions(_currentLeafDeclaration), objectExecuteFunctionArgs);
		if (transition != null) {
			moveAlong(transition, objectExecuteFunctionArgs);
			return true;
		}
		return false;
	}

	private static IActivityGraphDeclaration getOuterGraph(IActivityGraphDeclaration graph) {
		final IActivityGraphComposedNodeDeclaration composedNode = graph.getActivityGraphComposedNodeDeclaration();
		// Null for a root graph, which ends the outward walk.
		return composedNode == null ? null : composedNode.getActivityGraphDeclaration();
	}

	/**
	 * The transitions leaving a leaf; those of the exit leaf of an inner graph are the transitions
	 * leaving its composed node.
	 */
	private static Iterator getOutgoingTransitions(IActivityGraphNodeDeclaration node) {
		final IActivityGraphDeclaration graph = node.getActivityGraphDeclaration();
		// A node taken out of its graph has no transitions.
		if (graph == null) {
			return Collections.EMPTY_LIST.iterator();
		}
		// The exit leaf of a root graph keeps its own edges. For an inner graph, nesting recurses
		// outward one composed node at a time.
		if (node instanceof IExitActivityGraphLeafDeclaration && graph.getActivityGraphComposedNodeDeclaration() != null) {
			return getOutgoingTransitions(graph.getActivityGraphComposedNodeDeclaration());
		}
		return graph.getOutgoingTransitionEdges(node);
	}

	private IActivityGraphTransitionEdgeDeclaration findTransition(Iterator transitions, IObjectExecuteFunctionArgs objectExecuteFunctionArgs) throws SimulationRuntimeException {
		while (transitions.hasNext()) {
			final IActivityGraphTransitionEdgeDeclaration transition = (IActivityGraphTransitionEdgeDeclaration) transitions.next();
			final IFunction condition = (IFunction) _conditions.get(transition);
			// The first edge that holds wins. Conditions after it are not evaluated, so their side
			// effects do not happen.
			if (condition == null || condition.executeForBoolean(objectExecuteFunctionArgs)) {
				return transition;
			}
		}
		return null;
	}

	private void moveAlong(IActivityGraphTransitionEdgeDeclaration transition, IObjectExecuteFunctionArgs objectExecuteFunctionArgs) throws SimulationRuntimeException {
		// The old leaf is exited before the new one is entered.
		getLeaf(_currentLeafDeclaration).exit(objectExecuteFunctionArgs);
		moveTo(transition.getToActivityGraphNodeDeclaration(), objectExecuteFunctionArgs);
	}

	/**
	 * Enters the node; entry and decision leaves and the exit leaves of inner graphs are passed at
	 * once if one of their transitions holds.
	 */
	private void moveTo(IActivityGraphNodeDeclaration node, IObjectExecuteFunctionArgs objectExecuteFunctionArgs) throws SimulationRuntimeException {
		while (true) {
			// Counted once for each leaf entered; composed nodes descended through do not count.
			// E.g. two instant activities pointing at each other throw after 100000 moves in one
			// step.
			if (++_moves > MAX_MOVES_PER_STEP) {
				throw new SimulationRuntimeException("The activity graph '" + _rootActivityGraphDeclaration.getName() + "' does not come to rest within a step.");
			}
			// Descends through nested composed nodes to the innermost entry leaf, so a composed
			// node is never current.
			while (node instanceof IActivityGraphComposedNodeDeclaration) {
				node = ((IActivityGraphComposedNodeDeclaration) node).getInnerActivityGraphDeclaration().getEntryActivityGraphLeafDeclaration();
			}
			// Read before the current leaf is replaced. It is null in the first step, so the first
			// change event has no old leaf.
			final IActivityGraphLeaf oldLeaf = getCurrentActivityGraphLeaf();
			// The cast relies on every node that is not composed being a leaf.
			_currentLeafDeclaration = (IActivityGraphLeafDeclaration) node;
			final IActivityGraphLeaf leaf = getLeaf(_currentLeafDeclaration);
			final ObjectListener objectListener = SimulationFunctionArgs.getObjectListener(objectExecuteFunctionArgs);
			if (objectListener != null && objectExecuteFunctionArgs.getObject() instanceof IActivityAgent) {
				objectListener.currentActivityGraphLeafChanged(new CurrentActivityGraphLeafChangedEvent((IActivityAgent) objectExecuteFunctionArgs.getObject(), oldLeaf, leaf));
			}
			leaf.enter(objectExecuteFunctionArgs);
			// Entering an action leaf ends the move; its actions run in execute, not here.
			if (_currentLeafDeclaration instanceof IActionActivityGraphLeafDeclaration) {
				return;
			}
			final IActivityGraphTransitionEdgeDeclaration transition = findTransition(getOutgoingTransitions(_currentLeafDeclaration), objectExecuteFunctionArgs);
			// With no transition holding, the agent rests in this pseudo leaf until a later step
			// reasons again.
			if (transition == null) {
				return;
			}
			// The next leaf is entered at the top of the loop, after the move count.
			leaf.exit(objectExecuteFunctionArgs);
			node = transition.getToActivityGraphNodeDeclaration();
		}
	}

	private IActivityGraphLeaf getLeaf(IActivityGraphLeafDeclaration leafDeclaration) {
		return (IActivityGraphLeaf) _leaves.get(leafDeclaration);
	}
}
