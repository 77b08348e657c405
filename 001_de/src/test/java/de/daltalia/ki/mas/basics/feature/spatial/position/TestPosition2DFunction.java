/*
 * Checks the two-dimensional position functions in the default function declaration list: absolute
 * value, distance, addition, subtraction, scaling and division. Each test looks up a declaration
 * by its name and result type, then builds position and number arguments from the argument
 * declarations held in the fields. It passes them as a FunctionList to one of the two
 * checkFunction overloads. Each overload turns the declaration into a parametric function, then
 * into a concrete function bound to the arguments, and runs it. All creation and execution steps
 * share one ICreateAndExecuteFunctionArgs instance.
 */
package de.daltalia.ki.mas.basics.feature.spatial.position;

import de.daltalia.ki.mas.basics.featureList.FeatureClassDeclarationListManager;
import de.daltalia.ki.mas.basics.function.CreateAndExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.FunctionList;
import de.daltalia.ki.mas.basics.function.ICreateAndExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.list.IFunctionDeclarationList;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.argument.ArgumentDeclarationFactory;
import de.daltalia.ki.mas.basics.type.argument.IArgument;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;
import de.daltalia.ki.util.Position2D;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.swingui.TestRunner;

public final class TestPosition2DFunction extends TestCase {

	// Fields.
	private final ICreateAndExecuteFunctionArgs _executeFunArgs = new CreateAndExecuteFunctionArgs(); 
	
	/**
	 * Assigned in the constructor rather than inline, and used by every test to find a declaration
	 * by name and result type.
	 */
	private final IFunctionDeclarationList _functionDeclarationList;
	
	/**
	 * Scalar argument templates of DoubleType with values 0 and 1. Tests call createArgument on
	 * them to get the number operand of the Pos+Number, Pos-Number, Pos*Number and Pos/Number
	 * functions.
	 */
	private final IArgumentDeclaration _number0ArgumentDeclaration = ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(DoubleType.getInstance(), new Double(0));
	private final IArgumentDeclaration _number1ArgumentDeclaration = ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(DoubleType.getInstance(), new Double(1.));

	/**
	 * Position argument templates for the corners of the unit square, with x first: 0_1 is (0, 1)
	 * and 1_0 is (1, 0).
	 */
	private final IArgumentDeclaration _position2D0_0ArgumentDeclaration = ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(Position2DType.getInstance(), new Position2D(0., 0.));
	private final IArgumentDeclaration _position2D0_1ArgumentDeclaration = ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(Position2DType.getInstance(), new Position2D(0., 1.));
	private final IArgumentDeclaration _position2D1_0ArgumentDeclaration = ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(Position2DType.getInstance(), new Position2D(1., 0.));
	/**
	 * Despite the field name, this template holds (-1, -1). It is the only input with negative
	 * coordinates and is used only by testPosAbs.
	 */
	private final IArgumentDeclaration _position2D1_1_minusArgumentDeclaration = ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(Position2DType.getInstance(), new Position2D(-1., -1.));
	private final IArgumentDeclaration _position2D1_1ArgumentDeclaration = ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(Position2DType.getInstance(), new Position2D(1., 1.));
	
	// Constructors.
	/**
	 * Constructor.
	 * 
	 */
	public TestPosition2DFunction(final String name) {
		// JUnit 3 uses the name to pick which test method this instance runs.
		super(name);
		// Fetches the shared default declaration list from the manager singleton. Lookups in the
		// tests depend on its contents, and the type passed with each name is the function's
		// result type.
		_functionDeclarationList = FeatureClassDeclarationListManager.getInstance().getDefaultFunctionDeclarationList();
	}

	// Own methods.
	public void checkFunction(final ISpecificFunctionDeclaration specificFunctionDeclaration, final FunctionList functionList, final String message, final double expectedValue) throws Exception {
		// Two-step construction: the declaration yields a parametric function, which is then bound
		// to the given argument list to give an executable function.
		final IFunction resultFunction = specificFunctionDeclaration.createParametricFunction(_executeFunArgs).createFunction(_executeFunArgs, functionList);
		// The comparison, and so the executeForDouble call, runs only when Assert.ASSERTION_ON is
		// set. Otherwise the function is built but never executed, and this check passes without
		// testing anything.
		if(Assert.ASSERTION_ON) {
			// A tolerance of 0.0001 absorbs rounding. For example, the distance from (1, 0) to (0,
			// 1) is sqrt(1 + 1), about 1.41421, and it is compared against Math.sqrt(2).
			Assert.assertEquals(message, expectedValue, resultFunction.executeForDouble(_executeFunArgs), 0.0001d);
		}
	}
	
