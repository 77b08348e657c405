package de.daltalia.ki.mas.basics.function.iterator;

import de.daltalia.ki.mas.basics.function.CreateAndExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.ExecuteIteratorFactory;
import de.daltalia.ki.mas.basics.function.ICreateAndExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.bool.AbstractBooleanFunction;
import de.daltalia.ki.mas.basics.function.list.FunctionDeclarationListFunctionsFactory;
import de.daltalia.ki.mas.basics.function.number.AbstractDoubleFunction;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IAtomicFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionArgsDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.list.FunctionDeclarationListManager;
import de.daltalia.ki.mas.basics.functionDeclaration.list.IFunctionDeclarationList;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.GenericFunctionType;
import de.daltalia.ki.mas.basics.type.GenericIteratorType;
import de.daltalia.ki.mas.basics.type.GenericListType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.IntegerType;
import de.daltalia.ki.mas.basics.type.argument.ArgumentDeclarationFactory;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.swingui.TestRunner;

/**
 * This class performs several tests for iterator functions.
 *
 */
public final class TestIteratorFunction extends TestCase {

  /**
   * One argument object serves for both creating and executing every function in this test
   * instance.
   */
  private final ICreateAndExecuteFunctionArgs _executeFunArgs = new CreateAndExecuteFunctionArgs();

  /**
   * Static, so the declaration list is shared by every instance of this class in one JVM. JUnit
   * builds one instance per test method, and this list is still fetched only once.
   */
  private static IFunctionDeclarationList _functionDeclarationList;

  /**
   * Create the test case
   * 
   * @param testName
   *          name of the test case
   */
  public TestIteratorFunction(String testName) {
    // JUnit uses this name to select the test method to run.
    super(testName);
  }

  /**
   * Calculates the result of the function call declaration with the argument declarations on basis of lists of numbers. Lists that are
   * null are not used as arguments.
   *
   * @param specificFunctionDeclaration
   * @param numberListA
   * @param numberListB
   * @param numberListC
   * @return
   * @throws Exception
   */
  private Iterator calculateResult(ISpecificFunctionDeclaration specificFunctionDeclaration, List numberListA, List numberListB,
      List numberListC) throws Exception {
    // Add the argument declarations with list types as children to create the function call
    List list = new LinkedList();
    // Null lists are skipped and the rest keep the order A, B, C. Two-list checks pass null for C,
    // and a non-null C adds a third argument.
    addArgument(numberListA, list);
    addArgument(numberListB, list);
    addArgument(numberListC, list);
    IFunctionCallDeclaration functionCallDeclaration =
        createFunctionCallDeclaration(specificFunctionDeclaration, list);

    // Create the function
    IFunction function = functionCallDeclaration.createFunction(_executeFunArgs);

    // Execute the function
    return (Iterator) function.execute(_executeFunArgs);
  }

  /**
   * Add an argument with a number list as List<Double> type to the given result list.
   *
   * @param numberList
   * @param result
   */
  private void addArgument(List numberList, List result) {
    if (numberList != null) {
      // Each list becomes a constant argument typed List<Double>, although the looked-up
      // declarations name Iterator<Double> parameters.
      result.add(ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(
          GenericListType.getInstance().createSpecificListType(DoubleType.getInstance()), numberList));
    }
  }

