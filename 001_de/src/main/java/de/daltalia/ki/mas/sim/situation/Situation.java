/*
 * Runs a world of objects through discrete time steps. The constructor builds the world from the
 * declaration's world instance declaration and initializes it. One shared SimulationFunctionArgs
 * is handed to world creation, engine creation, engine execution and every update, and its current
 * object is switched before each of these. step copies the world's object list, then steps the
 * world before or after the others as its class flag says, drops cached engines of dead objects,
 * counts the tick and notifies the situation listeners. reset clears the engine cache and the tick
 * count before the world resets itself.
 */
package de.daltalia.ki.mas.sim.situation;

import de.daltalia.ki.mas.behaviour.reasoning.IReasoningEngine;
import de.daltalia.ki.mas.behaviour.reasoning.IReasoningEngineDeclaration;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;
import de.daltalia.ki.mas.entity.object.world.IWorld;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.listener.ObjectEvent;
import de.daltalia.ki.mas.sim.listener.ObjectListener;
import de.daltalia.ki.mas.sim.simulation.SimulationFunctionArgs;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The implementation of {@link ISituation}. Each agent gets its reasoning engines, compiled from
 * its class, the first time it makes a step; they are dropped when it dies.
 */
final class Situation implements ISituation {

	private final ISituationDeclaration _situationDeclaration;

	/**
	 * Shared by every call into the world, its objects and the engines; setObject overwrites its
	 * current object before each use, so it only describes the object currently being handled.
	 */
	private final SimulationFunctionArgs _simulationFunctionArgs;

	private final IWorld _world;

	/**
	 * Completed steps since the last reset; it is incremented before listeners are told, so the
	 * first step after a reset reports 1.
	 */
	private int _timeDurationInTicks = 0;

	/** The reasoning engines (IReasoningEngine[]) of each agent. */
	private final Map _reasoningEngines = new IdentityHashMap();

	private final List _situationListeners = new ArrayList();

	/**
	 * The args are created before the world exists, and the world is set on them only after
	 * creation, so initialize runs with args that already point at the new world.
	 */
	Situation(ISituationDeclaration situationDeclaration) throws ModelCompilingException {
		_situationDeclaration = situationDeclaration;
		_simulationFunctionArgs = new SimulationFunctionArgs(null);
		_world = (IWorld) situationDeclaration.getWorldInstanceDeclaration().createObject(_simulationFunctionArgs);
		_simulationFunctionArgs.setWorld(_world);
		_world.initialize(_simulationFunctionArgs);
	}

	public ISituationDeclaration getSituationDeclaration() {
		return _situationDeclaration;
	}

	public String getName() {
		return _situationDeclaration.getName();
	}

	public void appendName(StringBuffer buff, int currDepth, int maxDepth) {
		buff.append(getName());
	}

	public String toString() {
		return getName();
	}

	public IWorld getWorld() {
		return _world;
	}

	public int getTimeDurationInTicks() {
		return _timeDurationInTicks;
	}

	public SimulationFunctionArgs getSimulationFunctionArgs() {
		return _simulationFunctionArgs;
	}

	public void reset() throws SimulationRuntimeException {
		// Clearing the cache makes every agent create and reset fresh engines on its next step;
		// the current object is set to the world before the world resets with the args.
		_reasoningEngines.clear();
		_timeDurationInTicks = 0;
		_simulationFunctionArgs.setObject(_world);
		_world.reset(_simulationFunctionArgs);
	}

	public void step() throws SimulationRuntimeException {
		// The cast requires the world's class declaration to be a world class declaration; its
		// flag decides whether the world steps before or after all other objects.
		final boolean worldFirst = ((IWorldClassDeclaration) _world.getObjectInstanceDeclaration().getObjectClassDeclaration()).isUpdateBeforeAllObjects();
		// the objects added in this step wait for the next one; the world updates its object list
		final List objects = new ArrayList();
		// The copy fixes who steps now: objects the world adds during this step first step in the
		// next one.
		for (Iterator it = _world.getAllObjects(false, false); it.hasNext();) {
			objects.add(it.next());
		}
		if (worldFirst) {
			stepObject(_world);
		}
		for (Iterator it = objects.iterator(); it.hasNext();) {
			stepObject((IObject) it.next());
		}
		if (!worldFirst) {
			stepObject(_world);
		}
		// Iterator removal lets dead objects leave the engine cache during the loop, so dead
		// objects' engines are not kept.
		for (Iterator it = _reasoningEngines.keySet().iterator(); it.hasNext();) {
			if (((IObject) it.next()).isDead()) {
				it.remove();
			}
		}
		// The count is raised before firing, so the event carries the time after this step.
		_timeDurationInTicks++;
		fireNextTimeStep();
	}