	/**
	 * Overload for functions with a Position2D result. It asserts first that the lookup found a
	 * declaration, then builds the function the same way as the double overload.
	 */
	public void checkFunction(final ISpecificFunctionDeclaration specificFunctionDeclaration, final FunctionList functionList, final String message, final Position2D expectedValue) throws Exception {
		Assert.assertNotNull("Didn't found functionDecl ", specificFunctionDeclaration);
		final IFunction resultFunction = specificFunctionDeclaration.createParametricFunction(_executeFunArgs).createFunction(_executeFunArgs, functionList);
		// execute returns a general result, and the cast fails with a ClassCastException if the
		// function yields anything other than a Position2D.
		final Position2D result = (Position2D)resultFunction.execute(_executeFunArgs);
		// Compares with Position2D.equals and no tolerance, so the expected coordinates must match
		// exactly.
		Assert.assertEquals(message, expectedValue, result);
	}

	/**
	 * Lets the test be started on its own in JUnit's Swing test runner.
	 */
	public static void main(String[] args) {
		TestRunner.run(TestPosition2DFunction.class);
	}
	
	/**
	 * Checks that PosAbs takes the absolute value of each coordinate. Non-negative inputs come
	 * back unchanged, and (-1, -1) becomes (1, 1).
	 */
	public void testPosAbs() throws Exception {
		// No null check here; the Position2D overload of checkFunction asserts that the
		// declaration was found.
		final ISpecificFunctionDeclaration posAbsDecl = _functionDeclarationList.getSpecificFunctionDeclaration("PosAbs", Position2DType.getInstance());
		
		// Each call creates a new argument from its template. One argument object may then be
		// reused across several FunctionLists.
		final IArgument position0_0 = _position2D0_0ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position0_1 = _position2D0_1ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position1_0 = _position2D1_0ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position1_1 = _position2D1_1ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position1_1_minus = _position2D1_1_minusArgumentDeclaration.createArgument(_executeFunArgs);
				
		checkFunction(posAbsDecl, new FunctionList(position0_0), "abs 0, 0", new Position2D(0., 0.));	
		checkFunction(posAbsDecl, new FunctionList(position0_1), "abs 0, 1", new Position2D(0., 1.));
		checkFunction(posAbsDecl, new FunctionList(position1_0), "abs 1, 0", new Position2D(1., 0.));
		checkFunction(posAbsDecl, new FunctionList(position1_1), "abs 1, 1", new Position2D(1., 1.));
		checkFunction(posAbsDecl, new FunctionList(position1_1_minus), "abs -1, -1", new Position2D(1., 1.));
	}
	
	/**
	 * Checks that PosDistance returns the Euclidean distance as a double. It covers zero distance,
	 * both argument orders, and a diagonal case.
	 */
	public void testPosDistance() throws Exception {
		final ISpecificFunctionDeclaration posDistanceDecl = _functionDeclarationList.getSpecificFunctionDeclaration("PosDistance", DoubleType.getInstance());
		// Needed because the double overload of checkFunction does not check for null itself.
		assertNotNull(posDistanceDecl);
		
		final IArgument position0_0 = _position2D0_0ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position0_1 = _position2D0_1ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position1_0 = _position2D1_0ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position1_1 = _position2D1_1ArgumentDeclaration.createArgument(_executeFunArgs);
		
		// The same argument object fills both slots, so a position measured against itself must
		// give 0.
		checkFunction(posDistanceDecl, new FunctionList(position0_0, position0_0), "0, 0 <dist> 0, 0", 0.);	
		checkFunction(posDistanceDecl, new FunctionList(position0_0, position0_1), "0, 0 <dist> 0, 1", 1.);
		// The same pair in swapped order as the line above, to check that distance does not depend
		// on argument order.
		checkFunction(posDistanceDecl, new FunctionList(position0_1, position0_0), "0, 1 <dist> 0, 0", 1.);
		checkFunction(posDistanceDecl, new FunctionList(position1_0, position0_1), "1, 0 <dist> 0, 1", Math.sqrt(2));
		checkFunction(posDistanceDecl, new FunctionList(position0_1, position1_0), "0, 1 <dist> 1, 0", Math.sqrt(2));
		checkFunction(posDistanceDecl, new FunctionList(position1_1, position1_1), "1, 1 <dist> 1, 1", 0.);
	}
	
