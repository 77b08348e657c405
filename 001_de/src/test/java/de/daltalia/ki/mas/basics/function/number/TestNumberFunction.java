/*
 * Checks that the number functions in the global function declaration list compute the expected
 * double results. Each test looks up one declaration by its symbol or name, a double return type
 * and a list of double parameter types. It then builds argument objects for 0, 1 and 2 from the
 * shared argument declarations and passes them in a FunctionList to checkFunction. checkFunction
 * turns the declaration into a parametric function, binds that to the arguments, runs it as a
 * double and compares the result with a value from plain Java arithmetic or java.lang.Math. One
 * CreateAndExecuteFunctionArgs instance is used to create arguments, build functions and execute
 * them.
 */
package de.daltalia.ki.mas.basics.function.number;

import de.daltalia.ki.mas.basics.function.CreateAndExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.FunctionList;
import de.daltalia.ki.mas.basics.function.ICreateAndExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationListManager;
import de.daltalia.ki.mas.basics.functionDeclaration.list.IFunctionDeclarationList;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.argument.ArgumentDeclarationFactory;
import de.daltalia.ki.mas.basics.type.argument.IArgument;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;
import de.daltalia.ki.util.collection.CollectionsHelper;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.swingui.TestRunner;

/**
 * JUnit 3 test case. The runner builds one instance per test method through the String
 * constructor, so the fields below are set up again for every test.
 */
public final class TestNumberFunction extends TestCase {

	/**
	 * Context passed to every argument creation, function construction and execution in this
	 * instance; the tests never build a second one.
	 */
	private final ICreateAndExecuteFunctionArgs _executeFunArgs;

	/**
	 * Registry that every test searches by name, return type and parameter types; it is fetched
	 * from the manager once per test instance.
	 */
	private final IFunctionDeclarationList functionDeclarationList;
	
	/**
	 * Template for a double argument carrying 0; each test calls createArgument on it to get the
	 * argument it passes on.
	 */
	private final IArgumentDeclaration number0ArgumentDeclaration;

	private final IArgumentDeclaration number1ArgumentDeclaration;

	private final IArgumentDeclaration number2ArgumentDeclaration;

	/**
	 * namePar is the test method name that TestCase uses to decide which test this instance runs.
	 */
	public TestNumberFunction(final String namePar) {
		super(namePar);
		
		_executeFunArgs = new CreateAndExecuteFunctionArgs();
		
		functionDeclarationList = FunctionDeclarationListManager.getAllFunctionDeclarationList();
		
		// new Double(n) boxes the constant each declaration carries; the three declarations differ
		// only in that value.
		number0ArgumentDeclaration = ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(DoubleType.getInstance(),
			new Double(0));
		number1ArgumentDeclaration = ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(DoubleType.getInstance(),
			new Double(1));
		number2ArgumentDeclaration = ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(DoubleType.getInstance(),
			new Double(2));
	}

	/**
	 * Opens the JUnit Swing runner on this class rather than a text runner.
	 */
	public static void main(final String[] argsPar) {
		TestRunner.run(TestNumberFunction.class);
	}
	
	public void checkFunction(final ISpecificFunctionDeclaration specificFunctionDeclarationPar, final FunctionList functionListPar,
		final String messageFunPar, final double resultPar) throws Exception {
		// A null declaration fails here with an assertion rather than with a NullPointerException
		// in the chain below.
		assertNotNull(specificFunctionDeclarationPar);
		
		// Construction takes two steps: the declaration first yields a parametric function, which
		// is then bound to the argument list to give an executable function. Both steps use the
		// shared context.
		final IFunction function = specificFunctionDeclarationPar.createParametricFunction(_executeFunArgs).createFunction(_executeFunArgs, functionListPar);

		// The function is run and compared only when this flag is set; otherwise the check passes
		// once construction succeeds. The 0.0001 tolerance absorbs rounding in results such as
		// exp(1) = 2.718281828...
		if(Assert.ASSERTION_ON)
			Assert.assertEquals(messageFunPar, resultPar, function.executeForDouble(_executeFunArgs), 0.0001);
	}

	public void testAbs() throws Exception {
		// Looked up as abs with a single double parameter.
		final ISpecificFunctionDeclaration absFunDecl = functionDeclarationList.getSpecificFunctionDeclaration(
				"abs", DoubleType.getInstance(),
				CollectionsHelper.createList(DoubleType.getInstance()));

		final IArgument number0Arg = number0ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number1Arg = number1ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number2Arg = number2ArgumentDeclaration.createArgument(_executeFunArgs);
		
		// Expected values come from int Math.abs and are widened to double, so abs(2) gives 2,
		// which is compared as 2.0.
		checkFunction(absFunDecl, new FunctionList(number0Arg),
			"abs (0)", Math.abs(0));
		checkFunction(absFunDecl, new FunctionList(number1Arg),
			"abs (1)", Math.abs(1));
		checkFunction(absFunDecl, new FunctionList(number2Arg),
			"abs (2)", Math.abs(2));
	}

