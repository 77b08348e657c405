package de.daltalia.ki.mas.basics.function;

import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.name.INamed;

import java.io.Serializable;

/**
 * A compiled, runnable expression. {@link #execute(IExecuteFunctionArgs)} gives the value as an
 * object (Double, Integer, Boolean, Iterator, List, ...; null for actions); the typed variants
 * avoid the boxing where the type is known.
 */
public interface IFunction extends INamed, Serializable {

	/**
	 * Gives null for actions; the typed variants below give the same value without boxing.
	 */
	public Object execute(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException;

	/**
	 * Callers use the variant that matches the declared output type.
	 */
	public boolean executeForBoolean(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException;

	public double executeForDouble(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException;

	public int executeForInteger(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException;
}