	/**
	 * Checks Pos/Number, which divides each coordinate by the number. Only the divisor 1 is used,
	 * so every result equals the input position, and a zero divisor is not tested.
	 */
	public void testPosDurchNumber() throws Exception {
		final ISpecificFunctionDeclaration posDurchDecl = _functionDeclarationList.getSpecificFunctionDeclaration("Pos/Number", Position2DType.getInstance());
		
		final IArgument position0_0 = _position2D0_0ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position0_1 = _position2D0_1ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position1_1 = _position2D1_1ArgumentDeclaration.createArgument(_executeFunArgs);
		
		final IArgument number1 = _number1ArgumentDeclaration.createArgument(_executeFunArgs);
		
		checkFunction(posDurchDecl, new FunctionList(position0_0, number1), "0, 0 / 1", new Position2D(0., 0.));
		checkFunction(posDurchDecl, new FunctionList(position0_1, number1), "0, 1 / 1", new Position2D(0., 1.));
		checkFunction(posDurchDecl, new FunctionList(position1_1, number1), "1, 1 / 1", new Position2D(1., 1.));
	}
	/**
	 * Checks Pos*Number, which scales both coordinates. Multiplying by 0 turns every input into
	 * the origin, and multiplying by 1 leaves it unchanged.
	 */
	public void testPosMalNumber() throws Exception {
		final ISpecificFunctionDeclaration posMalDecl = _functionDeclarationList.getSpecificFunctionDeclaration("Pos*Number", Position2DType.getInstance());
		
		final IArgument position0_0 = _position2D0_0ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position0_1 = _position2D0_1ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position1_1 = _position2D1_1ArgumentDeclaration.createArgument(_executeFunArgs);
		
		final IArgument number0 = _number0ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument number1 = _number1ArgumentDeclaration.createArgument(_executeFunArgs);
		
		checkFunction(posMalDecl, new FunctionList(position0_0, number0), "0, 0 * 0", new Position2D(0., 0.));
		checkFunction(posMalDecl, new FunctionList(position0_1, number0), "0, 1 * 0", new Position2D(0., 0.));
		// (1, 1) * 0 gives (0, 0), showing that both coordinates are scaled, not just one.
		checkFunction(posMalDecl, new FunctionList(position1_1, number0), "1, 1 * 0", new Position2D(0., 0.));
		checkFunction(posMalDecl, new FunctionList(position0_0, number1), "0, 0 * 1", new Position2D(0., 0.));
		checkFunction(posMalDecl, new FunctionList(position0_1, number1), "0, 1 * 1", new Position2D(0., 1.));
		checkFunction(posMalDecl, new FunctionList(position1_1, number1), "1, 1 * 1", new Position2D(1., 1.));
	}
	/**
	 * Checks Pos-, which subtracts the second position from the first coordinate by coordinate.
	 * Order matters: (0, 0) - (0, 1) is (0, -1), while the reverse is (0, 1).
	 */
	public void testPosMinus() throws Exception {
		final ISpecificFunctionDeclaration posMinusDecl = _functionDeclarationList.getSpecificFunctionDeclaration("Pos-", Position2DType.getInstance());
		
		final IArgument position0_0 = _position2D0_0ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position0_1 = _position2D0_1ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position1_0 = _position2D1_0ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position1_1 = _position2D1_1ArgumentDeclaration.createArgument(_executeFunArgs);
		
		checkFunction(posMinusDecl, new FunctionList(position0_0, position0_0), "0, 0 - 0, 0", new Position2D(0., 0.));	
		checkFunction(posMinusDecl, new FunctionList(position0_0, position0_1), "0, 0 - 0, 1", new Position2D(0., -1.));
		checkFunction(posMinusDecl, new FunctionList(position0_1, position0_0), "0, 1 - 0, 0", new Position2D(0., 1.));
		checkFunction(posMinusDecl, new FunctionList(position1_0, position0_1), "1, 0 - 0, 1", new Position2D(1., -1.));
		// (0, 1) - (1, 0) gives (0 - 1, 1 - 0), which is (-1, 1), the negation of the result on
		// the line above.
		checkFunction(posMinusDecl, new FunctionList(position0_1, position1_0), "0, 1 - 1, 0", new Position2D(-1., 1.));
		checkFunction(posMinusDecl, new FunctionList(position1_1, position1_1), "1, 1 - 1, 1", new Position2D(0., 0.));
	}
	