	public void testDurch() throws Exception {
		// Looked up as / with two double parameters; the first argument is the dividend and the
		// second the divisor.
		final ISpecificFunctionDeclaration durchFunDecl = functionDeclarationList.getSpecificFunctionDeclaration(
				"/", DoubleType.getInstance(),
				CollectionsHelper.createList(DoubleType.getInstance(), DoubleType.getInstance()));

		final IArgument number0Arg = number0ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number1Arg = number1ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number2Arg = number2ArgumentDeclaration.createArgument(_executeFunArgs);
		
		// The 2.0 literal keeps the expected value in double arithmetic: 1 / 2.0 = 0.5, whereas
		// int division 1 / 2 would give 0.
		checkFunction(durchFunDecl, new FunctionList(number1Arg, number2Arg),
			"1 / 2", 1 / 2.0);
		checkFunction(durchFunDecl, new FunctionList(number0Arg, number1Arg),
			"0 / 1", 0 / 1.0);
		checkFunction(durchFunDecl, new FunctionList(number2Arg, number1Arg),
			"2 / 1", 2 / 1.0);
	}

	public void testExp() throws Exception {
		final ISpecificFunctionDeclaration expFunDecl = functionDeclarationList.getSpecificFunctionDeclaration(
				"exp", DoubleType.getInstance(),
				CollectionsHelper.createList(DoubleType.getInstance()));

		final IArgument number0Arg = number0ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number1Arg = number1ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number2Arg = number2ArgumentDeclaration.createArgument(_executeFunArgs);
		
		// Expected values are exp(0) = 1.0, exp(1) ≈ 2.71828 and exp(2) ≈ 7.38906.
		checkFunction(expFunDecl, new FunctionList(number0Arg),
			"exp (0)", Math.exp(0));
		checkFunction(expFunDecl, new FunctionList(number1Arg),
			"exp (1)", Math.exp(1));
		checkFunction(expFunDecl, new FunctionList(number2Arg),
			"exp (2)", Math.exp(2));
	}

	public void testHoch() throws Exception {
		// Looked up under the name Power; the first argument is the base and the second the
		// exponent.
		final ISpecificFunctionDeclaration hochFunDecl = functionDeclarationList.getSpecificFunctionDeclaration(
				"Power", DoubleType.getInstance(),
				CollectionsHelper.createList(DoubleType.getInstance(), DoubleType.getInstance()));

		final IArgument number0Arg = number0ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number1Arg = number1ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number2Arg = number2ArgumentDeclaration.createArgument(_executeFunArgs);
		
		// Math.pow defines 0^0 as 1.0, so the function must also return 1 for this case.
		checkFunction(hochFunDecl, new FunctionList(number0Arg, number0Arg),
			"0 ^ 0", Math.pow(0, 0));
		checkFunction(hochFunDecl, new FunctionList(number0Arg, number1Arg),
			"0 ^ 1", Math.pow(0, 1));
		checkFunction(hochFunDecl, new FunctionList(number1Arg, number0Arg),
			"1 ^ 0", Math.pow(1, 0));
		checkFunction(hochFunDecl, new FunctionList(number1Arg, number2Arg),
			"1 ^ 2", Math.pow(1, 2));
	}

	public void testMal() throws Exception {
		final ISpecificFunctionDeclaration malFunDecl = functionDeclarationList.getSpecificFunctionDeclaration(
				"*", DoubleType.getInstance(),
				CollectionsHelper.createList(DoubleType.getInstance(), DoubleType.getInstance()));

		final IArgument number0Arg = number0ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number1Arg = number1ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number2Arg = number2ArgumentDeclaration.createArgument(_executeFunArgs);
		
		// Expected products are int arithmetic widened to double; the same argument object stands
		// for both operands here.
		checkFunction(malFunDecl, new FunctionList(number0Arg, number0Arg),
			"0 * 0", 0 * 0);
		checkFunction(malFunDecl, new FunctionList(number0Arg, number1Arg),
			"0 * 1", 0 * 1);
		checkFunction(malFunDecl, new FunctionList(number1Arg, number0Arg),
			"1 * 0", 1 * 0);
		// Three arguments go to a declaration looked up with two parameter types; the expected
		// product is 0 * 1 * 2 = 0.
		checkFunction(malFunDecl, new FunctionList(number0Arg, number1Arg, number2Arg),
			"0 * 1 * 2", 0 * 1 * 2);
	}

	public void testMinus() throws Exception {
		final ISpecificFunctionDeclaration minusFunDecl = functionDeclarationList.getSpecificFunctionDeclaration(
				"-", DoubleType.getInstance(),
				CollectionsHelper.createList(DoubleType.getInstance(), DoubleType.getInstance()));

		final IArgument number0Arg = number0ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number1Arg = number1ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number2Arg = number2ArgumentDeclaration.createArgument(_executeFunArgs);
		
		// Order matters: 0 - 1 = -1 but 1 - 0 = 1, so these cases check that the first argument is
		// the one subtracted from.
		checkFunction(minusFunDecl, new FunctionList(number0Arg, number0Arg),
			"0 - 0", 0 - 0);
		checkFunction(minusFunDecl, new FunctionList(number0Arg, number1Arg),
			"0 - 1", 0 - 1);
		checkFunction(minusFunDecl, new FunctionList(number1Arg, number0Arg),
			"1 - 0", 1 - 0);
		checkFunction(minusFunDecl, new FunctionList(number1Arg, number2Arg),
			"1 - 2", 1 - 2);
	}

