/*
 * Checks how argument declarations hold a constant and what the arguments they create give when
 * executed. Declarations come from the ArgumentDeclarationFactory singleton, given a type and,
 * where one is needed, a value. The tests cover a rejected value that leaves the old value in
 * place, a list constant that is not shared with its executed result or its copy, and a function
 * constant executed through its parametric function.
 */
package de.daltalia.ki.mas.basics.type.argument;

import de.daltalia.ki.mas.basics.function.CreateAndExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.FunctionList;
import de.daltalia.ki.mas.basics.function.ICreateAndExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IParametricFunction;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationListManager;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.GenericFunctionType;
import de.daltalia.ki.mas.basics.type.GenericListType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.IntegerType;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import junit.framework.TestCase;

/**
 * Argument declarations check their constants against their type and create the arguments that
 * give the compiled constants.
 */
public final class TestArgumentDeclaration extends TestCase {

	/**
	 * One argument object serves creating and executing in each test.
	 */
	private final ICreateAndExecuteFunctionArgs _args = new CreateAndExecuteFunctionArgs();

	private final ArgumentDeclarationFactory _factory = ArgumentDeclarationFactory.getInstance();

	public void testConstantsMustFitType() {
		final IArgumentDeclaration integerDeclaration = _factory.createArgumentDeclaration(IntegerType.getInstance());
		// An integer declaration made without a value holds Integer 0.
		assertEquals(new Integer(0), integerDeclaration.getObject());
		try {
			// 1.5 is not an integer, so setObject throws IllegalArgumentException and keeps 0.
			integerDeclaration.setObject(new Double(1.5));
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(new Integer(0), integerDeclaration.getObject());
		}
	}

	public void testListConstantIsCopied() throws Exception {
		final List numbers = CollectionsHelper.createList(new Double(1), new Double(2));
		final IArgumentDeclaration listDeclaration = _factory.createArgumentDeclaration(
			GenericListType.getInstance().createSpecificListType(DoubleType.getInstance()), numbers);
		// The value given by the executed argument is changed here, and the declaration must still
		// hold its 2 elements.
		final List value = (List) listDeclaration.createArgument(_args).execute(_args);
		value.add(new Double(3));
		assertEquals(2, ((List) listDeclaration.getObject()).size());
		// Copied with an empty mapping; clearing the copy's list must leave the original equal to
		// [1.0, 2.0].
		final IArgumentDeclaration copy = (IArgumentDeclaration) listDeclaration.copy(new HashMap());
		((List) copy.getObject()).clear();
		assertEquals(numbers, listDeclaration.getObject());
		// isomorphicEquals compares by content, so a declaration holding a new list with the same
		// numbers is equal.
		assertTrue(listDeclaration.isomorphicEquals(_factory.createArgumentDeclaration(listDeclaration.getSpecificType(), new ArrayList(numbers))));
	}

	public void testFunctionConstant() throws Exception {
		final ISpecificFunctionDeclaration absDeclaration = FunctionDeclarationListManager.getAllFunctionDeclarationList().getSpecificFunctionDeclaration(
			"abs", DoubleType.getInstance(), CollectionsHelper.createList(DoubleType.getInstance()));
		final ISpecificType doubleOfDouble = GenericFunctionType.getInstance().createSpecificFunctionType(DoubleType.getInstance(), DoubleType.getInstance());
		// Executing a function-typed argument gives a parametric function, which is then given its
		// own arguments.
		final IArgument absArgument = _factory.createArgumentDeclaration(doubleOfDouble, absDeclaration).createArgument(_args);
		final IParametricFunction abs = (IParametricFunction) absArgument.execute(_args);
		final IArgument minusTwo = _factory.createArgumentDeclaration(DoubleType.getInstance(), new Double(-2)).createArgument(_args);
		// abs(-2) = 2.
		assertEquals(2, abs.createFunction(_args, new FunctionList(minusTwo)).executeForDouble(_args), 0);
		// the output of the function must fit the type
		try {
			// abs returns a double, so declaring it as a Boolean(Double) constant throws
			// IllegalArgumentException.
			_factory.createArgumentDeclaration(GenericFunctionType.getInstance().createSpecificFunctionType(BooleanType.getInstance(), DoubleType.getInstance()), absDeclaration);
			fail();
		} catch (IllegalArgumentException e) {
			// expected
		}
	}
}
