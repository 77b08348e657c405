package de.daltalia.ki.mas.basics.function;

import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.util.name.INamed;

import java.io.Serializable;

/**
 * A function declaration compiled as far as possible without its arguments: given the argument
 * functions of a call it creates the function of that call.
 */
public interface IParametricFunction extends INamed, Serializable {

	/**
	 * May be called more than once with different argument functions; each call gives a new
	 * function.
	 */
	public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions) throws ModelCompilingException;
}
