package de.daltalia.ki.mas.basics.action;

import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectCreateFunctionArgs;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;

import java.util.List;

/**
 * Compiles lists of action calls into one action that runs them in order.
 */
public final class FunctionActionFactory {

	private FunctionActionFactory() {
	}

	/**
	 * @param functionCallDeclarations the action calls (IFunctionCallDeclaration)
	 * @return an action running the compiled calls in order (doing nothing for an empty list)
	 */
	public static AbstractFunctionAction createFunctionAction(final List functionCallDeclarations, final IObjectCreateFunctionArgs objectCreateFunctionArgs)
			throws ModelCompilingException {
		// All calls are compiled once, here; a compile error in any call fails the whole action
		// before anything runs.
		final IFunction[] actions = new IFunction[functionCallDeclarations.size()];
		for (int i = 0; i < actions.length; i++) {
			actions[i] = ((IFunctionCallDeclaration) functionCallDeclarations.get(i)).createFunction(objectCreateFunctionArgs);
		}
		return new AbstractFunctionAction() {

			// Example: calls named a and b give "a; b"; an empty list gives an empty name.
			public String getName() {
				final StringBuffer buff = new StringBuffer();
				for (int i = 0; i < actions.length; i++) {
					if (i > 0) {
						buff.append("; ");
					}
					buff.append(actions[i].getName());
				}
				return buff.toString();
			}

			public void act(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
				// Runs in list order; if a call throws, the later calls are not run.
				for (int i = 0; i < actions.length; i++) {
					actions[i].execute(executeFunctionArgs);
				}
			}
		};
	}
}
