/*
 * Builds the generic iterator and list functions of the expression language and turns typed calls
 * of them into runnable functions. Each generic declaration derives an output type from given
 * input types (getOutputType), or a default input form from a wanted output type (getInputTypes).
 * A ListSpecificFunctionDeclaration built from those types checks the argument count and asks its
 * generic declaration to create the function. The created functions are ListFunction subclasses
 * that re-execute their argument functions on each run, read iterator or list values through
 * ExecuteIteratorFactory, and apply function-valued arguments through a FunctionValueApplier. That
 * applier keeps the compiled function and the argument slots between runs.
 */
package de.daltalia.ki.mas.basics.function.list;

import de.daltalia.ki.mas.basics.function.AbstractFunction;
import de.daltalia.ki.mas.basics.function.ExecuteIteratorFactory;
import de.daltalia.ki.mas.basics.function.FunctionList;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IExecuteFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.IParametricFunction;
import de.daltalia.ki.mas.basics.function.number.FunctionDeclarationNumberFactory;
import de.daltalia.ki.mas.basics.function.random.FunctionDeclarationRandomFactory;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractGenericFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractGenericFunctionDeclarationWithoutDependents;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionAdapterGenericFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.IGenericFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.GenericFunctionType;
import de.daltalia.ki.mas.basics.type.GenericIteratorType;
import de.daltalia.ki.mas.basics.type.GenericListType;
import de.daltalia.ki.mas.basics.type.ISpecificFunctionType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.IntegerType;
import de.daltalia.ki.mas.basics.type.ObjectType;
import de.daltalia.ki.mas.basics.type.SpecificIteratorType;
import de.daltalia.ki.mas.basics.type.SpecificListType;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.model.SimulationRuntimeException;
import de.daltalia.ki.util.collection.CollectionsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The iterator and list functions of the function library. They are generic over the element
 * type T; a list value is accepted wherever an iterator is declared. Functions passed as values
 * (to select, map, aggregate) are parametric functions.
 */
public final class FunctionDeclarationListFunctionsFactory {

	private FunctionDeclarationListFunctionsFactory() {
	}

	/**
	 * @return the element type of an iterator (or list) type, or null for other types
	 */
	static ISpecificType getElementType(final ISpecificType type) {
		// Any SpecificIteratorType yields its element type; every other type gives null, which the
		// callers below treat as "does not fit".
		return type instanceof SpecificIteratorType ? ((SpecificIteratorType) type).getIteratorSpecificType() : null;
	}

	static SpecificIteratorType createIteratorType(final ISpecificType elementType) {
		return GenericIteratorType.getInstance().createSpecificIteratorType(elementType);
	}

	/**
	 * @return the element type common to the iterator types (the most general of them that the
	 *         others fit, else that of the first), or null if one is no iterator type
	 */
	static ISpecificType getElementTypeOfIterators(final List types, final int fromIndex) {
		ISpecificType elementType = null;
		// Walks the types from fromIndex on and replaces the result by the current element type
		// whenever the one found so far fits it. E.g. for Iterator<A>, Iterator<B> where A fits B,
		// the result is A after the first step and B after the second. Types before fromIndex are
		// ignored, and a single non-iterator type gives null at once.
		for (int i = fromIndex; i < types.size(); i++) {
			final ISpecificType currElementType = getElementType((ISpecificType) types.get(i));
			if (currElementType == null) {
				return null;
			}
			if (elementType == null || AbstractGenericFunctionDeclaration.fits(currElementType, elementType)) {
				elementType = currElementType;
			}
		}
		return elementType;
	}

	/**
	 * A function giving the value last set; it passes element values to function values.
	 */
	private static final class ValueFunction extends AbstractFunction {

		/**
		 * Set and restored by FunctionValueApplier around each execution of the compiled function
		 * value; it is null before the first apply.
		 */
		private Object _value;

		public String getName() {
			return "value";
		}

		/**
		 * Ignores the execution arguments; the value is whatever the applier last stored in this
		 * slot.
		 */
		public Object execute(final IExecuteFunctionArgs executeFunctionArgs) {
			return _value;
		}
	}

	/**
	 * Applies function values (parametric functions) to argument values. The function of a
	 * function value is created once, with value functions as its arguments.
	 */
	private static final class FunctionValueApplier implements Serializable {

		/**
		 * Kept from the creation of the list function, so function values compiled later, during
		 * execution, use that run's compiler settings and compilation objects.
		 */
		private final ICreateFunctionArgs _createFunctionArgs;

		/**
		 * One slot per parameter of the function value. The same slot objects are the arguments of
		 * every function compiled here, so setting _value is how argument values reach it.
		 */
		private final ValueFunction[] _valueFunctions;

		/**
		 * Together with _lastFunction, a one-entry cache: the function value last compiled and the
		 * function compiled from it.
		 */
		private Object _lastFunctionValue = null;

		private IFunction _lastFunction = null;

