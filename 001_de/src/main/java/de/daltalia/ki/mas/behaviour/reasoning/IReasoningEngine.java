package de.daltalia.ki.mas.behaviour.reasoning;

import de.daltalia.ki.mas.entity.object.IObjectExecuteFunctionArgs;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

/**
 * The run-time reasoning engine of one agent.
 */
public interface IReasoningEngine {

	/**
	 * Goes back to the start: the next step begins at the entry of the behaviour.
	 */
	public void reset(IObjectExecuteFunctionArgs objectExecuteFunctionArgs) throws SimulationRuntimeException;

	/**
	 * Performs one step of the agent given as object of the arguments: chooses what to do and does
	 * it.
	 */
	public void execute(IObjectExecuteFunctionArgs objectExecuteFunctionArgs) throws SimulationRuntimeException;
}
