/*
 * Provides RandomInt and RandomBoolean, two declarations whose functions draw from one static
 * Random that is also handed out by getRandom. Each createFunction checks the argument count when
 * the model is compiled and captures the argument functions. The draw happens on every execution,
 * so one compiled function gives a new value each time it runs, and every user of getRandom
 * advances the same sequence.
 */
package de.daltalia.ki.mas.basics.function.random;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.bool.AbstractBooleanFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.IntegerType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The random functions of the function library.
 */
public final class FunctionDeclarationRandomFactory {

	/**
	 * The source of the random numbers of the library.
	 */
	private static final Random RANDOM = new Random();

	private FunctionDeclarationRandomFactory() {
	}

	/**
	 * @return the random number source of the library
	 */
	public static Random getRandom() {
		// Returns the shared instance, not a copy, so draws made through it change what the
		// library functions draw next.
		return RANDOM;
	}

	/**
	 * RandomInt(min, max): a whole number drawn uniformly from min to max, both included.
	 */
	public static final ISpecificFunctionDeclaration RANDOM_INT_SPECIFIC_FUN_DECL = new AbstractSpecificFunctionArgsDeclaration("RandomInt",
			IntegerType.getInstance(), CollectionsHelper.createList(IntegerType.getInstance(), IntegerType.getInstance()), false, true) {
		{
			setDocumentation("A random whole number from the first number to the second, both included.");
		}

		public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
			// Exactly two arguments are accepted.
			if (functions.size() != 2) {
				throw new ModelCompilingException("Wrong number of arguments for 'RandomInt': " + functions.size());
			}
			final IFunction minFunction = functions.getFunction(0);
			final IFunction maxFunction = functions.getFunction(1);
			return new AbstractFunction() {

				public String getName() {
					return "RandomInt(" + minFunction.getName() + ", " + maxFunction.getName() + ")";
				}

				public Object execute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					return new Integer(executeForInteger(executeFunctionArgs));
				}

				public double executeForDouble(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// Widens the drawn int, so the double variant carries no fraction.
					return executeForInteger(executeFunctionArgs);
				}

				public int executeForInteger(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// min is evaluated before max, and both are evaluated anew on each execution.
					final int min = minFunction.executeForInteger(executeFunctionArgs);
					final int max = maxFunction.executeForInteger(executeFunctionArgs);
					// Equal bounds are allowed; only a reversed range fails, at run time and not
					// at compile time.
					if (max < min) {
						throw new SimulationRuntimeException("RandomInt: " + max + " is less than " + min);
					}
					// nextInt(n) returns 0 to n - 1, so the +1 includes max. Example: min 3, max 5
					// gives nextInt(3) in 0..2, so the result is 3, 4 or 5; with min equal to max,
					// nextInt(1) is 0 and the result is min.
					return min + RANDOM.nextInt(max - min + 1);
				}
			};
		}
	};

	/**
	 * RandomBoolean(p): true with the probability p (0 to 1), else false. The reader of model files
	 * builds the condition of a stochastic rule with it.
	 */
	public static final ISpecificFunctionDeclaration RANDOM_BOOLEAN_SPECIFIC_FUN_DECL = new AbstractSpecificFunctionArgsDeclaration("RandomBoolean",
			BooleanType.getInstance(), CollectionsHelper.createList(DoubleType.getInstance()), false, true) {
		{
			setDocumentation("True with the given probability (0 to 1), else false.");
		}

		public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
			// Exactly one argument, the probability, is accepted.
			if (functions.size() != 1) {
				throw new ModelCompilingException("Wrong number of arguments for 'RandomBoolean': " + functions.size());
			}
			final IFunction probabilityFunction = functions.getFunction(0);
			return new AbstractBooleanFunction() {

				public String getName() {
					return "RandomBoolean(" + probabilityFunction.getName() + ")";
				}

				public boolean executeForBoolean(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// nextDouble lies in [0, 1), so p = 0 is never true and p = 1 is always true;
					// p = 0.3 is true when the draw is below 0.3, about 30% of the time. A p below
					// 0 is never true and a p above 1 is always true. The draw is made before the
					// probability is evaluated.
					return RANDOM.nextDouble() < probabilityFunction.executeForDouble(executeFunctionArgs);
				}
			};
		}
	};

	/**
	 * @return the random function declarations
	 */
	public static List getFunctionDeclarations() {
		// Fixed-size list backed by the array.
		return Arrays.asList(new Object[] { RANDOM_INT_SPECIFIC_FUN_DECL, RANDOM_BOOLEAN_SPECIFIC_FUN_DECL });
	}
}