		FunctionValueApplier(final ICreateFunctionArgs createFunctionArgs, final int arity) {
			_createFunctionArgs = createFunctionArgs;
			_valueFunctions = new ValueFunction[arity];
			for (int i = 0; i < arity; i++) {
				_valueFunctions[i] = new ValueFunction();
			}
		}

		Object apply(final Object functionValue, final Object[] values, final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			// The comparison is by identity: the same object reuses _lastFunction, while any other
			// object, even an equal one, is compiled anew. E.g. aggregate over three elements
			// calls apply twice with one function value, compiling on the first call only.
			if (functionValue != _lastFunctionValue) {
				try {
					// A declaration value is first turned into its parametric function; any other
					// value is cast to IParametricFunction.
					final IParametricFunction parametricFunction = functionValue instanceof ISpecificFunctionDeclaration
						? ((ISpecificFunctionDeclaration) functionValue).createParametricFunction(_createFunctionArgs)
						: (IParametricFunction) functionValue;
					_lastFunction = parametricFunction.createFunction(_createFunctionArgs, new FunctionList(Arrays.asList(_valueFunctions)));
				} catch (ModelCompilingException e) {
					// Compilation happens during execution here, so its errors surface as run-time
					// errors.
					throw new SimulationRuntimeException(e);
				}
				// Recorded only after compilation succeeded, so a function value that failed is
				// compiled again on the next call.
				_lastFunctionValue = functionValue;
			}
			// Saves the slot values before overwriting them. If the compiled function reaches this
			// same applier again while running, the inner apply puts back the values the outer one
			// set. Only as many slots as there are values are touched.
			final Object[] oldValues = new Object[values.length];
			for (int i = 0; i < values.length; i++) {
				oldValues[i] = _valueFunctions[i]._value;
				_valueFunctions[i]._value = values[i];
			}
			try {
				return _lastFunction.execute(executeFunctionArgs);
			} finally {
				// Runs even when execution throws, so slot values never stay changed after an
				// apply.
				for (int i = 0; i < values.length; i++) {
					_valueFunctions[i]._value = oldValues[i];
				}
			}
		}
	}

	/**
	 * A generic list function: works out the output type from the input types and creates the
	 * functions of its specific declarations.
	 */
	private abstract static class ListGenericFunctionDeclaration extends AbstractGenericFunctionDeclarationWithoutDependents {

		/**
		 * Returned for every output type by getSignatureWithoutNameAndOutputType.
		 */
		private final String _signature;

		/**
		 * This flag and the next two are read by each ListSpecificFunctionDeclaration created from
		 * this declaration, so all its forms share them.
		 */
		private final boolean _constant;

		private final boolean _readOnly;

		private final boolean _variableInputTypeCount;

		ListGenericFunctionDeclaration(final String name, final String signature, final boolean constant, final boolean readOnly,
				final boolean variableInputTypeCount, final String documentation) {
			super(name, null);
			_signature = signature;
			_constant = constant;
			_readOnly = readOnly;
			_variableInputTypeCount = variableInputTypeCount;
			setDocumentation(documentation);
		}

		/**
		 * @return the output type for the input types, or null if they don't fit
		 */
		abstract ISpecificType getOutputType(List inputTypes);

		/**
		 * @return the function for the argument functions
		 */
		abstract IFunction createFunction(ICreateFunctionArgs createFunctionArgs, IFunction[] functions, ISpecificType outputType) throws ModelCompilingException;

		/**
		 * @return the input types of the form giving the output type, or null if there is none
		 */
		abstract List getInputTypes(ISpecificType outputType);

		public boolean canCreateFunctionDeclarationWith(final ISpecificType outputType) {
			// True when some form exists for the output type; the form itself is built as in the
			// next method.
			return createFunctionDeclaration(outputType) != null;
		}

		/**
		 * The form giving the output type, as the expression editor offers it for that type.
		 */
		public ISpecificFunctionDeclaration createFunctionDeclaration(final ISpecificType outputType) {
			// A null output type, or one without a default form, gives null. The form is rebuilt
			// from its input types through the method below, so its output type is the one
			// getOutputType derives from them: for count, any requested type yields the form
			// (Iterator<Object>) with output Integer.
			final List inputTypes = outputType == null ? null : getInputTypes(outputType);
			return inputTypes == null ? null : createFunctionDeclaration(outputType, inputTypes.iterator());
		}

		public ISpecificFunctionDeclaration createFunctionDeclaration(final Iterator inputTypes) {
			// Copies the iterator into a list, so the types can be read more than once and kept by
			// the specific declaration.
			final List types = new ArrayList();
			while (inputTypes.hasNext()) {
				types.add(inputTypes.next());
			}
			final ISpecificType outputType = getOutputType(types);
			if (outputType == null) {
				return null;
			}
			// A new specific declaration on every call; nothing is cached.
			return new ListSpecificFunctionDeclaration(this, types, outputType);
		}

		public String getSignatureWithoutNameAndOutputType(final ISpecificType outputType) {
			return _signature;
		}
	}

