/*
 * JUnit 3 tests for the double-typed arithmetic functions. Each test looks up a declaration by its
 * symbol and DoubleType in the shared declaration list. It builds argument lists from constant
 * arguments with the values 0, 1 and 2, then creates and executes the function and compares the
 * double result with an expected value. One context object is passed to every create and execute
 * step. suite() picks the tests to run by method name, and main hands this class to the Swing
 * runner through a cached class lookup.
 */
package de.daltalia.ki.mas.basics.function.random;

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

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.swingui.TestRunner;

/**
 * Unit tests for the number functions on doubles.
 */
public final class TestRandomFunction extends TestCase {

	/**
	 * Context shared by argument creation, parametric-function creation, function creation and
	 * execution. Every step of one check gets this same instance.
	 */
	private final ICreateAndExecuteFunctionArgs _executeFunArgs = new CreateAndExecuteFunctionArgs ();
	/**
	 * Declaration list that every test searches by symbol plus DoubleType. A lookup that finds
	 * nothing makes the assertNotNull in checkFunction fail.
	 */
	private final IFunctionDeclarationList functionDeclarationList = FunctionDeclarationListManager.getAllFunctionDeclarationList ();
	
	/**
	 * Declarations of constant double arguments. Each test turns them into fresh IArgument objects
	 * and may put the same object into one FunctionList more than once, as in (0, 0).
	 */
	private final IArgumentDeclaration number0ArgumentDeclaration = ArgumentDeclarationFactory.getInstance ().createArgumentDeclaration (DoubleType.getInstance (), new Double (0));
	private final IArgumentDeclaration number1ArgumentDeclaration = ArgumentDeclarationFactory.getInstance ().createArgumentDeclaration (DoubleType.getInstance (), new Double (1));
	private final IArgumentDeclaration number2ArgumentDeclaration = ArgumentDeclarationFactory.getInstance ().createArgumentDeclaration (DoubleType.getInstance (), new Double (2));
	
	/**
	 * Name of the test method this instance runs; suite() passes names such as "testPlus".
	 */
	public TestRandomFunction (final String name) {

		super (name);
	}

	/**
	 * Creates & executes the given function and checks its result against the expected value.
	 */
	public void checkFunction (final ISpecificFunctionDeclaration specificFunctionDeclaration, final FunctionList functionList, final String message, final double expectedValue) throws Exception {

		// Guards the chained calls below, so a symbol that is missing from the declaration list
		// fails here and not with a NullPointerException.
		assertNotNull (specificFunctionDeclaration);
		// Two-stage build: the declaration first yields a parametric function, which then binds
		// the given argument list into a function that can be executed.
		final IFunction resultFunction = specificFunctionDeclaration.
			createParametricFunction (
				_executeFunArgs).createFunction (_executeFunArgs, functionList);
		
		// The function is executed and compared only when this flag is set. The tolerance of
		// 0.0001 lets values like Math.exp(2) ≈ 7.389 match despite rounding.
		if (Assert.ASSERTION_ON) {
			Assert.assertEquals (
				message, 
				expectedValue, 
				resultFunction.executeForDouble (_executeFunArgs),
				0.0001);
		}
	}
	
	/**
	 * Main procedure to start this suite of tests.
	 */
	public static void main (final String[]args) {

		// Loads the class by name on the first call and keeps it in testRandomFunctionClass, so
		// later calls reuse the same Class object.
		TestRunner.run (testRandomFunctionClass == null ? (testRandomFunctionClass = loadClass ("de.daltalia.ki.mas.basics.function.random.TestRandomFunction")) : testRandomFunctionClass);		
	}

	/**
	 * Starts this suite of tests.
	 */
	public static Test suite () {
	
		// A test method runs through this suite only if its name appears here. The order below,
		// not the order of the methods in the class, sets the run order.
		final TestSuite anSuite = new TestSuite ("NumberFunction");
		
		anSuite.addTest (new TestRandomFunction ("testPlus"));
		anSuite.addTest (new TestRandomFunction ("testMax"));
		anSuite.addTest (new TestRandomFunction ("testMin"));
		anSuite.addTest (new TestRandomFunction ("testMinus"));
		anSuite.addTest (new TestRandomFunction ("testMal"));
		anSuite.addTest (new TestRandomFunction ("testDurch"));
		anSuite.addTest (new TestRandomFunction ("testModulo"));
		anSuite.addTest (new TestRandomFunction ("testAbs"));
		anSuite.addTest (new TestRandomFunction ("testHoch"));
		anSuite.addTest (new TestRandomFunction ("testExp"));
		return anSuite;
	}

	public void testAbs () throws Exception {
			
		final ISpecificFunctionDeclaration absDecl = 
			functionDeclarationList.getSpecificFunctionDeclaration (
				"abs", 
				DoubleType.getInstance ());
		
		// Arguments are created in each test, so no argument object is shared between test
		// methods.
		final IArgument number0 = number0ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number1 = number1ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number2 = number2ArgumentDeclaration.createArgument (_executeFunArgs);

		checkFunction (
			absDecl, 
			new FunctionList (number0), 
			"abs (0)",
			Math.abs (0));
				
		checkFunction (
			absDecl, 
			new FunctionList (number1), 
			"abs (1)",
			Math.abs (1));
				
		checkFunction (
			absDecl, 
			new FunctionList (number2), 
			"abs (2)",
			Math.abs (2));
	}
	