  /**
   * Create a function call declaration from a function declaration and some child argument declarations (or intern function call
   * declarations).
   *
   * @param specificFunctionDeclaration
   * @param argumentDeclarations
   * @return
   */
  private IFunctionCallDeclaration createFunctionCallDeclaration(ISpecificFunctionDeclaration specificFunctionDeclaration,
      List argumentDeclarations) {
    // A null declaration fails the test here, before any call is built.
    assertNotNull(specificFunctionDeclaration);
    // Arguments keep their order. The declaration was looked up by positional parameter types, so
    // the n-th entry must match the n-th type, e.g. the function first and the iterator second.
    List atomicFunctionCallInternDeclList = new ArrayList(argumentDeclarations.size());
    for (Iterator it = argumentDeclarations.iterator(); it.hasNext();) {
      Object curr = it.next();
      if (curr instanceof IAtomicFunctionCallInternDeclaration) {
        atomicFunctionCallInternDeclList.add(curr);
      } else {
        // Entries that are already atomic intern declarations pass through as they are; every
        // other entry must be an IArgumentDeclaration, or the cast throws ClassCastException. Each
        // one is wrapped with a null first argument.
        atomicFunctionCallInternDeclList.add(FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(null,
            (IArgumentDeclaration) curr));
      }
    }
    // The atomic children are wrapped in one composed intern declaration for the given function
    // declaration, and that becomes the top-level call.
    return FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration(
        FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null, specificFunctionDeclaration,
            atomicFunctionCallInternDeclList));
  }

  /**
   * @return A function declaration that always returns true.
   */
  private ISpecificFunctionDeclaration getAlwaysTrueFunctionDeclaration() {
    return new AbstractSpecificFunctionArgsDeclaration("alwaysTrue",
        BooleanType.getInstance(), CollectionsHelper.createList(DoubleType.getInstance()), false, false) {
      @Override
      public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions)
          throws ModelCompilingException {
        // Ignores its argument entirely; the argument function in functions is never read or
        // executed.
        return new AbstractBooleanFunction() {
          @Override
          public boolean executeForBoolean(IExecuteFunctionArgs executeFunctionArgs) {
            return true;
          }
        };
      };
    };
  }

  /**
   * @return A function declaration that doubles the value given by the parameter.
   */
  private ISpecificFunctionDeclaration getDoubleNumberFunctionDeclaration() {
    return new AbstractSpecificFunctionArgsDeclaration("doubleNumber",
        DoubleType.getInstance(), CollectionsHelper.createList(DoubleType.getInstance()), false, false) {
      @Override
      public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions)
          throws ModelCompilingException {
        // Index 0 is the function for the single Double parameter. It is captured as final so the
        // inner function evaluates it again on every execution.
        final IFunction numberFunction = (IFunction) functions.get(0);
        return new AbstractDoubleFunction() {
          @Override
          public double executeForDouble(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
            // Evaluates the argument on every call and doubles it, e.g. 1 gives 2 and 2 gives 4.
            return 2 * numberFunction.executeForDouble(executeFunctionArgs);
          }
        };
      };
    };
  }

  /**
   * @return A function declaration that returns true iff the value given by the parameter is even.
   */
  private ISpecificFunctionDeclaration getEvenTrueFunctionDeclaration() {
    return new AbstractSpecificFunctionArgsDeclaration("evenTrue",
        BooleanType.getInstance(), CollectionsHelper.createList(DoubleType.getInstance()), false, false) {
      @Override
      public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions)
          throws ModelCompilingException {
        final IFunction numberFunction = (IFunction) functions.get(0);
        return new AbstractBooleanFunction() {
          @Override
          public boolean executeForBoolean(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
            // The test uses the double remainder: 2.0 % 2 is 0, so it is kept, and 1.0 % 2 is 1,
            // so it is dropped. A non-integer such as 2.5 leaves 0.5 and is never even, and -2.0 %
            // 2 gives -0.0, which compares equal to 0.
            return (numberFunction.executeForDouble(executeFunctionArgs) % 2) == 0;
          }
        };
      };
    };
  }

  /**
   * @return The function declaration list that is tested.
   */
  public IFunctionDeclarationList getFunctionDeclarationList() {
    // Fetched on first use only. Every later test in the same JVM works on the very same list
    // object.
    if (_functionDeclarationList == null) {
      _functionDeclarationList = FunctionDeclarationListManager.getAllFunctionDeclarationList();
    }
    return _functionDeclarationList;
  }

  /**
   * @return The function declaration of a function that returns the double value given as parameter.
   */
  private ISpecificFunctionDeclaration getIdentityFunctionDeclaration() {
    return new AbstractSpecificFunctionArgsDeclaration("identity",
        DoubleType.getInstance(), CollectionsHelper.createList(DoubleType.getInstance()), false, false) {
      @Override
      public IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunctionList functions)
          throws ModelCompilingException {
        final IFunction numberFunction = (IFunction) functions.get(0);
        // Fails when the function is created, not when it is executed, if no argument function was
        // supplied.
        Assert.assertNotNull(numberFunction);
        return new AbstractDoubleFunction() {
          @Override
          public double executeForDouble(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
            return numberFunction.executeForDouble(executeFunctionArgs);
          }
        };
      };
    };
  }

  /**
   * @param args
   */
  public static void main(String[] args) {
    // Looks the class up by name on the first call only and stores it in
    // testIteratorFunctionClass, so later calls reuse the cached Class object. A failed lookup
    // ends main with a NoClassDefFoundError from classForName.
    TestRunner.run(testIteratorFunctionClass == null ? (testIteratorFunctionClass = classForName("de.daltalia.ki.mas.basics.function.iterator.TestIteratorFunction")) : testIteratorFunctionClass);
  }

  /**
   * Test the semantics of the aggregate function.
   * 
   * @throws Exception
   */
  public void testAggregate() throws Exception {
    final List emptyList = Collections.EMPTY_LIST;
    // Aggregating an empty list is expected to give 0.
    testAggregate(emptyList, 0.);
    final List nonEmptyList = CollectionsHelper.createList(new Double(1), new Double(2));
    // 1 + 2 = 3 through the "+" declaration.
    final double nonEmptyListResult = 3;
    testAggregate(nonEmptyList, nonEmptyListResult);
  }

  /**
   * Help function to test the semantics of the aggregate function for a given input list.
   *
   * @param numberList
   * @param expectedResult
   * @throws Exception
   */
  private void testAggregate(List numberList, double expectedResult) throws Exception {
    // The same type object serves both to look up the aggregate declaration and to type the
    // function argument, so both agree on the parameter type.
    ISpecificType numberInAndOutType =
        GenericFunctionType.getInstance().createSpecificFunctionType(
            DoubleType.getInstance(), DoubleType.getInstance());
    // The aggregate declaration takes the function first and the iterator second, and the argument
    // list below keeps that order.
    ISpecificFunctionDeclaration aggregateFunctionDeclaration =
        getFunctionDeclarationList().getSpecificFunctionDeclaration("aggregate", DoubleType.getInstance(),
            CollectionsHelper.createList(numberInAndOutType,
                GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance())));
    ISpecificFunctionDeclaration plusFunctionDeclaration =
        getFunctionDeclarationList().getSpecificFunctionDeclaration("+", DoubleType.getInstance(),
            CollectionsHelper.createList(DoubleType.getInstance(), DoubleType.getInstance()));

    IArgumentDeclaration argumentDeclarationList =
        ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(
            GenericListType.getInstance().createSpecificListType(DoubleType.getInstance()), numberList);
    IArgumentDeclaration argumentDeclarationFunction =
        ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(numberInAndOutType,
            plusFunctionDeclaration);
    IFunctionCallDeclaration functionCallDeclaration =
        createFunctionCallDeclaration(aggregateFunctionDeclaration, CollectionsHelper.createList(
            argumentDeclarationFunction, argumentDeclarationList));
    IFunction function = functionCallDeclaration.createFunction(_executeFunArgs);
    double result = (function.executeForDouble(_executeFunArgs));

    // Allows a difference of up to 0.001 from the expected value.
    assertEquals(expectedResult, result, 0.001);
  }

  /**
   * Concatenate of integers and doubles is typed by the doubles, the type that all its elements fit.
   */
  public void testConcatenateOfIntegersAndDoublesGivesDoubles() {
    final ISpecificFunctionDeclaration concatenate = FunctionDeclarationListFunctionsFactory.CONCATENATE_GENERIC_FUNCTION_DECL.createFunctionDeclaration(
        CollectionsHelper.createIterator(GenericIteratorType.getInstance().createSpecificIteratorType(IntegerType.getInstance()),
            GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance())));
    assertNotNull(concatenate);
    assertEquals(GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()), concatenate.getSpecificOutputType());
  }

  /**
   * Test the semantics of the concatenate function.
   * 
   * @throws Exception
   */
  public void testConcatenate() throws Exception {
    final List listA = Collections.EMPTY_LIST;
    final List listB = CollectionsHelper.createList(new Double(1), new Double(2));
    final List listC = CollectionsHelper.createList(new Double(1), new Double(2));
    // The empty list followed by [1, 2] is [1, 2]. Order is checked.
    testConcatenate(listA, listB, null, listC);
    final List listA2 = CollectionsHelper.createList(new Double(1), new Double(2));
    final List listB2 = CollectionsHelper.createList(new Double(3), new Double(4));
    final List listC2 = CollectionsHelper.createList(new Double(1), new Double(2), new Double(3), new Double(4));
    testConcatenate(listA2, listB2, null, listC2);
    final List listA3 = CollectionsHelper.createList(new Double(1), new Double(2));
    final List listB3 = CollectionsHelper.createList(new Double(3), new Double(4));
    final List listC3 = CollectionsHelper.createList(new Double(5), new Double(6));
    final List resultList = CollectionsHelper.createList(new Double(1), new Double(2), new Double(3), new Double(4), new Double(5),
        new Double(6));
    // Three lists chain in argument order: [1,2] + [3,4] + [5,6] = [1,2,3,4,5,6].
    testConcatenate(listA3, listB3, listC3, resultList);
    
    final List listA4 = CollectionsHelper.createList(new Double(1), new Double(2));
    final List listB4 = CollectionsHelper.createList(new Double(3), new Double(4));
    final List listC4 = CollectionsHelper.createList(new Double(4), new Double(3), new Double(3), new Double(1));
    // [1,2] + [3,4] = [1,2,3,4]. It must not equal [4,3,3,1] in order-sensitive comparison.
    testConcatenateNot(listA4, listB4, listC4);
  }

  /**
   * Help function to test the semantics of the concatenate function for given input lists.
   *
   * @param numberListA
   * @param numberListB
   * @param numberListC
   * @param resultList
   * @throws Exception
   */
  private void testConcatenate(List numberListA, List numberListB, List numberListC, List resultList) throws Exception {
    testLists(
        getFunctionDeclarationList().getSpecificFunctionDeclaration("Concatenate",
            GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
            CollectionsHelper.createList(
                GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
                GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()))),
        numberListA, numberListB, numberListC, resultList, true);
  }

  /**
   * Help function to test that concatenate(A,B) is not(!) the expected list.
   *
   * @param numberListA
   * @param numberListB
   * @param resultList
   * @throws Exception
   */
  private void testConcatenateNot(List numberListA, List numberListB, List resultList) throws Exception {
    testListsNot(
        getFunctionDeclarationList().getSpecificFunctionDeclaration("Concatenate",
            GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
            CollectionsHelper.createList(
                GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
                GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()))),
        	numberListA, numberListB, null, resultList, true);
  }

  /**
   * Test the semantics of the count function.
   * 
   * @throws Exception
   */
  public void testCount() throws Exception {
    final List emptyList = Collections.EMPTY_LIST;
    testCount(emptyList);
    final List nonEmptyList = CollectionsHelper.createList(new Double(1), new Double(2));
    testCount(nonEmptyList);
  }

  /**
   * Help function to test the semantics of the count function for a given input list.
   *
   * @param numberList
   * @throws Exception
   */
  private void testCount(List numberList) throws Exception {
    ISpecificFunctionDeclaration countFunctionDeclaration =
        getFunctionDeclarationList().getSpecificFunctionDeclaration("count", IntegerType.getInstance(),
            CollectionsHelper.createList(GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance())));

    IArgumentDeclaration argumentDeclarationList =
        ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(
            GenericListType.getInstance().createSpecificListType(DoubleType.getInstance()), numberList);
    IFunctionCallDeclaration functionCallDeclaration =
        createFunctionCallDeclaration(countFunctionDeclaration, CollectionsHelper.createList(argumentDeclarationList));
    IFunction function = functionCallDeclaration.createFunction(_executeFunArgs);
    // The count declaration returns IntegerType, but the value is read as a double and truncated
    // to int for the check.
    double result = function.executeForDouble(_executeFunArgs);

    assertEquals(numberList.size(), (int) result);
  }

  /**
   * Test the semantics of the filter function.
   * 
   * @throws Exception
   */
  public void testFilter() throws Exception {
    final List emptyList = Collections.EMPTY_LIST;
    // An empty input stays empty whichever predicate is used.
    testFilter(emptyList, emptyList, false);
    testFilter(emptyList, emptyList, true);
    final List nonEmptyList = CollectionsHelper.createList(new Double(1), new Double(2));

    // alwaysTrue keeps every element, so [1, 2] comes back unchanged.
    testFilter(nonEmptyList, nonEmptyList, false);
    final List resultList = CollectionsHelper.createList(new Double(2));
    // evenTrue on [1, 2] keeps only 2.0.
    testFilter(nonEmptyList, resultList, true);
  }

  /**
   * Help function to test the semantics of the filter function for a given input list.
   *
   * @param numberList
   * @param expectedResultList
   * @param filterEvenNumbers
   * @throws Exception
   */
  private void testFilter(List numberList, List expectedResultList, boolean filterEvenNumbers) throws Exception {
    ISpecificType filterNumbersType =
        GenericFunctionType.getInstance().createSpecificFunctionType(BooleanType.getInstance(),
            CollectionsHelper.createList(DoubleType.getInstance()));
    ISpecificFunctionDeclaration filterFunctionDeclaration =
        getFunctionDeclarationList().getSpecificFunctionDeclaration("select",
            GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
            CollectionsHelper.createList(filterNumbersType,
                GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance())));
    ISpecificFunctionDeclaration filterNumberFunctionDeclaration =
        filterEvenNumbers ? getEvenTrueFunctionDeclaration() : getAlwaysTrueFunctionDeclaration();

    IArgumentDeclaration argumentDeclarationList =
        ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(
            GenericListType.getInstance().createSpecificListType(DoubleType.getInstance()), numberList);
    IArgumentDeclaration argumentDeclarationFunction =
        ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(filterNumbersType,
            filterNumberFunctionDeclaration);
    IFunctionCallDeclaration functionCallDeclaration =
        createFunctionCallDeclaration(filterFunctionDeclaration, CollectionsHelper.createList(
            argumentDeclarationFunction, argumentDeclarationList));
    IFunction function = functionCallDeclaration.createFunction(_executeFunArgs);
    // Drains the returned iterator into a List. assertEquals then uses List equality, so order
    // counts.
    List resultList = (ExecuteIteratorFactory.createList(_executeFunArgs, function));

    assertEquals(expectedResultList, resultList);
  }

  /**
   * Test the semantics of the getFirst function.
   * 
   * @throws Exception
   */
  public void testGetFirst() throws Exception {
    final List nonEmptyList = CollectionsHelper.createList(new Double(1), new Double(2));
    testGetFirst(nonEmptyList);
    final List oneElementList = CollectionsHelper.createList(new Double(1));
    testGetFirst(oneElementList);
  }

  /**
   * Help function to test the semantics of the getFirst function for a given input list.
   *
   * @param numberList
   * @throws Exception
   */
  private void testGetFirst(List numberList) throws Exception {
    ISpecificFunctionDeclaration getFirstFunctionDeclaration =
        getFunctionDeclarationList().getSpecificFunctionDeclaration("GetFirst", DoubleType.getInstance(),
            CollectionsHelper.createList(GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance())));

    IArgumentDeclaration argumentDeclarationList =
        ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(
            GenericListType.getInstance().createSpecificListType(DoubleType.getInstance()), numberList);
    IFunctionCallDeclaration functionCallDeclaration =
        createFunctionCallDeclaration(getFirstFunctionDeclaration, CollectionsHelper.createList(argumentDeclarationList));
    IFunction function = functionCallDeclaration.createFunction(_executeFunArgs);
    double result = function.executeForDouble(_executeFunArgs);

    // A delta of Double.MIN_VALUE makes this a practically exact comparison.
    assertEquals(((Number) numberList.get(0)).doubleValue(), result, Double.MIN_VALUE);
  }

  /**
   * Test the semantics of the getNth function.
   * 
   * @throws Exception
   */
  public void testGetNth() throws Exception {
    final List nonEmptyList = CollectionsHelper.createList(new Double(1), new Double(2));
    // The index is zero-based: index 1 on [1, 2] must give 2.
    testGetNth(nonEmptyList, 1);
    final List oneElementList = CollectionsHelper.createList(new Double(1));
    testGetNth(oneElementList, 0);
  }

  /**
   * Help function to test the semantics of the getNth function for a given input list.
   *
   * @param numberList
   * @param index
   * @throws Exception
   */
  private void testGetNth(List numberList, int index) throws Exception {
    ISpecificFunctionDeclaration getFirstFunctionDeclaration =
        getFunctionDeclarationList().getSpecificFunctionDeclaration("GetNth", DoubleType.getInstance(),
            CollectionsHelper.createList(DoubleType.getInstance(),
                GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance())));

    IArgumentDeclaration numberArgumentDeclaration =
        ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(DoubleType.getInstance(), new Double(index));
    IArgumentDeclaration argumentDeclarationList =
        ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(
            GenericListType.getInstance().createSpecificListType(DoubleType.getInstance()), numberList);
    IFunctionCallDeclaration functionCallDeclaration =
        createFunctionCallDeclaration(getFirstFunctionDeclaration, CollectionsHelper.createList(
            numberArgumentDeclaration, argumentDeclarationList));
    IFunction function = functionCallDeclaration.createFunction(_executeFunArgs);
    double result = function.executeForDouble(_executeFunArgs);

    assertEquals(((Number) numberList.get(index)).doubleValue(), result, Double.MIN_VALUE);
  }

  /**
   * Test the semantics of the getRandom function.
   * 
   * @throws Exception
   */
  public void testGetRandom() throws Exception {
    final List oneElementList = CollectionsHelper.createList(new Double(1));
    testGetRandom(oneElementList);
    final List nonEmptyList = CollectionsHelper.createList(new Double(1), new Double(2));
    testGetRandom(nonEmptyList);
    final List fiveElementList = CollectionsHelper.createList(new Double(1), new Double(2), new Double(3), new Double(4), new Double(5));
    testGetRandom(fiveElementList);
  }

  /**
   * Help function to test the semantics of the getRandom function for a given input list.
   *
   * @param numberList
   * @throws Exception
   */
  private void testGetRandom(List numberList) throws Exception {
    ISpecificFunctionDeclaration getRandomFunctionDeclaration =
        getFunctionDeclarationList().getSpecificFunctionDeclaration("GetRandom", DoubleType.getInstance(),
            CollectionsHelper.createList(GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance())));

    IArgumentDeclaration argumentDeclarationList =
        ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(
            GenericListType.getInstance().createSpecificListType(DoubleType.getInstance()), numberList);
    IFunctionCallDeclaration functionCallDeclaration =
        createFunctionCallDeclaration(getRandomFunctionDeclaration, CollectionsHelper.createList(argumentDeclarationList));
    IFunction function = functionCallDeclaration.createFunction(_executeFunArgs);
    double result = function.executeForDouble(_executeFunArgs);

    // The result is boxed and found through equals, so it must match one of the elements exactly.
    // A one-element list leaves only one valid result.
    assertTrue(numberList.contains(new Double(result)));
  }

  /**
   * Test the semantics of the intersection function.
   * 
   * @throws Exception
   */
  public void testIntersection() throws Exception {
    final List emptyList = Collections.EMPTY_LIST;
    // Intersection with an empty list is empty, and A with A is A.
    testIntersection(emptyList, emptyList, null, emptyList);
    final List nonEmptyList = CollectionsHelper.createList(new Double(1), new Double(2));
    testIntersection(emptyList, nonEmptyList, null, emptyList);
    testIntersection(nonEmptyList, nonEmptyList, null, nonEmptyList);
    final List listA = CollectionsHelper.createList(new Double(1), new Double(2));
    final List listB = CollectionsHelper.createList(new Double(2), new Double(3));
    final List listC = CollectionsHelper.createList(new Double(2));
    // [1,2] and [2,3] share only 2.
    testIntersection(listA, listB, null, listC);
    final List resultList = CollectionsHelper.createList(new Double(2));
    // All three lists share only 2: [1,2], [2,4] and [0,2] give [2].
    testIntersection(CollectionsHelper.createList(new Double(1), new Double(2)),
        CollectionsHelper.createList(new Double(2), new Double(4)),
        CollectionsHelper.createList(new Double(0), new Double(2)), resultList);
    
    final List listA2 = emptyList;
    final List listB2 = CollectionsHelper.createList(new Double(3), new Double(4));
    final List listC2 = CollectionsHelper.createList(new Double(4), new Double(3), new Double(3), new Double(1));
    // The empty list intersected with [3,4] is empty, which is not set-equal to [4,3,3,1].
    testIntersectionNot(listA2, listB2, listC2);
  }

  /**
   * Help function to test the semantics of the intersection function for given input lists.
   *
   * @param numberListA
   * @param numberListB
   * @param numberListC
   * @param resultList
   * @throws Exception
   */
  private void testIntersection(List numberListA, List numberListB, List numberListC, List resultList) throws Exception {
    testLists(getFunctionDeclarationList().getSpecificFunctionDeclaration("intersection",
        GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
        CollectionsHelper.createList(GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
            GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()))),
        numberListA, numberListB, numberListC, resultList, false);
  }

  /**
   * Help function to test that intersection(A,B) is not(!) the expected list.
   *
   * @param numberListA
   * @param numberListB
   * @param resultList
   * @throws Exception
   */
  private void testIntersectionNot(List numberListA, List numberListB, List resultList) throws Exception {
	    testListsNot(getFunctionDeclarationList().getSpecificFunctionDeclaration("intersection",
	            GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
	            CollectionsHelper.createList(GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
	                GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()))),
	        numberListA, numberListB, null, resultList, false);
	}

  /**
   * Test the semantics of the isEmpty function.
   * 
   * @throws Exception
   */
  public void testIsEmpty() throws Exception {
    final List emptyList = Collections.EMPTY_LIST;
    testIsEmpty(emptyList);
    final List nonEmptyList = CollectionsHelper.createList(new Double(1), new Double(2));
    testIsEmpty(nonEmptyList);
  }

  /**
   * Help function to test the semantics of the isEmpty function for a given input list.
   *
   * @param numberList
   * @throws Exception
   */
  private void testIsEmpty(List numberList) throws Exception {
    ISpecificFunctionDeclaration isEmptyFunctionDeclaration =
        getFunctionDeclarationList().getSpecificFunctionDeclaration("isEmpty", BooleanType.getInstance(),
            CollectionsHelper.createList(GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance())));

    IArgumentDeclaration argumentDeclarationList =
        ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(
            GenericListType.getInstance().createSpecificListType(DoubleType.getInstance()), numberList);
    IFunctionCallDeclaration functionCallDeclaration =
        createFunctionCallDeclaration(isEmptyFunctionDeclaration, CollectionsHelper.createList(argumentDeclarationList));
    IFunction function = functionCallDeclaration.createFunction(_executeFunArgs);
    boolean result = function.executeForBoolean(_executeFunArgs);

    // isEmpty must agree with List.isEmpty for both the empty and the non-empty input.
    assertEquals(numberList.isEmpty(), result);
  }

  /**
   * Help function to execute the function of the function declaration on basis of the given data (=calc(A,B,C)) and compare to the
   * expected list.
   *
   * @param specificFunctionDeclaration
   * @param numberListA
   * @param numberListB
   * @param numberListC
   * @param exceptedResultList
   * @param oderIsImportant whether the result has to match the expected list in order, otherwise only as a set
   * @throws Exception
   */
  private void testLists(ISpecificFunctionDeclaration specificFunctionDeclaration,
      List numberListA, List numberListB, List numberListC, List exceptedResultList, boolean oderIsImportant)
      throws Exception {
    // asLinkedList drains the returned iterator before comparing. The message is built afterwards,
    // so it shows the drained result.
    LinkedList result = CollectionsHelper.asLinkedList(calculateResult(specificFunctionDeclaration, numberListA, numberListB, numberListC));
    String errorMsg = new StringBuffer().append("Result should be ").append(exceptedResultList).append(" but was ").append(result).toString();
    if (oderIsImportant) {
      assertEquals(errorMsg, exceptedResultList, result);
    } else {
      // Compared as sets, so the element order produced by intersection, union and set difference
      // does not matter.
      assertTrue(errorMsg, CollectionsHelper.isSetEqual(exceptedResultList, result));
    }
  }

  /**
   * Help function to execute the function of the function declaration on basis of the given data (=calc(A,B,C)) and check that the
   * result differs from the expected list.
   *
   * @param specificFunctionDeclaration
   * @param numberListA
   * @param numberListB
   * @param numberListC
   * @param exceptedResultList
   * @param oderIsImportant whether the result is compared to the expected list in order, otherwise only as a set
   * @throws Exception
   */
  private void testListsNot(ISpecificFunctionDeclaration specificFunctionDeclaration,
      List numberListA, List numberListB, List numberListC, List exceptedResultList, boolean oderIsImportant)
      throws Exception {
    // The iterators are handed straight to the comparison, which consumes the result. The result
    // can therefore be compared only once.
    final Iterator result = calculateResult(specificFunctionDeclaration, numberListA, numberListB, numberListC);
    if (oderIsImportant) {
      // Passes only if the result differs from the given list when compared element by element.
      assertTrue(!CollectionsHelper.isEqual(exceptedResultList.iterator(), result, false));
    } else {
      // Passes only if the result and the given list differ as sets.
      assertTrue(!CollectionsHelper.isSetEqual(exceptedResultList.iterator(), result));
    }
  }

  /**
   * Test the semantics of the map function.
   * 
   * @throws Exception
   */
  public void testMap() throws Exception {
    final List emptyList = Collections.EMPTY_LIST;
    testMap(emptyList, emptyList, false);
    testMap(emptyList, emptyList, true);
    final List nonEmptyList = CollectionsHelper.createList(new Double(1), new Double(2));
    // The identity function leaves [1, 2] unchanged.
    testMap(nonEmptyList, nonEmptyList, false);
    final List doubledNumberList = CollectionsHelper.createList(new Double(2), new Double(4));
    // Doubling maps [1, 2] to [2, 4], in the same order.
    testMap(nonEmptyList, doubledNumberList, true);
  }

  /**
   * Help function to test the semantics of the map function for a given input list.
   *
   * @param numberList
   * @param expectedResultList
   * @param doubleNumbers
   * @throws Exception
   */
  private void testMap(List numberList, List expectedResultList, boolean doubleNumbers) throws Exception {
    ISpecificType mapNumbersType =
        GenericFunctionType.getInstance().createSpecificFunctionType(DoubleType.getInstance(),
            CollectionsHelper.createList(DoubleType.getInstance()));
    ISpecificFunctionDeclaration mapFunctionDeclaration =
        getFunctionDeclarationList().getSpecificFunctionDeclaration("map",
            GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
            CollectionsHelper.createList(mapNumbersType,
                GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance())));
    ISpecificFunctionDeclaration mapNumberFunctionDeclaration =
        doubleNumbers ? getDoubleNumberFunctionDeclaration() : getIdentityFunctionDeclaration();

    IArgumentDeclaration argumentDeclarationList =
        ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(
            GenericListType.getInstance().createSpecificListType(DoubleType.getInstance()), numberList);
    IArgumentDeclaration argumentDeclarationFunction =
        ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(mapNumbersType,
            mapNumberFunctionDeclaration);
    IFunctionCallDeclaration functionCallDeclaration = createFunctionCallDeclaration(mapFunctionDeclaration,
        CollectionsHelper.createList(argumentDeclarationFunction, argumentDeclarationList));
    IFunction function = functionCallDeclaration.createFunction(_executeFunArgs);
    // Drained into a List, so the mapped values are compared in order.
    List resultList = (ExecuteIteratorFactory.createList(_executeFunArgs, function));

    assertEquals(expectedResultList, resultList);
  }

  /**
   * Test the semantics of the setDifference function.
   * 
   * @throws Exception
   */
  public void testSetDifference() throws Exception {
    final List emptyList = Collections.EMPTY_LIST;
    // Removing anything from the empty set leaves it empty.
    testSetDifference(emptyList, emptyList, null, emptyList);
    final List nonEmptyList = CollectionsHelper.createList(new Double(1), new Double(2));
    testSetDifference(emptyList, nonEmptyList, null, emptyList);
    // Removing the empty set leaves A unchanged, and A minus A is empty.
    testSetDifference(nonEmptyList, emptyList, null, nonEmptyList);
    testSetDifference(nonEmptyList, nonEmptyList, null, emptyList);
    final List listA = CollectionsHelper.createList(new Double(1), new Double(2));
    final List listB = CollectionsHelper.createList(new Double(2), new Double(3));
    final List resultList = CollectionsHelper.createList(new Double(1));
    // [1,2] minus [2,3] is [1].
    testSetDifference(listA, listB, null, resultList);
    
    final List listA2 = emptyList;
    final List listB2 = CollectionsHelper.createList(new Double(3), new Double(4));
    final List listC2 = CollectionsHelper.createList(new Double(4), new Double(3), new Double(3), new Double(1));
    // The empty set minus [3,4] is empty, which differs from [4,3,3,1] as a set.
    testSetDifferenceNot(listA2, listB2, listC2);
  }

  /**
   * Help function to test the semantics of the setDifference function for given input lists.
   *
   * @param numberListA
   * @param numberListB
   * @param numberListC
   * @param resultList
   * @throws Exception
   */
  private void testSetDifference(List numberListA, List numberListB, List numberListC, List resultList) throws Exception {
    testLists(getFunctionDeclarationList().getSpecificFunctionDeclaration("SetDifference",
        GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
        CollectionsHelper.createList(GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
            GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()))),
        numberListA, numberListB, numberListC, resultList, false);
  }

  /**
   * Help function to test that setDifference(A,B) is not(!) the expected list.
   *
   * @param numberListA
   * @param numberListB
   * @param resultList
   * @throws Exception
   */
  private void testSetDifferenceNot(List numberListA, List numberListB, List resultList) throws Exception {
	    testListsNot(getFunctionDeclarationList().getSpecificFunctionDeclaration("SetDifference",
	            GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
	            CollectionsHelper.createList(GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
	                GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()))),
	        numberListA, numberListB, null, resultList, false);
	}

  /**
   * Test the semantics of the sum function.
   * 
   * @throws Exception
   */
  public void testSum() throws Exception {
    final List emptyList = Collections.EMPTY_LIST;
    testSum(emptyList);
    final List nonEmptyList = CollectionsHelper.createList(new Double(1), new Double(2));
    testSum(nonEmptyList);
    final List nonEmptyList2 = CollectionsHelper.createList(new Double(1), new Double(-2));
    testSum(nonEmptyList2);
  }

  /**
   * Help function to test the semantics of the sum function for a given input list.
   *
   * @param numberList
   * @throws Exception
   */
  private void testSum(List numberList) throws Exception {
    ISpecificFunctionDeclaration countFunctionDeclaration =
        getFunctionDeclarationList().getSpecificFunctionDeclaration("Sum", DoubleType.getInstance(),
            CollectionsHelper.createList(GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance())));

    IArgumentDeclaration argumentDeclarationList =
        ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(
            GenericListType.getInstance().createSpecificListType(DoubleType.getInstance()), numberList);
    IFunctionCallDeclaration functionCallDeclaration =
        createFunctionCallDeclaration(countFunctionDeclaration, CollectionsHelper.createList(argumentDeclarationList));
    IFunction function = functionCallDeclaration.createFunction(_executeFunArgs);
    double result = function.executeForDouble(_executeFunArgs);

    // The expected sum is computed here: 0 for the empty list, 3 for [1, 2] and -1 for [1, -2].
    Iterator it = numberList.iterator();
    double realResult = 0;
    while (it.hasNext()) {
      // Every element must be a Double, or the cast throws ClassCastException.
      Double currDouble = (Double) it.next();
      realResult += currDouble;
    }
    // Allows a difference of up to 0.00001.
    assertEquals(realResult, result, 0.00001);

  }

  /**
   * Test the semantics of the union function.
   * 
   * @throws Exception
   */
  public void testUnion() throws Exception {
    final List emptyList = Collections.EMPTY_LIST;
    testUnion(emptyList, emptyList, null, emptyList);
    final List nonEmptyList = CollectionsHelper.createList(new Double(1), new Double(2));
    final List resultList = CollectionsHelper.createList(new Double(1), new Double(2));
    // The empty list united with [1, 2] is [1, 2].
    testUnion(emptyList, nonEmptyList, null, resultList);
    // [1,2] with itself must still compare set-equal to [1, 2].
    testUnion(nonEmptyList, nonEmptyList, null, resultList);
    final List listA = CollectionsHelper.createList(new Double(1), new Double(2));
    final List listB = CollectionsHelper.createList(new Double(2), new Double(3));
    final List resultList2 = CollectionsHelper.createList(new Double(1), new Double(2), new Double(3));
    // [1,2] united with [2,3] gives {1, 2, 3}.
    testUnion(listA, listB, null, resultList2);
    
    final List listA2 = CollectionsHelper.createList(new Double(1), new Double(2));
    final List listB2 = CollectionsHelper.createList(new Double(2), new Double(3));
    final List listC2 = CollectionsHelper.createList(new Double(2), new Double(1));
    // A third list adds nothing new here: [1,2], [2,3] and [2,1] still give {1, 2, 3}.
    testUnion(listA2, listB2, listC2, resultList2);
    
    final List listA3 = emptyList;
    final List listB3 = CollectionsHelper.createList(new Double(3), new Double(4));
    final List listC3 = CollectionsHelper.createList(new Double(4), new Double(3), new Double(3), new Double(1));
    // The empty list united with [3,4] is {3, 4}, which is not set-equal to [4,3,3,1].
    testUnionNot(listA3, listB3, listC3);
    
  }

  /**
   * Help function to test the semantics of the union function for given input lists.
   *
   * @param numberListA
   * @param numberListB
   * @param numberListC
   * @param resultList
   * @throws Exception
   */
  private void testUnion(List numberListA, List numberListB, List numberListC, List resultList) throws Exception {
    testLists(getFunctionDeclarationList().getSpecificFunctionDeclaration("union",
        GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
        CollectionsHelper.createList(GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
            GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()))),
        numberListA, numberListB, numberListC, resultList, false);
  }

  /**
   * Help function to test that union(A,B) is not(!) the expected list.
   *
   * @param numberListA
   * @param numberListB
   * @param resultList
   * @throws Exception
   */
  private void testUnionNot(List numberListA, List numberListB, List resultList) throws Exception {
	    testListsNot(getFunctionDeclarationList().getSpecificFunctionDeclaration("union",
	            GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
	            CollectionsHelper.createList(GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
	                GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()))),
	        numberListA, numberListB, null, resultList, false);
	}

  /**
   * Test the semantics of the create iterator function.
   * 
   * @throws Exception
   */
  public void testCreate() throws Exception {
    final List listA = CollectionsHelper.createList(new Double(1));
    testCreate(listA);
    final List listB = CollectionsHelper.createList(new Double(1), new Double(2));
    testCreate(listB);
    final List listC = CollectionsHelper.createList(new Double(4), new Double(3), new Double(3), new Double(1));
    testCreate(listC);
  }

  /**
   * Help function to test the semantics of the create iterator function for a given input list.
   *
   * @param numberList
   * @throws Exception
   */
  private void testCreate(List numberList) throws Exception {
    // Builds one DoubleType per element, so the CreateIterator declaration is looked up with as
    // many Double parameters as there are elements. A four-element list needs a four-parameter
    // signature.
    List numberTypeList = new ArrayList(numberList.size());
    CollectionsHelper.setSize(numberTypeList, numberList.size(), DoubleType.getInstance());
    // Each element becomes its own Double constant argument, in list order, to match the parameter
    // types position by position.
    List argumentList = new ArrayList(numberList.size());
    for (int i = 0; i < numberList.size(); i++) {
      argumentList.add(ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(DoubleType.getInstance(), numberList.get(i)));
    }
    IFunctionCallDeclaration functionCallDeclaration =
        createFunctionCallDeclaration(getFunctionDeclarationList().getSpecificFunctionDeclaration("CreateIterator",
            GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()),
            numberTypeList), argumentList);
    IFunction function = functionCallDeclaration.createFunction(_executeFunArgs);
    final Iterator result = (Iterator) function.execute(_executeFunArgs);

    // Order and duplicates must survive, e.g. [4, 3, 3, 1] must come back as [4, 3, 3, 1].
    assertEquals(numberList, CollectionsHelper.asLinkedList(result));
  }

  // Cached class of this test case, looked up by name in main
  static Class testIteratorFunctionClass;

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Rethrows as an Error, so main needs no checked exception, and keeps the
      // ClassNotFoundException as cause. The cast is needed because initCause is declared to
      // return Throwable.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
