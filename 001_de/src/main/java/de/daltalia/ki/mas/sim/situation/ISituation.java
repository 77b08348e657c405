package de.daltalia.ki.mas.sim.situation;

import de.daltalia.ki.mas.entity.object.world.IWorld;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.mas.sim.listener.ObjectListener;
import de.daltalia.ki.mas.sim.simulation.SimulationFunctionArgs;
import de.daltalia.ki.util.IRemoveable;
import de.daltalia.ki.util.name.INamed;

/**
 * A world with its objects in time: {@link #reset()} brings it to time 0 with the start objects of
 * the world, {@link #step()} makes one time step of all its objects.
 */
public interface ISituation extends INamed, IRemoveable {

	public ISituationDeclaration getSituationDeclaration();

	public IWorld getWorld();

	/**
	 * @return the steps made since time 0
	 */
	public int getTimeDurationInTicks();

	/**
	 * @return the arguments the objects of this situation are created and executed with
	 */
	public SimulationFunctionArgs getSimulationFunctionArgs();

	/**
	 * Sets the time back to 0 and drops the reasoning engines of every agent. They are built
	 * afresh on the next step.
	 */
	public void reset() throws SimulationRuntimeException;

	/**
	 * One time step: every living object (the world before or after the others, as its class
	 * says) runs its behaviour and then updates its variables; the listeners are told afterwards.
	 */
	public void step() throws SimulationRuntimeException;

	/**
	 * Told after each step, with the time after that step.
	 */
	public void addSituationListener(SituationListener listener);

	public void removeSituationListener(SituationListener listener);

	/**
	 * The listener is told what the objects of this situation do in each step; it is held weakly.
	 */
	public void addObjectListener(ObjectListener listener);

	/**
	 * Stops telling this listener what the objects do.
	 */
	public void removeObjectListener(ObjectListener listener);
}
