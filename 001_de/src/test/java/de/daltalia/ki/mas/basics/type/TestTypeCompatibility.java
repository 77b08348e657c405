/*
 * Checks isMoreSpecific on the singleton types for simple values, objects, lists and iterators,
 * functions and variables. In each check, a.isMoreSpecific(b) being true means a value of type b
 * may go where type a is expected. The types come from getInstance or create methods, and several
 * asserts use assertSame to show that creating the same type twice returns one instance.
 * testObjectTypeAcceptsRegisteredSubTypes registers a subtype on the shared ObjectType, so that
 * change stays visible to code running later in the same JVM.
 */
package de.daltalia.ki.mas.basics.type;

import java.util.Arrays;

import junit.framework.TestCase;

/**
 * The rules of a.isMoreSpecific(b): whether a value of type b fits where type a is expected.
 */
public final class TestTypeCompatibility extends TestCase {

	private final DoubleType _double = DoubleType.getInstance();

	private final IntegerType _integer = IntegerType.getInstance();

	private final BooleanType _boolean = BooleanType.getInstance();

	public void testSimpleTypes() {
		// An integer fits where a double is expected, but not the other way round.
		assertTrue(_double.isMoreSpecific(_integer));
		assertFalse(_integer.isMoreSpecific(_double));
		assertFalse(_double.isMoreSpecific(_boolean));
		assertFalse(VoidType.getInstance().isMoreSpecific(_double));
		// Void accepts only Void.
		assertTrue(VoidType.getInstance().isMoreSpecific(VoidType.getInstance()));
	}

	public void testObjectTypeAcceptsRegisteredSubTypes() {
		final ObjectType objectType = ObjectType.getInstance();
		// Ad hoc type whose values are Strings, used to show registration.
		final ISpecificType textType = new AbstractSpecificType() {
			public String getName() {
				return "Text";
			}

			public boolean isArgumentDeclarationValueOk(Object value) {
				return value instanceof String;
			}
		};
		// Before registration, ObjectType rejects the new type.
		assertFalse(objectType.isMoreSpecific(textType));
		objectType.addSubType(textType);
		// addSubType changes the shared ObjectType instance, so the acceptance holds from here on.
		assertTrue(objectType.isMoreSpecific(textType));
		// After registration, ObjectType accepts a String value, which the Text type's value check
		// also accepts.
		assertTrue(objectType.isArgumentDeclarationValueOk("a text"));
		// StringType was never registered, so it is still rejected.
		assertFalse(objectType.isMoreSpecific(StringType.getInstance()));
	}

	public void testListAndIteratorTypes() {
		final SpecificIteratorType doubleSet = GenericIteratorType.getInstance().createSpecificIteratorType(_double);
		final SpecificListType doubleList = GenericListType.getInstance().createSpecificListType(_double);
		// one instance per element type
		assertSame(doubleList, GenericListType.getInstance().createSpecificListType(_double));
		// a list fits where a set is expected, not the other way round
		assertTrue(doubleSet.isMoreSpecific(doubleList));
		assertFalse(doubleList.isMoreSpecific(doubleSet));
		// the element types decide
		assertTrue(doubleSet.isMoreSpecific(GenericListType.getInstance().createSpecificListType(_integer)));
		assertFalse(GenericIteratorType.getInstance().createSpecificIteratorType(_integer).isMoreSpecific(doubleSet));
		// A list constant of doubles may hold Integer elements, but a Boolean element is rejected.
		assertTrue(doubleList.isArgumentDeclarationValueOk(Arrays.asList(new Object[] {new Double(1), new Integer(2)})));
		assertFalse(doubleList.isArgumentDeclarationValueOk(Arrays.asList(new Object[] {Boolean.TRUE})));
	}

	public void testFunctionTypes() {
		final GenericFunctionType functionType = GenericFunctionType.getInstance();
		final ISpecificType doubleOfDouble = functionType.createSpecificFunctionType(_double, _double);
		// Giving one input type or a one-element list of input types yields the same instance.
		assertSame(doubleOfDouble, functionType.createSpecificFunctionType(_double, Arrays.asList(new Object[] {_double})));
		// the output is covariant, the inputs are contravariant
		assertTrue(doubleOfDouble.isMoreSpecific(functionType.createSpecificFunctionType(_integer, _double)));
		assertFalse(functionType.createSpecificFunctionType(_integer, _double).isMoreSpecific(doubleOfDouble));
		// double(integer) accepts double(double): a function taking doubles can be used where only
		// integers will be passed in.
		assertTrue(functionType.createSpecificFunctionType(_double, _integer).isMoreSpecific(doubleOfDouble));
		assertFalse(doubleOfDouble.isMoreSpecific(functionType.createSpecificFunctionType(_double, _integer)));
		// the number of inputs must agree
		assertFalse(doubleOfDouble.isMoreSpecific(functionType.createSpecificFunctionType(_double, Arrays.asList(new Object[] {_double, _double}))));
	}

	public void testVariableTypes() {
		// With no flags, any double variable fits; (false, true) requires writeable and (true,
		// false) requires external.
		final ISpecificType anyDoubleVariable = GenericVariableClassDeclarationType.getInstance().createSpecificVariableType(_double);
		final ISpecificType writeableDoubleVariable = GenericVariableClassDeclarationType.getInstance(false, true).createSpecificVariableType(_double);
		final ISpecificType externalDoubleVariable = GenericVariableClassDeclarationType.getInstance(true, false).createSpecificVariableType(_double);
		// a variable needs at least the flags expected
		assertTrue(anyDoubleVariable.isMoreSpecific(writeableDoubleVariable));
		assertTrue(anyDoubleVariable.isMoreSpecific(externalDoubleVariable));
		assertFalse(writeableDoubleVariable.isMoreSpecific(anyDoubleVariable));
		assertFalse(externalDoubleVariable.isMoreSpecific(writeableDoubleVariable));
		// a variable read may hold a more specific type, a variable written must hold the type
		assertTrue(anyDoubleVariable.isMoreSpecific(GenericVariableClassDeclarationType.getInstance().createSpecificVariableType(_integer)));
		// A writeable double variable rejects an integer variable, because a double written into
		// it would not fit.
		assertFalse(writeableDoubleVariable.isMoreSpecific(GenericVariableClassDeclarationType.getInstance(false, true).createSpecificVariableType(_integer)));
	}
}
