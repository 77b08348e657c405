package de.daltalia.ki.mas.behaviour.activityGraph;

import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.name.INamed;

/**
 * The run-time leaf of an activity graph of one agent: the compiled actions of an activity, or a
 * leaf without actions (entry, exit, emergency, decision).
 */
public interface IActivityGraphLeaf extends INamed {

	/**
	 * The declaration the leaf was created from; the leaf's name is read from it, while the
	 * compiled actions are held by the leaf itself.
	 */
	public IActivityGraphLeafDeclaration getActivityGraphLeafDeclaration();

	/**
	 * @return true if the agent moves on from this leaf in the same step
	 */
	public boolean isInstantly();

	/**
	 * Runs the entry actions; the agent has just entered the leaf.
	 */
	public void enter(IObjectExecuteFunctionArgs objectExecuteFunctionArgs) throws SimulationRuntimeException;

	/**
	 * @return the actions of every step, which {@link #act(IObjectExecuteFunctionArgs)} runs, or null
	 */
	public IFunction getAction();

	/**
	 * Runs the actions of one step in the leaf.
	 */
	public void act(IObjectExecuteFunctionArgs objectExecuteFunctionArgs) throws SimulationRuntimeException;

	/**
	 * Runs the exit actions; the agent is about to leave the leaf.
	 */
	public void exit(IObjectExecuteFunctionArgs objectExecuteFunctionArgs) throws SimulationRuntimeException;
}