	/**
	 * A specific form of a generic list function.
	 */
	private static final class ListSpecificFunctionDeclaration extends AbstractSpecificFunctionAdapterGenericFunctionDeclaration {

		private final ListGenericFunctionDeclaration _listGenericFunctionDeclaration;

		/**
		 * The declared types in order; variable-count forms may be called with more argument
		 * functions than these.
		 */
		private final List _inputTypes;

		private final ISpecificType _outputType;

		ListSpecificFunctionDeclaration(final ListGenericFunctionDeclaration listGenericFunctionDeclaration, final List inputTypes,
				final ISpecificType outputType) {
			super(listGenericFunctionDeclaration, inputTypes.size());
			_listGenericFunctionDeclaration = listGenericFunctionDeclaration;
			_inputTypes = inputTypes;
			_outputType = outputType;
		}

		public ISpecificType getSpecificOutputType() {
			return _outputType;
		}

		public ISpecificType getSpecificInputTypeAt(final int index) {
			// Only indexes below the number of declared types are valid; a larger index throws
			// from the list even for a variable-count form.
			return (ISpecificType) _inputTypes.get(index);
		}

		public boolean isVariableInputTypeCount() {
			return _listGenericFunctionDeclaration._variableInputTypeCount;
		}

		public boolean isConstantFunction() {
			return _listGenericFunctionDeclaration._constant;
		}

		public boolean isReadOnlyFunction() {
			return _listGenericFunctionDeclaration._readOnly;
		}