	/**
	 * The object runs its reasoning engines, then updates its variables; a dead object does nothing.
	 */
	private void stepObject(IObject object) throws SimulationRuntimeException {
		if (object.isDead()) {
			return;
		}
		final IReasoningEngine[] reasoningEngines = getReasoningEngines(object);
		_simulationFunctionArgs.setObject(object);
		// The loop stops once an engine makes the object die; later engines then do not run, and
		// the update below is skipped.
		for (int i = 0; i < reasoningEngines.length && !object.isDead(); i++) {
			reasoningEngines[i].execute(_simulationFunctionArgs);
		}
		if (!object.isDead()) {
			// The object listener, if any, brackets the update with start and finish events.
			final ObjectListener objectListener = _simulationFunctionArgs.getObjectListener();
			if (objectListener != null) {
				objectListener.updateStarts(new ObjectEvent(object));
			}
			object.update(_simulationFunctionArgs);
			if (objectListener != null) {
				objectListener.updateFinished(new ObjectEvent(object));
			}
		}
	}

	/**
	 * The engines are created lazily and cached per object identity. Agent classes create and
	 * reset each declared engine with the args pointing at the object. Any other object caches an
	 * empty array, so it is not looked up again. A ModelCompilingException is rethrown as a
	 * SimulationRuntimeException and nothing is cached, so the next step tries again.
	 */
	private IReasoningEngine[] getReasoningEngines(IObject object) throws SimulationRuntimeException {
		IReasoningEngine[] reasoningEngines = (IReasoningEngine[]) _reasoningEngines.get(object);
		if (reasoningEngines == null) {
			final IObjectClassDeclaration objectClassDeclaration = object.getObjectInstanceDeclaration().getObjectClassDeclaration();
			final List engines = new ArrayList();
			if (objectClassDeclaration instanceof IAgentClassDeclaration) {
				_simulationFunctionArgs.setObject(object);
				try {
					for (Iterator it = ((IAgentClassDeclaration) objectClassDeclaration).getReasoningEngineDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
						final IReasoningEngine reasoningEngine = ((IReasoningEngineDeclaration) it.next()).createReasoningEngine(_simulationFunctionArgs);
						reasoningEngine.reset(_simulationFunctionArgs);
						engines.add(reasoningEngine);
					}
				} catch (ModelCompilingException exception) {
					throw new SimulationRuntimeException(exception);
				}
			}
			reasoningEngines = (IReasoningEngine[]) engines.toArray(new IReasoningEngine[engines.size()]);
			_reasoningEngines.put(object, reasoningEngines);
		}
		return reasoningEngines;
	}

	public void addSituationListener(SituationListener listener) {
		// The lock guards the list against the snapshot taken in fireNextTimeStep.
		synchronized (_situationListeners) {
			_situationListeners.add(listener);
		}
	}

	public void removeSituationListener(SituationListener listener) {
		synchronized (_situationListeners) {
			_situationListeners.remove(listener);
		}
	}

	public void addObjectListener(ObjectListener listener) {
		_simulationFunctionArgs.addObjectListener(listener);
	}

	public void removeObjectListener(ObjectListener listener) {
		_simulationFunctionArgs.removeObjectListener(listener);
	}

	private void fireNextTimeStep() {
		final Object[] listeners;
		// The listeners are copied under the lock and called outside it, so a listener may add or
		// remove listeners while it is being told.
		synchronized (_situationListeners) {
			if (_situationListeners.isEmpty()) {
				return;
			}
			listeners = _situationListeners.toArray();
		}
		final SituationEvent event = new SituationEvent(this, _timeDurationInTicks);
		for (int i = 0; i < listeners.length; i++) {
			((SituationListener) listeners[i]).nextTimeStep(event);
		}
	}

	/**
	 * Removes the world and its objects.
	 */
	public void remove() {
		// The cache and the listeners are dropped before the world removes itself and its objects.
		_reasoningEngines.clear();
		synchronized (_situationListeners) {
			_situationListeners.clear();
		}
		_world.remove();
	}
}