	/**
	 * Arguments go in the order dividend, divisor.
	 */
	public void testDurch () throws Exception {
			
		final ISpecificFunctionDeclaration durchDecl = 
			functionDeclarationList.getSpecificFunctionDeclaration (
				"/", 
				DoubleType.getInstance ());
		
		final IArgument number0 = number0ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number1 = number1ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number2 = number2ArgumentDeclaration.createArgument (_executeFunArgs);

		// Dividing a double by zero gives positive infinity in Java, so no exception is expected
		// here.
		checkFunction (
			durchDecl, 
			new FunctionList (number1, number0), 
			"1 / 0",
			Double.POSITIVE_INFINITY);
				
		checkFunction (
			durchDecl, 
			new FunctionList (number1, number2), 
			"1 / 2",
			0.5);

		// Swapping the operands of the first case turns the infinity into 0: 0 / 1 = 0.
		checkFunction (
			durchDecl, 
			new FunctionList (number0, number1), 
			"0 / 1",
			0);
				
		checkFunction (
			durchDecl, 
			new FunctionList (number2, number1), 
			"2 / 1",
			2);
	}
	
	public void testExp () throws Exception {
			
		// Expected values come from Math.exp, for example exp(1) ≈ 2.71828, checked within the
		// 0.0001 tolerance.
		final ISpecificFunctionDeclaration expDecl = 
			functionDeclarationList.getSpecificFunctionDeclaration (
				"exp", 
				DoubleType.getInstance ());
		
		final IArgument number0 = number0ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number1 = number1ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number2 = number2ArgumentDeclaration.createArgument (_executeFunArgs);

		checkFunction (
			expDecl, 
			new FunctionList (number0), 
			"exp (0)",
			Math.exp (0));
				
		checkFunction (
			expDecl, 
			new FunctionList (number1), 
			"exp (1)",
			Math.exp (1));
				
		checkFunction (
			expDecl, 
			new FunctionList (number2), 
			"exp (2)",
			Math.exp (2));
	}
	
	public void testHoch () throws Exception {
			
		// The power function is looked up under the symbol "Power", not "^". The first argument is
		// the base and the second the exponent.
		final ISpecificFunctionDeclaration hochDecl = 
			functionDeclarationList.getSpecificFunctionDeclaration (
				"Power", 
				DoubleType.getInstance ());
		
		final IArgument number0 = number0ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number1 = number1ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number2 = number2ArgumentDeclaration.createArgument (_executeFunArgs);

		// Math.pow(0, 0) is 1.0, so this case expects 1 and not 0.
		checkFunction (
			hochDecl, 
			new FunctionList (number0, number0), 
			"0 ^ 0",
			Math.pow (0, 0));
				
		checkFunction (
			hochDecl, 
			new FunctionList (number0, number1), 
			"0 ^ 1",
			Math.pow (0, 1));

		checkFunction (
			hochDecl, 
			new FunctionList (number1, number0), 
			"1 ^ 0",
			Math.pow (1, 0));
		
		checkFunction (
			hochDecl, 
			new FunctionList (number1, number2), 
			"1 ^ 2",
			Math.pow (1, 2));
	}
	
	/**
	 * Every product checked here has a factor of 0, so each case expects 0.
	 */
	public void testMal () throws Exception {
			
		final ISpecificFunctionDeclaration malDecl = 
			functionDeclarationList.getSpecificFunctionDeclaration (
				"*", 
				DoubleType.getInstance ());
		
		final IArgument number0 = number0ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number1 = number1ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number2 = number2ArgumentDeclaration.createArgument (_executeFunArgs);

		checkFunction (
			malDecl, 
			new FunctionList (number0, number0), 
			"0 * 0",
			0);
				
		checkFunction (
			malDecl, 
			new FunctionList (number0, number1), 
			"0 * 1",
			0);

		checkFunction (
			malDecl, 
			new FunctionList (number1, number0), 
			"1 * 0",
			0);
		
		// Three arguments check that "*" accepts more than two operands.
		checkFunction (
			malDecl, 
			new FunctionList (number0, number1, number2), 
			"0 * 1 * 2",
			0);
	}
	
	public void testMax () throws Exception {
			
		// The local is named plusDecl, but it holds the "Max" declaration.
		final ISpecificFunctionDeclaration plusDecl = 
			functionDeclarationList.getSpecificFunctionDeclaration(
				"Max", 
				DoubleType.getInstance ());
		
		final IArgument number0 = number0ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number1 = number1ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number2 = number2ArgumentDeclaration.createArgument (_executeFunArgs);

		checkFunction (
			plusDecl, 
			new FunctionList (number0, number0), 
			"Max(0, 0)",
			Math.max (0, 0));
				
		checkFunction (
			plusDecl, 
			new FunctionList (number0, number1), 
			"Max(0, 1)",
			Math.max (0, 1));

		checkFunction (
				plusDecl, 
				new FunctionList (number1, number0), 
				"Max(1, 0)",
				Math.max (1, 0));
		
		// Nested Math.max folds the three operands: max(1, 2) = 2, then max(0, 2) = 2.
		checkFunction (
			plusDecl, 
			new FunctionList (number0, number1, number2), 
			"Max(0, 1, 2)",
			Math.max (0, Math.max (1, 2)));
	}
	