		public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
			// At least the declared number of arguments is required, and more are allowed only
			// with a variable count. E.g. a union form built from two iterator types accepts two
			// or five functions, while a SetDifference form accepts exactly two.
			if (functions.size() < _inputTypes.size() || (!isVariableInputTypeCount() && functions.size() > _inputTypes.size())) {
				throw new ModelCompilingException("Wrong number of arguments for '" + getName() + "': " + functions.size());
			}
			// The argument functions are copied into an array, which the created function keeps.
			return _listGenericFunctionDeclaration.createFunction(createFunctionArgs, (IFunction[]) functions.toArray(new IFunction[functions.size()]),
					_outputType);
		}
	}

	/**
	 * Base of the functions of the list functions.
	 */
	private abstract static class ListFunction extends AbstractFunction {

		private final String _name;

		/**
		 * The argument functions in declared order; package-visible so the anonymous functions
		 * below read them on each execution.
		 */
		final IFunction[] _functions;

		ListFunction(final String name, final IFunction[] functions) {
			_name = name;
			_functions = functions;
		}

		public String getName() {
			return getNameIntern();
		}

		public void appendName(final StringBuffer buff, final int currDepth, final int maxDepth) {
			FunctionDeclarationNumberFactory.appendCallName(buff, _name, _functions, currDepth, maxDepth);
		}

		/**
		 * Re-executes the argument function on every call, so each call sees its current value. A
		 * Collection value yields a fresh iterator, an Iterator value is handed back as it is, and
		 * null gives an empty iterator.
		 */
		Iterator iterator(final int index, final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			return ExecuteIteratorFactory.createIterator(executeFunctionArgs, _functions[index]);
		}

		static SimulationRuntimeException emptyError(final String name) {
			return new SimulationRuntimeException(name + ": the list is empty");
		}
	}

	/**
	 * A function whose value is an iterator over the collection it computes.
	 */
	private abstract static class IteratorResultFunction extends ListFunction {

		IteratorResultFunction(final String name, final IFunction[] functions) {
			super(name, functions);
		}

		abstract Collection compute(IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException;

		public Object execute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
			// A new collection is computed on each execution, so results are never shared between
			// executions. Callers get only an iterator, so count and GetNth walk it instead of
			// taking the size.
			return compute(executeFunctionArgs).iterator();
		}
	}

	/**
	 * The output type for a function value and an iterator: T, or null if they don't fit.
	 */
	private static ISpecificType getFunctionAndIteratorElementType(final List inputTypes) {
		// Requires exactly two inputs with a function type first; the element type then comes from
		// the second, and is null if that is no iterator type.
		if (inputTypes.size() != 2 || !(inputTypes.get(0) instanceof ISpecificFunctionType)) {
			return null;
		}
		return getElementType((ISpecificType) inputTypes.get(1));
	}

	/**
	 * aggregate(f, L): f applied from left to right, f(f(x1, x2), x3) ...; the default value of T
	 * (0 for numbers) for the empty list, x1 for a list of one.
	 */
	public static final IGenericFunctionDeclaration AGGREGATE_GENERIC_FUNCTION_DECL = new ListGenericFunctionDeclaration("aggregate",
			"(Function<T, T -> T>, Iterator<T>)", false, true, false, "Combines the elements with the function, from left to right.") {

		List getInputTypes(final ISpecificType outputType) {
			// The default form for T is a (T, T -> T) function and Iterator<T>; Void has no form.
			return outputType == VoidType.getInstance() ? null : Arrays.asList(new Object[] {
					GenericFunctionType.getInstance().createSpecificFunctionType(outputType, Arrays.asList(new Object[] { outputType, outputType })),
					createIteratorType(outputType) });
		}

		ISpecificType getOutputType(final List inputTypes) {
			final ISpecificType elementType = getFunctionAndIteratorElementType(inputTypes);
			// The function's output must fit the element type, because each result is fed back as
			// the left argument of the next step.
			if (elementType == null || !AbstractGenericFunctionDeclaration.fits(elementType, ((ISpecificFunctionType) inputTypes.get(0)).getSpecificOutputType())) {
				return null;
			}
			return elementType;
		}

		IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunction[] functions, final ISpecificType outputType) {
			// One applier per created function, shared by all its executions, with two slots: the
			// running result and the next element.
			final FunctionValueApplier applier = new FunctionValueApplier(createFunctionArgs, 2);
			return new ListFunction(getName(), functions) {
				public Object execute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// The function value is evaluated before the list, once per execution.
					final Object functionValue = _functions[0].execute(executeFunctionArgs);
					final Iterator it = iterator(1, executeFunctionArgs);
					if (!it.hasNext()) {
						return outputType.getArgumentDeclarationDefaultValue();
					}
					// Trace for [1, 2, 3] with f = plus: result starts at 1, then f(1, 2) = 3,
					// then f(3, 3) = 6. A single element is returned unchanged, without calling f.
					Object result = it.next();
					while (it.hasNext()) {
						result = applier.apply(functionValue, new Object[] { result, it.next() }, executeFunctionArgs);
					}
					return result;
				}
			};
		}
	};

	/**
	 * Concatenate(L1, L2, ...): the elements of all lists, in order.
	 */
	public static final IGenericFunctionDeclaration CONCATENATE_GENERIC_FUNCTION_DECL = new ListGenericFunctionDeclaration("Concatenate",
			"(Iterator<T>, Iterator<T>, ...)", true, true, true, "The elements of all lists, one list after the other.") {

		ISpecificType getOutputType(final List inputTypes) {
			return getIteratorsOutputType(inputTypes);
		}

		List getInputTypes(final ISpecificType outputType) {
			return getIteratorsInputTypes(outputType);
		}

		IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunction[] functions, final ISpecificType outputType) {
			return new IteratorResultFunction(getName(), functions) {
				Collection compute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// An ArrayList keeps repeats and order: [a, b] and [b] give [a, b, b]. The
					// arguments are evaluated left to right.
					final List result = new ArrayList();
					for (int i = 0; i < _functions.length; i++) {
						CollectionsHelper.addAll(result, iterator(i, executeFunctionArgs));
					}
					return result;
				}
			};
		}
	};

	/**
	 * union(L1, L2, ...): every element that is in one of the lists, once.
	 */
	public static final IGenericFunctionDeclaration UNION_GENERIC_FUNCTION_DECL = new ListGenericFunctionDeclaration("union",
			"(Iterator<T>, Iterator<T>, ...)", true, true, true, "The elements that are in one of the lists, each once.") {

		ISpecificType getOutputType(final List inputTypes) {
			return getIteratorsOutputType(inputTypes);
		}

		List getInputTypes(final ISpecificType outputType) {
			return getIteratorsInputTypes(outputType);
		}

		IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunction[] functions, final ISpecificType outputType) {
			return new IteratorResultFunction(getName(), functions) {
				Collection compute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// A LinkedHashSet drops repeats by equals and keeps the order of first
					// appearance: [a, b] and [b, c] give [a, b, c].
					final Set result = new LinkedHashSet();
					for (int i = 0; i < _functions.length; i++) {
						CollectionsHelper.addAll(result, iterator(i, executeFunctionArgs));
					}
					return result;
				}
			};
		}
	};

	/**
	 * intersection(L1, L2, ...): every element that is in all lists, once.
	 */
	public static final IGenericFunctionDeclaration INTERSECTION_GENERIC_FUNCTION_DECL = new ListGenericFunctionDeclaration("intersection",
			"(Iterator<T>, Iterator<T>, ...)", true, true, true, "The elements that are in all lists, each once.") {

		ISpecificType getOutputType(final List inputTypes) {
			// The output element type is that of the first list, as the result holds only its
			// elements; all lists must still fit together.
			return getFirstIteratorsOutputType(inputTypes);
		}

		List getInputTypes(final ISpecificType outputType) {
			return getIteratorsInputTypes(outputType);
		}

		IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunction[] functions, final ISpecificType outputType) {
			return new IteratorResultFunction(getName(), functions) {
				Collection compute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					final Set result = new LinkedHashSet();
					// Starts from the distinct elements of the first list, in its order, and
					// narrows them by each further list: [a, b, c] and [c, a] give [a, c].
					CollectionsHelper.addAll(result, iterator(0, executeFunctionArgs));
					for (int i = 1; i < _functions.length; i++) {
						// A HashSet per further list serves as the lookup for retainAll; its order
						// does not matter.
						final Set other = new HashSet();
						CollectionsHelper.addAll(other, iterator(i, executeFunctionArgs));
						result.retainAll(other);
					}
					return result;
				}
			};
		}
	};

	/**
	 * SetDifference(L1, L2): every element of L1 that is not in L2, once.
	 */
	public static final IGenericFunctionDeclaration SET_DIFFERENCE_GENERIC_FUNCTION_DECL = new ListGenericFunctionDeclaration("SetDifference",
			"(Iterator<T>, Iterator<T>)", true, true, false, "The elements of the first list that are not in the second, each once.") {

		ISpecificType getOutputType(final List inputTypes) {
			// Exactly two types; this declaration is also built with a fixed argument count.
			return inputTypes.size() != 2 ? null : getFirstIteratorsOutputType(inputTypes);
		}

		List getInputTypes(final ISpecificType outputType) {
			return getIteratorsInputTypes(outputType);
		}

		IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunction[] functions, final ISpecificType outputType) {
			return new IteratorResultFunction(getName(), functions) {
				Collection compute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					final Set result = new LinkedHashSet();
					// [a, b, a, c] minus [a] gives [b, c]: repeats in the first list collapse even
					// when they are not removed.
					CollectionsHelper.addAll(result, iterator(0, executeFunctionArgs));
					for (Iterator it = iterator(1, executeFunctionArgs); it.hasNext();) {
						// The second list is only walked, never collected; removing an element
						// that is absent changes nothing.
						result.remove(it.next());
					}
					return result;
				}
			};
		}
	};

	static ISpecificType getIteratorsOutputType(final List inputTypes) {
		// Fewer than two types gives null, so these functions have no one-list form, and every
		// type must be an iterator type.
		final ISpecificType elementType = inputTypes.size() < 2 ? null : getElementTypeOfIterators(inputTypes, 0);
		return elementType == null ? null : createIteratorType(elementType);
	}

	/**
	 * @return the iterator type of the first list's elements, or null if the types don't fit: the
	 *         output of a function whose elements all come from the first list
	 */
	static ISpecificType getFirstIteratorsOutputType(final List inputTypes) {
		// First checks that all types fit together, then returns the first list's element type,
		// which can be narrower than the common one.
		return getIteratorsOutputType(inputTypes) == null ? null : createIteratorType(getElementType((ISpecificType) inputTypes.get(0)));
	}

	/**
	 * @return two iterators of the element type of the iterator type, or null for other types
	 */
	static List getIteratorsInputTypes(final ISpecificType outputType) {
		final ISpecificType elementType = getElementType(outputType);
		// The default form is two lists, even for the variable-count functions.
		return elementType == null ? null : Arrays.asList(new Object[] { createIteratorType(elementType), createIteratorType(elementType) });
	}

	/**
	 * @return one iterator of objects: the form of a function whose output is not its element type
	 */
	static List getObjectIteratorInputTypes() {
		// Iterator<Object> serves as the form because the output type (Integer or Boolean) says
		// nothing about the element type.
		return Arrays.asList(new Object[] { createIteratorType(ObjectType.getInstance()) });
	}

	/**
	 * count(L): the number of elements.
	 */
	public static final IGenericFunctionDeclaration COUNT_GENERIC_FUNCTION_DECL = new ListGenericFunctionDeclaration("count", "(Iterator<T>)", true,
			true, false, "The number of elements.") {

		ISpecificType getOutputType(final List inputTypes) {
			// One iterator argument of any element type gives Integer.
			return inputTypes.size() == 1 && getElementType((ISpecificType) inputTypes.get(0)) != null ? IntegerType.getInstance() : null;
		}

		List getInputTypes(final ISpecificType outputType) {
			// The same form is given for every requested output type.
			return getObjectIteratorInputTypes();
		}

		IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunction[] functions, final ISpecificType outputType) {
			return new ListFunction(getName(), functions) {
				public Object execute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					return new Integer(executeForInteger(executeFunctionArgs));
				}

				public int executeForInteger(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					final Object value = _functions[0].execute(executeFunctionArgs);
					// A Collection is sized without iteration. Anything else is walked, which
					// advances an Iterator value to its end; null counts as 0.
					if (value instanceof Collection) {
						return ((Collection) value).size();
					}
					int count = 0;
					for (Iterator it = ExecuteIteratorFactory.createIterator(value); it.hasNext(); it.next()) {
						count++;
					}
					return count;
				}

				public double executeForDouble(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// The integer count, widened to double.
					return executeForInteger(executeFunctionArgs);
				}
			};
		}
	};

	/**
	 * isEmpty(L): whether the list has no elements.
	 */
	public static final IGenericFunctionDeclaration IS_EMPTY_GENERIC_FUNCTION_DECL = new ListGenericFunctionDeclaration("isEmpty", "(Iterator<T>)",
			true, true, false, "True if the list has no elements.") {

		ISpecificType getOutputType(final List inputTypes) {
			return inputTypes.size() == 1 && getElementType((ISpecificType) inputTypes.get(0)) != null ? BooleanType.getInstance() : null;
		}

		List getInputTypes(final ISpecificType outputType) {
			return getObjectIteratorInputTypes();
		}

		IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunction[] functions, final ISpecificType outputType) {
			return new ListFunction(getName(), functions) {
				public Object execute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					return Boolean.valueOf(executeForBoolean(executeFunctionArgs));
				}

				public boolean executeForBoolean(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// Only hasNext is asked, so no element is consumed; a null value gives true.
					return !iterator(0, executeFunctionArgs).hasNext();
				}
			};
		}
	};

	private static ISpecificType getSingleIteratorElementType(final List inputTypes) {
		// Exactly one input, otherwise null.
		return inputTypes.size() == 1 ? getElementType((ISpecificType) inputTypes.get(0)) : null;
	}

	/**
	 * GetFirst(L): the first element.
	 */
	public static final IGenericFunctionDeclaration GET_FIRST_GENERIC_FUNCTION_DECL = new ListGenericFunctionDeclaration("GetFirst", "(Iterator<T>)",
			true, true, false, "The first element of the list.") {

		ISpecificType getOutputType(final List inputTypes) {
			return getSingleIteratorElementType(inputTypes);
		}

		List getInputTypes(final ISpecificType outputType) {
			// The form for T is Iterator<T>; Void has no form.
			return outputType == VoidType.getInstance() ? null : Arrays.asList(new Object[] { createIteratorType(outputType) });
		}

		IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunction[] functions, final ISpecificType outputType) {
			return new ListFunction(getName(), functions) {
				public Object execute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					final Iterator it = iterator(0, executeFunctionArgs);
					// An empty list is a run-time error here, whereas aggregate returns a default
					// value.
					if (!it.hasNext()) {
						throw emptyError("GetFirst");
					}
					return it.next();
				}
			};
		}
	};

	/**
	 * GetNth(n, L): the element at index n (counted from 0).
	 */
	public static final IGenericFunctionDeclaration GET_NTH_GENERIC_FUNCTION_DECL = new ListGenericFunctionDeclaration("GetNth",
			"(Number, Iterator<T>)", true, true, false, "The element at the given index of the list, counted from 0.") {

		ISpecificType getOutputType(final List inputTypes) {
			// The index type must fit Double; the output type is the list's element type.
			if (inputTypes.size() != 2 || !AbstractGenericFunctionDeclaration.fits(DoubleType.getInstance(), (ISpecificType) inputTypes.get(0))) {
				return null;
			}
			return getElementType((ISpecificType) inputTypes.get(1));
		}

		List getInputTypes(final ISpecificType outputType) {
			// The offered form takes an Integer index.
			return outputType == VoidType.getInstance() ? null : Arrays.asList(new Object[] { IntegerType.getInstance(), createIteratorType(outputType) });
		}

		IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunction[] functions, final ISpecificType outputType) {
			return new ListFunction(getName(), functions) {
				public Object execute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// The index is read as a double and truncated toward zero: 2.9 gives 2, -0.5
					// gives 0, -1.2 gives -1.
					final int index = (int) _functions[0].executeForDouble(executeFunctionArgs);
					final Object value = _functions[1].execute(executeFunctionArgs);
					// A List is indexed directly after a bounds check; any other value is walked.
					if (value instanceof List) {
						final List list = (List) value;
						if (index < 0 || index >= list.size()) {
							throw new SimulationRuntimeException("GetNth: no element at index " + index);
						}
						return list.get(index);
					}
					int i = 0;
					// i counts the elements passed: for index 2 over a, b, c the third element, c,
					// is returned. A negative or too large index walks the whole iterator and ends
					// in the error below.
					for (Iterator it = ExecuteIteratorFactory.createIterator(value); it.hasNext(); i++) {
						final Object element = it.next();
						if (i == index) {
							return element;
						}
					}
					throw new SimulationRuntimeException("GetNth: no element at index " + index);
				}
			};
		}
	};

	/**
	 * GetRandom(L): an element drawn uniformly.
	 */
	public static final IGenericFunctionDeclaration GET_RANDOM_GENERIC_FUNCTION_DECL = new ListGenericFunctionDeclaration("GetRandom",
			"(Iterator<T>)", false, true, false, "An element of the list drawn at random.") {

		// The output type is the element type of the single iterator argument.
		ISpecificType getOutputType(final List inputTypes) {
			return getSingleIteratorElementType(inputTypes);
		}

		List getInputTypes(final ISpecificType outputType) {
			return outputType == VoidType.getInstance() ? null : Arrays.asList(new Object[] { createIteratorType(outputType) });
		}

		IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunction[] functions, final ISpecificType outputType) {
			return new ListFunction(getName(), functions) {
				public Object execute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// createList copies the value into a new list, so an iterator is read to its
					// end before drawing.
					final List list = ExecuteIteratorFactory.createList(executeFunctionArgs, _functions[0]);
					if (list.isEmpty()) {
						throw emptyError("GetRandom");
					}
					// nextInt(size) gives each index from 0 to size - 1 the same chance: for three
					// elements each has 1/3.
					return list.get(FunctionDeclarationRandomFactory.getRandom().nextInt(list.size()));
				}
			};
		}
	};

	/**
	 * Sum(L): the sum of the numbers.
	 */
	public static final IGenericFunctionDeclaration SUM_GENERIC_FUNCTION_DECL = new ListGenericFunctionDeclaration("Sum", "(Iterator<Number>)", true,
			true, false, "The sum of the numbers of the list.") {

		ISpecificType getOutputType(final List inputTypes) {
			final ISpecificType elementType = getSingleIteratorElementType(inputTypes);
			// The element type must fit Double; the result type is then always Double.
			return elementType != null && AbstractGenericFunctionDeclaration.fits(DoubleType.getInstance(), elementType) ? DoubleType.getInstance() : null;
		}

		List getInputTypes(final ISpecificType outputType) {
			// The same form, Iterator<Double>, is given for every requested output type.
			return Arrays.asList(new Object[] { createIteratorType(DoubleType.getInstance()) });
		}

		IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunction[] functions, final ISpecificType outputType) {
			return new ListFunction(getName(), functions) {
				public Object execute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					return new Double(executeForDouble(executeFunctionArgs));
				}

				public double executeForDouble(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// An empty list gives 0. Each element is read as a Number: [1, 2.5] gives 3.5.
					double sum = 0;
					for (Iterator it = iterator(0, executeFunctionArgs); it.hasNext();) {
						sum += ((Number) it.next()).doubleValue();
					}
					return sum;
				}
			};
		}
	};

	/**
	 * select(f, L): the elements for which the predicate f holds, in order.
	 */
	public static final IGenericFunctionDeclaration SELECT_GENERIC_FUNCTION_DECL = new ListGenericFunctionDeclaration("Select",
			"(Function<T -> Boolean>, Iterator<T>)", false, true, false, "The elements for which the function gives true.") {

		ISpecificType getOutputType(final List inputTypes) {
			final ISpecificType elementType = getFunctionAndIteratorElementType(inputTypes);
			// The function's output must fit Boolean; the result is an iterator of the list's
			// element type.
			if (elementType == null
					|| !AbstractGenericFunctionDeclaration.fits(BooleanType.getInstance(), ((ISpecificFunctionType) inputTypes.get(0)).getSpecificOutputType())) {
				return null;
			}
			return createIteratorType(elementType);
		}

		List getInputTypes(final ISpecificType outputType) {
			final ISpecificType elementType = getElementType(outputType);
			// The form is a predicate on the element type, followed by the requested iterator type
			// itself as the list.
			return elementType == null ? null : Arrays.asList(new Object[] {
					GenericFunctionType.getInstance().createSpecificFunctionType(BooleanType.getInstance(), elementType), outputType });
		}

		IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunction[] functions, final ISpecificType outputType) {
			// One slot: the element under test.
			final FunctionValueApplier applier = new FunctionValueApplier(createFunctionArgs, 1);
			return new IteratorResultFunction(getName(), functions) {
				Collection compute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					final Object functionValue = _functions[0].execute(executeFunctionArgs);
					final List result = new ArrayList();
					for (Iterator it = iterator(1, executeFunctionArgs); it.hasNext();) {
						final Object element = it.next();
						// The function's value is cast to Boolean. Kept elements stay in order,
						// repeats included.
						if (((Boolean) applier.apply(functionValue, new Object[] { element }, executeFunctionArgs)).booleanValue()) {
							result.add(element);
						}
					}
					return result;
				}
			};
		}
	};

	/**
	 * map(f, L): f applied to every element, in order.
	 */
	public static final IGenericFunctionDeclaration MAP_GENERIC_FUNCTION_DECL = new ListGenericFunctionDeclaration("map",
			"(Function<T -> S>, Iterator<T>)", false, true, false, "The results of the function for the elements, in order.") {

		ISpecificType getOutputType(final List inputTypes) {
			if (getFunctionAndIteratorElementType(inputTypes) == null) {
				return null;
			}
			final ISpecificType resultType = ((ISpecificFunctionType) inputTypes.get(0)).getSpecificOutputType();
			// The output element type is the function's output type; a missing or Void one gives
			// null.
			return resultType == null || resultType == VoidType.getInstance() ? null : createIteratorType(resultType);
		}

		List getInputTypes(final ISpecificType outputType) {
			final ISpecificType elementType = getElementType(outputType);
			// The offered form maps T to T.
			return elementType == null ? null : Arrays.asList(new Object[] {
					GenericFunctionType.getInstance().createSpecificFunctionType(elementType, elementType), outputType });
		}

		IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunction[] functions, final ISpecificType outputType) {
			final FunctionValueApplier applier = new FunctionValueApplier(createFunctionArgs, 1);
			return new IteratorResultFunction(getName(), functions) {
				Collection compute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					final Object functionValue = _functions[0].execute(executeFunctionArgs);
					final List result = new ArrayList();
					for (Iterator it = iterator(1, executeFunctionArgs); it.hasNext();) {
						// One result per element, in order, repeats kept.
						result.add(applier.apply(functionValue, new Object[] { it.next() }, executeFunctionArgs));
					}
					return result;
				}
			};
		}
	};

	/**
	 * CreateIterator(x1, x2, ...): the list of the values, in order.
	 */
	public static final IGenericFunctionDeclaration CREATE_ITERATOR_GENERIC_FUNCTION_DECL = new ListGenericFunctionDeclaration("CreateIterator",
			"(T, T, ...)", true, true, true, "The list of the given values, in order.") {

		ISpecificType getOutputType(final List inputTypes) {
			// Without arguments there is no form.
			if (inputTypes.isEmpty()) {
				return null;
			}
			final ISpecificType elementType = (ISpecificType) inputTypes.get(0);
			// Every type, the first included, must fit the first type and not be Void. The output
			// uses the first type, so the more general type has to come first.
			for (Iterator it = inputTypes.iterator(); it.hasNext();) {
				final ISpecificType type = (ISpecificType) it.next();
				if (type == VoidType.getInstance() || !AbstractGenericFunctionDeclaration.fits(elementType, type)) {
					return null;
				}
			}
			return createIteratorType(elementType);
		}

		List getInputTypes(final ISpecificType outputType) {
			final ISpecificType elementType = getElementType(outputType);
			// The form is one value of the element type; the variable count lets calls add more
			// values.
			return elementType == null ? null : Arrays.asList(new Object[] { elementType });
		}

		IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunction[] functions, final ISpecificType outputType) {
			return new IteratorResultFunction(getName(), functions) {
				Collection compute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// Each argument function runs once per execution, left to right.
					final List result = new ArrayList(_functions.length);
					for (int i = 0; i < _functions.length; i++) {
						result.add(_functions[i].execute(executeFunctionArgs));
					}
					return result;
				}
			};
		}
	};

	/**
	 * Push(x, L): appends x to the list L (an action).
	 */
	public static final IGenericFunctionDeclaration PUSH_GENERIC_FUNCTION_DECL = new ListGenericFunctionDeclaration("Push", "(T, List<T>)", false,
			false, false, "Appends the value to the list, so it is the new last element.") {

		List getInputTypes(final ISpecificType outputType) {
			// Only the Void output has a form: a value and a list of objects.
			return outputType != VoidType.getInstance() ? null : Arrays.asList(new Object[] { ObjectType.getInstance(),
					GenericListType.getInstance().createSpecificListType(ObjectType.getInstance()) });
		}

		ISpecificType getOutputType(final List inputTypes) {
			// The second type must be a list type, not just an iterator type, since the value is
			// appended to it.
			if (inputTypes.size() != 2 || !(inputTypes.get(1) instanceof SpecificListType)) {
				return null;
			}
			final ISpecificType elementType = getElementType((ISpecificType) inputTypes.get(1));
			// The value's type must fit the list's element type.
			return AbstractGenericFunctionDeclaration.fits(elementType, (ISpecificType) inputTypes.get(0)) ? VoidType.getInstance() : null;
		}

		IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunction[] functions, final ISpecificType outputType) {
			return new ListFunction(getName(), functions) {
				public Object execute(final IExecuteFunctionArgs executeFunctionArgs) throws SimulationRuntimeException {
					// The value is evaluated before the list. The list object the second function
					// returns is changed in place, and nothing is returned.
					final Object value = _functions[0].execute(executeFunctionArgs);
					((List) _functions[1].execute(executeFunctionArgs)).add(value);
					return null;
				}
			};
		}
	};

	/**
	 * @return the iterator and list function declarations
	 */
	public static List getFunctionDeclarations() {
		// The fifteen declarations in a fixed order. Arrays.asList gives a fixed-size list, so
		// callers cannot add or remove entries.
		return Arrays.asList(new Object[] { AGGREGATE_GENERIC_FUNCTION_DECL, CONCATENATE_GENERIC_FUNCTION_DECL, COUNT_GENERIC_FUNCTION_DECL,
				SELECT_GENERIC_FUNCTION_DECL, MAP_GENERIC_FUNCTION_DECL, GET_FIRST_GENERIC_FUNCTION_DECL, GET_NTH_GENERIC_FUNCTION_DECL,
				GET_RANDOM_GENERIC_FUNCTION_DECL, IS_EMPTY_GENERIC_FUNCTION_DECL, SUM_GENERIC_FUNCTION_DECL, INTERSECTION_GENERIC_FUNCTION_DECL,
				UNION_GENERIC_FUNCTION_DECL, SET_DIFFERENCE_GENERIC_FUNCTION_DECL, CREATE_ITERATOR_GENERIC_FUNCTION_DECL, PUSH_GENERIC_FUNCTION_DECL });
	}
}