	/**
	 * Checks Pos-Number, which subtracts the number from both coordinates. The position comes
	 * first in the list and the number second.
	 */
	public void testPosMinusNumber() throws Exception {
		final ISpecificFunctionDeclaration posMinusDecl = _functionDeclarationList.getSpecificFunctionDeclaration("Pos-Number", Position2DType.getInstance());
		
		final IArgument position0_0 = _position2D0_0ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position0_1 = _position2D0_1ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position1_1 = _position2D1_1ArgumentDeclaration.createArgument(_executeFunArgs);
		
		final IArgument number0 = _number0ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument number1 = _number1ArgumentDeclaration.createArgument(_executeFunArgs);
		
		checkFunction(posMinusDecl, new FunctionList(position0_0, number0), "0, 0 - 0", new Position2D(0., 0.));
		checkFunction(posMinusDecl, new FunctionList(position0_1, number0), "0, 1 - 0", new Position2D(0., 1.));
		checkFunction(posMinusDecl, new FunctionList(position1_1, number0), "1, 1 - 0", new Position2D(1., 1.));
		checkFunction(posMinusDecl, new FunctionList(position0_0, number1), "0, 0 - 1", new Position2D(-1., -1.));
		// (0, 1) - 1 gives (0 - 1, 1 - 1), which is (-1, 0), so the number is taken from x and y
		// alike.
		checkFunction(posMinusDecl, new FunctionList(position0_1, number1), "0, 1 - 1", new Position2D(-1., 0.));
		checkFunction(posMinusDecl, new FunctionList(position1_1, number1), "1, 1 - 1", new Position2D(0., 0.));
	}
	
	/**
	 * Checks Pos+, which adds two positions coordinate by coordinate. Swapped pairs give equal
	 * results, and (1, 1) + (1, 1) gives (2, 2).
	 */
	public void testPosPlus() throws Exception {
		final ISpecificFunctionDeclaration posPlusDecl = _functionDeclarationList.getSpecificFunctionDeclaration("Pos+", Position2DType.getInstance());
		
		final IArgument position0_0 = _position2D0_0ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position0_1 = _position2D0_1ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position1_0 = _position2D1_0ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position1_1 = _position2D1_1ArgumentDeclaration.createArgument(_executeFunArgs);
		
		checkFunction(posPlusDecl, new FunctionList(position0_0, position0_0), "0, 0 + 0, 0", new Position2D(0., 0.));	
		checkFunction(posPlusDecl, new FunctionList(position0_0, position0_1), "0, 0 + 0, 1", new Position2D(0., 1.));
		checkFunction(posPlusDecl, new FunctionList(position0_1, position0_0), "0, 1 + 0, 0", new Position2D(0., 1.));
		checkFunction(posPlusDecl, new FunctionList(position1_0, position0_1), "1, 0 + 0, 1", new Position2D(1., 1.));
		checkFunction(posPlusDecl, new FunctionList(position0_1, position1_0), "0, 1 + 1, 0", new Position2D(1., 1.));
		checkFunction(posPlusDecl, new FunctionList(position1_1, position1_1), "1, 1 + 1, 1", new Position2D(2., 2.));
	}
	
	/**
	 * Checks Pos+Number, which adds the number to each coordinate. Adding 0 leaves the position
	 * unchanged.
	 */
	public void testPosPlusNumber() throws Exception {
		final ISpecificFunctionDeclaration posPlusDecl = _functionDeclarationList.getSpecificFunctionDeclaration("Pos+Number", Position2DType.getInstance());
		
		final IArgument position0_0 = _position2D0_0ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position0_1 = _position2D0_1ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument position1_1 = _position2D1_1ArgumentDeclaration.createArgument(_executeFunArgs);
		
		final IArgument number0 = _number0ArgumentDeclaration.createArgument(_executeFunArgs);
		final IArgument number1 = _number1ArgumentDeclaration.createArgument(_executeFunArgs);
		
		checkFunction(posPlusDecl, new FunctionList(position0_0, number0), "0, 0 + 0", new Position2D(0., 0.));
		checkFunction(posPlusDecl, new FunctionList(position0_1, number0), "0, 1 + 0", new Position2D(0., 1.));
		checkFunction(posPlusDecl, new FunctionList(position1_1, number0), "1, 1 + 0", new Position2D(1., 1.));
		checkFunction(posPlusDecl, new FunctionList(position0_0, number1), "0, 0 + 1", new Position2D(1., 1.));
		// (0, 1) + 1 gives (0 + 1, 1 + 1), which is (1, 2), so the number is added to both
		// coordinates rather than to one.
		checkFunction(posPlusDecl, new FunctionList(position0_1, number1), "0, 1 + 1", new Position2D(1., 2.));
		checkFunction(posPlusDecl, new FunctionList(position1_1, number1), "1, 1 + 1", new Position2D(2., 2.));
	}
}