	public void testModulo() throws Exception {
		final ISpecificFunctionDeclaration moduloFunDecl = functionDeclarationList.getSpecificFunctionDeclaration(
				"%", DoubleType.getInstance(),
				CollectionsHelper.createList(DoubleType.getInstance(), DoubleType.getInstance()));

		final IArgument number0Arg = number0ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number1Arg = number1ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number2Arg = number2ArgumentDeclaration.createArgument(_executeFunArgs);
		
		// Expected remainders come from int %, which agrees with double % for these inputs: 0 % 1
		// = 0, 2 % 1 = 0, 1 % 2 = 1.
		checkFunction(moduloFunDecl, new FunctionList(number0Arg, number1Arg),
			"0 % 1", 0 % 1);
		checkFunction(moduloFunDecl, new FunctionList(number2Arg, number1Arg),
			"2 % 1", 2 % 1);
		checkFunction(moduloFunDecl, new FunctionList(number1Arg, number2Arg),
			"1 % 2", 1 % 2);
	}

	public void testPlus() throws Exception {
		final ISpecificFunctionDeclaration plusFunDecl = functionDeclarationList.getSpecificFunctionDeclaration("+",
				DoubleType.getInstance(),
				CollectionsHelper.createList(DoubleType.getInstance(), DoubleType.getInstance()));

		final IArgument number0Arg = number0ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number1Arg = number1ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number2Arg = number2ArgumentDeclaration.createArgument(_executeFunArgs);
		
		checkFunction(plusFunDecl, new FunctionList(number0Arg, number0Arg),
			"0 + 0", 0 + 0);
		checkFunction(plusFunDecl, new FunctionList(number0Arg, number1Arg),
			"0 + 1", 0 + 1);
		checkFunction(plusFunDecl, new FunctionList(number1Arg, number0Arg),
			"1 + 0", 1 + 0);
		// Three arguments against a two-parameter lookup; the expected sum is 0 + 1 + 2 = 3.
		checkFunction(plusFunDecl, new FunctionList(number0Arg, number1Arg, number2Arg),
			"0 + 1 + 2", 0 + 1 + 2);
	}
	
	public void testMax() throws Exception {
		final ISpecificFunctionDeclaration plusFunDecl = functionDeclarationList.getSpecificFunctionDeclaration("Max",
				DoubleType.getInstance(),
				CollectionsHelper.createList(DoubleType.getInstance(), DoubleType.getInstance()));

		final IArgument number0Arg = number0ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number1Arg = number1ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number2Arg = number2ArgumentDeclaration.createArgument(_executeFunArgs);
		
		checkFunction(plusFunDecl, new FunctionList(number0Arg, number0Arg),
			"Max(0, 0)", Math.max(0, 0));
		checkFunction(plusFunDecl, new FunctionList(number0Arg, number1Arg),
			"Max(0, 1)", Math.max(0, 1));
		checkFunction(plusFunDecl, new FunctionList(number1Arg, number0Arg),
			"Max(1, 0)", Math.max(1, 0));
		// Math.max takes only two values, so the three-argument expectation nests it: max(0,
		// max(1, 2)) = 2.
		checkFunction(plusFunDecl, new FunctionList(number0Arg, number1Arg, number2Arg),
			"Max(0, 1, 2)", Math.max(0, Math.max(1, 2)));
	}
	
	public void testMin() throws Exception {
		final ISpecificFunctionDeclaration plusFunDecl = functionDeclarationList.getSpecificFunctionDeclaration("Min",
				DoubleType.getInstance(),
				CollectionsHelper.createList(DoubleType.getInstance(), DoubleType.getInstance()));

		final IArgument number0Arg = number0ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number1Arg = number1ArgumentDeclaration.createArgument(_executeFunArgs);

		final IArgument number2Arg = number2ArgumentDeclaration.createArgument(_executeFunArgs);
		
		checkFunction(plusFunDecl, new FunctionList(number0Arg, number0Arg),
			"Min(0, 0)", Math.min(0, 0));
		checkFunction(plusFunDecl, new FunctionList(number0Arg, number1Arg),
			"Min(0, 1)", Math.min(0, 1));
		checkFunction(plusFunDecl, new FunctionList(number1Arg, number0Arg),
			"Min(1, 0)", Math.min(1, 0));
		// Nested the same way for the minimum: min(0, min(1, 2)) = 0.
		checkFunction(plusFunDecl, new FunctionList(number0Arg, number1Arg, number2Arg),
			"Min(0, 1, 2)", Math.min(0, Math.min(1, 2)));
	}
}
