/*
 * Declares the boolean functions of the library, here the single AND declaration, and hands them
 * out through getFunctionDeclarations. The declaration is an
 * AbstractSpecificFunctionArgsDeclaration with a Boolean output and two Boolean inputs. Its
 * createFunction checks the argument count and wraps the two argument functions in an
 * AbstractBooleanFunction whose result is their short-circuit conjunction.
 */
package de.daltalia.ki.mas.basics.function.bool;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.Arrays;
import java.util.List;

/**
 * The boolean functions of the function library.
 */
public final class FunctionDeclarationBoolFactory {

	private FunctionDeclarationBoolFactory() {
	}

	/**
	 * AND(a, b): true if both are true; b is not evaluated when a is false. The reader of model
	 * files joins the probability and the precondition of a stochastic rule with it.
	 */
	public static final ISpecificFunctionDeclaration AND_FUNCTION_DECLARATION = new AbstractSpecificFunctionArgsDeclaration("AND",
			BooleanType.getInstance(), CollectionsHelper.createList(BooleanType.getInstance(), BooleanType.getInstance()), true) {
		{
			// Instance initializer of the anonymous declaration; it runs once, when the constant
			// is built.
			setDocumentation("True if both arguments are true; the second is not evaluated if the first is false.");
		}

		public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
			// Exactly two argument functions are required; any other count fails at compile time,
			// with the count in the message.
			if (functions.size() != 2) {
				throw new ModelCompilingException("Wrong number of arguments for 'AND': " + functions.size());
			}
			// Both argument functions are fetched once here and captured, so every execution of
			// the created function reuses them.
			final IFunction booleanFunctionA = functions.getFunction(0);
			final IFunction booleanFunctionB = functions.getFunction(1);
			return new AbstractBooleanFunction() {

				// Rebuilt on every call from the argument names, e.g. "AND(a, b)" for arguments
				// named a and b.
				public String getName() {
					return "AND(" + booleanFunctionA.getName() + ", " + booleanFunctionB.getName() + ")";
				}

				public boolean executeForBoolean(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// && skips B when A is false, so B's side effects and run-time errors only
					// occur when A is true.
					return booleanFunctionA.executeForBoolean(executeFunctionArgs) && booleanFunctionB.executeForBoolean(executeFunctionArgs);
				}
			};
		}
	};

	/**
	 * @return the boolean function declarations
	 */
	public static List getFunctionDeclarations() {
		// A fixed-size list holding the one declaration.
		return Arrays.asList(new Object[] { AND_FUNCTION_DECLARATION });
	}
}