	public void testMin () throws Exception {
			
		// The local is named plusDecl, but it holds the "Min" declaration.
		final ISpecificFunctionDeclaration plusDecl = 
			functionDeclarationList.getSpecificFunctionDeclaration(
				"Min", 
				DoubleType.getInstance ());
		
		final IArgument number0 = number0ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number1 = number1ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number2 = number2ArgumentDeclaration.createArgument (_executeFunArgs);

		checkFunction (
			plusDecl, 
			new FunctionList (number0, number0), 
			"Min(0, 0)",
			Math.min (0, 0));
				
		checkFunction (
			plusDecl, 
			new FunctionList (number0, number1), 
			"Min(0, 1)",
			Math.min (0, 1));

		checkFunction (
				plusDecl, 
				new FunctionList (number1, number0), 
				"Min(1, 0)",
				Math.min (1, 0));
		
		// Nested Math.min folds the three operands: min(1, 2) = 1, then min(0, 1) = 0.
		checkFunction (
			plusDecl, 
			new FunctionList (number0, number1, number2), 
			"Min(0, 1, 2)",
			Math.min (0, Math.min (1, 2)));
	}
	
	/**
	 * Arguments go in the order minuend, subtrahend, which 0 - 1 = -1 against 1 - 0 = 1 confirms.
	 */
	public void testMinus () throws Exception {
			
		final ISpecificFunctionDeclaration minusDecl = 
			functionDeclarationList.getSpecificFunctionDeclaration (
				"-", 
				DoubleType.getInstance ());
		
		final IArgument number0 = number0ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number1 = number1ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number2 = number2ArgumentDeclaration.createArgument (_executeFunArgs);

		checkFunction (
			minusDecl, 
			new FunctionList (number0, number0), 
			"0 - 0",
			0);
				
		checkFunction (
			minusDecl, 
			new FunctionList (number0, number1), 
			"0 - 1",
			-1);

		checkFunction (
				minusDecl, 
				new FunctionList (number1, number0), 
				"1 - 0",
				1);
		
		checkFunction (
			minusDecl, 
			new FunctionList (number1, number2), 
			"1 - 2",
			-1);
	}
	
	public void testModulo () throws Exception {
			
		final ISpecificFunctionDeclaration moduloDecl = 
			functionDeclarationList.getSpecificFunctionDeclaration (
				"%", 
				DoubleType.getInstance ());
		
		final IArgument number0 = number0ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number1 = number1ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number2 = number2ArgumentDeclaration.createArgument (_executeFunArgs);

		// No case divides by 0, so the remainder by zero goes unchecked.
		checkFunction (
			moduloDecl, 
			new FunctionList (number0, number1), 
			"0 % 1",
			0);

		checkFunction (
			moduloDecl, 
			new FunctionList (number2, number1), 
			"2 % 1",
			0);
		
		// The double remainder keeps the dividend when it is smaller than the divisor: 1 % 2 = 1.
		checkFunction (
			moduloDecl, 
			new FunctionList (number1, number2), 
			"1 % 2",
			1);
	}
	
	public void testPlus () throws Exception {
			
		final ISpecificFunctionDeclaration plusDecl = 
			functionDeclarationList.getSpecificFunctionDeclaration (
				"+", 
				DoubleType.getInstance ());
		
		final IArgument number0 = number0ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number1 = number1ArgumentDeclaration.createArgument (_executeFunArgs);
		final IArgument number2 = number2ArgumentDeclaration.createArgument (_executeFunArgs);

		checkFunction (
			plusDecl, 
			new FunctionList (number0, number0), 
			"0 + 0",
			0);
				
		checkFunction (
			plusDecl, 
			new FunctionList (number0, number1), 
			"0 + 1",
			1);

		checkFunction (
				plusDecl, 
				new FunctionList (number1, number0), 
				"1 + 0",
				1);
		
		// Three operands are summed left to right: 0 + 1 = 1, then 1 + 2 = 3.
		checkFunction (
			plusDecl, 
			new FunctionList (number0, number1, number2), 
			"0 + 1 + 2",
			3);
	}
	
	/**
	 * Cache filled by main on its first call. It is static, so all instances share it.
	 */
	static Class testRandomFunctionClass;

  /**
   * Resolves a class by its fully qualified name for main.
   */
  static Class loadClass (final String className) {
    
    try {
      
      return Class.forName (className);
    
    } catch (ClassNotFoundException e) {
      
      // Rethrows the checked ClassNotFoundException as an unchecked NoClassDefFoundError and keeps
      // the original as its cause.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause (e);
    }
  }
}
