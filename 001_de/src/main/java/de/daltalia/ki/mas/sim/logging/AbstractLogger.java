package de.daltalia.ki.mas.sim.logging;

import de.daltalia.ki.mas.entity.object.world.IWorld;
import de.daltalia.ki.mas.entity.object.world.WorldEvent;
import de.daltalia.ki.mas.entity.object.world.WorldListener;
import de.daltalia.ki.mas.sim.listener.ActivityAgentEvent;
import de.daltalia.ki.mas.sim.listener.AgentActionChangedEvent;
import de.daltalia.ki.mas.sim.listener.CurrentActivityGraphLeafChangedEvent;
import de.daltalia.ki.mas.sim.listener.ObjectEvent;
import de.daltalia.ki.mas.sim.listener.ObjectListener;
import de.daltalia.ki.mas.sim.listener.VariableChangedEvent;
import de.daltalia.ki.mas.sim.simulation.ISimulation;
import de.daltalia.ki.mas.sim.simulation.SimulationEvent;
import de.daltalia.ki.mas.sim.simulation.SimulationListener;
import de.daltalia.ki.mas.sim.simulation.StartPauseFinishEvent;
import de.daltalia.ki.mas.sim.simulation.StartPauseFinishListener;
import de.daltalia.ki.mas.sim.situation.ISituation;
import de.daltalia.ki.mas.sim.situation.SituationEvent;
import de.daltalia.ki.mas.sim.situation.SituationListener;

/**
 * Listens to one run (an {@link ISimulation} given by {@link #setSimulation(ISimulation)}): the start, pause and finish of the simulation, its reset, the
 * steps of its situation, the objects added to and removed from its world, and what the objects of the situation do (update, reasoning, acting,
 * the current action and activity of an agent, changed variables). Every method does nothing here; subclasses override the events they log and call
 * the method they override.
 */
public abstract class AbstractLogger implements StartPauseFinishListener, SimulationListener, SituationListener, WorldListener, ObjectListener {

	private ISimulation _simulation;

	private ISituation _situation;

	private IWorld _world;

	/**
	 * Listens to the given run from now on, and no longer to the one before.
	 * 
	 * @param simulation
	 *            the run, or <code>null</code> to listen to none.
	 */
	public synchronized void setSimulation(ISimulation simulation) {
		// Unregisters from the old run first, so its events stop reaching this logger once another
		// run or null is set.
		if (_simulation != null) {
			_simulation.removeStartPauseFinishListener(this);
			_simulation.removeSimulationListener(this);
			_situation.removeSituationListener(this);
			_situation.removeObjectListener(this);
			// The world may be null; then no world events are heard, and none are unregistered.
			if (_world != null) _world.removeWorldListener(this);
		}
		_simulation = simulation;
		// Situation and world are kept, so the listeners are later removed from the same objects
		// they were added to.
		_situation = simulation == null ? null : simulation.getSituation();
		_world = _situation == null ? null : _situation.getWorld();
		if (_simulation != null) {
			_simulation.addStartPauseFinishListener(this);
			_simulation.addSimulationListener(this);
			_situation.addSituationListener(this);
			_situation.addObjectListener(this);
			if (_world != null) _world.addWorldListener(this);
		}
	}

	/**
	 * @return the run listened to, or <code>null</code>.
	 */
	public ISimulation getSimulation() {
		return _simulation;
	}

	/**
	 * @return the situation of the run listened to, or <code>null</code>.
	 */
	public ISituation getSituation() {
		return _situation;
	}

	/**
	 * Final, so the source is always cast to the firing ISimulation; subclasses override
	 * startedSimulation, pausedSimulation and finishedSimulation instead.
	 */
	public final void started(StartPauseFinishEvent event) {
		startedSimulation((ISimulation) event.getSource());
	}

	public final void paused(StartPauseFinishEvent event) {
		pausedSimulation((ISimulation) event.getSource());
	}

	public final void finished(StartPauseFinishEvent event) {
		finishedSimulation((ISimulation) event.getSource());
	}

	protected void startedSimulation(ISimulation s) {
	}

	protected void pausedSimulation(ISimulation s) {
	}

	protected void finishedSimulation(ISimulation s) {
	}

	/**
	 * Each handler does nothing here; an override should call super so that loggers further up the
	 * hierarchy still see the event.
	 */
	public void reseted(SimulationEvent event) {
	}

	public void nextTimeStep(SituationEvent event) {
	}

	public void addedObject(WorldEvent event) {
	}

	public void removedObject(WorldEvent event) {
	}

	/**
	 * An object starts to update its variables.
	 */
	public void updateStarts(ObjectEvent event) {
	}

	public void updateFinished(ObjectEvent event) {
	}

	/**
	 * An agent starts to choose its activity.
	 */
	public void reasoningStarts(ActivityAgentEvent event) {
	}

	public void reasoningFinished(ActivityAgentEvent event) {
	}

	/**
	 * An agent starts to perform the action of its activity.
	 */
	public void actingStarts(ActivityAgentEvent event) {
	}

	public void actingFinished(ActivityAgentEvent event) {
	}

	public void currentActionChanged(AgentActionChangedEvent event) {
	}

	public void currentActivityGraphLeafChanged(CurrentActivityGraphLeafChangedEvent event) {
	}

	public void variableValueChanged(VariableChangedEvent event) {
	}

}
