/*
 * Gives specific function declarations the shared behaviour for compiling a call from its child
 * nodes. A call's function is built in two steps: createFunctionList compiles each child of the
 * composed call into a FunctionList in child order, and the subclass's createFunction(args,
 * functions) then turns those argument functions into the result. Whether a call is constant or
 * read only comes from the declaration's own flag combined with the same check on every child, so
 * one non-constant argument makes the whole call non-constant. The nested parametric function
 * holds no compiled state and forwards to the declaration.
 */
package de.daltalia.ki.mas.basics.functionDeclaration;

import de.daltalia.ki.mas.basics.function.FunctionList;
import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.IParametricFunction;
import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.util.name.AbstractNamed;

import java.util.Iterator;

/**
 * Base of specific function declarations whose function is created from the compiled argument
 * functions (the primitives). A call is constant if the declaration is constant and all
 * arguments are; read only likewise.
 */
public abstract class AbstractSpecificFunctionDeclaration extends AbstractNamed implements ISpecificFunctionDeclaration {

	private String _documentation = "";

	private boolean _expertFunctionDeclaration = false;

	public String getDocumentation() {
		return _documentation;
	}

	public void setDocumentation(final String documentation) {
		_documentation = documentation;
	}

	public boolean isExpertFunctionDeclaration() {
		return _expertFunctionDeclaration;
	}

	public void setExpertFunctionDeclaration(final boolean expertFunctionDeclaration) {
		_expertFunctionDeclaration = expertFunctionDeclaration;
	}

	/**
	 * A fixed input count is the default; with false here, FunctionDeclarationList.inputTypesFit
	 * accepts a call only if it passes exactly as many arguments as are declared.
	 */
	public boolean isVariableInputTypeCount() {
		return false;
	}

	/**
	 * Null marks a declaration not created from a generic one;
	 * AbstractSpecificFunctionAdapterGenericFunctionDeclaration overrides this to return its
	 * generic declaration.
	 */
	public IGenericFunctionDeclaration getGenericFunctionDeclaration() {
		return null;
	}

	/**
	 * The name shown for an input is its declared type's name, so two inputs of the same type show
	 * the same name.
	 */
	public String getSpecificInputTypeNameAt(final int index) {
		return getSpecificInputTypeAt(index).getName();
	}

	/**
	 * @return true if the function gives the same value for the same arguments and has no side
	 *         effects
	 */
	public boolean isConstantFunction() {
		// Not constant unless a subclass overrides this, as
		// AbstractSpecificFunctionArgsDeclaration does with its constructor flag.
		return false;
	}

	/**
	 * @return true if the function has no side effects
	 */
	public boolean isReadOnlyFunction() {
		// A constant function is also read only, so the default follows isConstantFunction; a
		// subclass that overrides only isConstantFunction stays consistent.
		return isConstantFunction();
	}

	public IParametricFunction createParametricFunction(final ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
		// Each call returns a new wrapper that only forwards to this declaration; nothing is
		// compiled ahead of the arguments.
		return new SpecificFunctionDeclarationParametricFunction(this);
	}

	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs,
			final IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration) throws ModelCompilingException {
		// The children are compiled first, in order, and then passed to the subclass's
		// createFunction; a ModelCompilingException from any child propagates before this
		// declaration's function is built.
		return createFunction(createFunctionArgs, createFunctionList(createFunctionArgs, composedFunctionCallInternDeclaration));
	}

	public boolean isConstant(final ICreateFunctionArgs createFunctionArgs,
			final IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration) throws ModelCompilingException {
		// Checked first, so the children are not visited when the declaration itself is not
		// constant. Example: a constant declaration over children (a constant, a non-constant)
		// passes this check and returns false at the second child.
		if (!isConstantFunction()) {
			return false;
		}
		for (Iterator it = composedFunctionCallInternDeclaration.getChildren(); it.hasNext();) {
			if (!((IFunctionCallInternDeclaration) it.next()).isConstant(createFunctionArgs)) {
				return false;
			}
		}
		return true;
	}

	public boolean isReadOnly(final ICreateFunctionArgs createFunctionArgs,
			final IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration) throws ModelCompilingException {
		// Short-circuit: the children are only asked when the declaration itself is read only.
		return isReadOnlyFunction() && isReadOnlyStatic(createFunctionArgs, composedFunctionCallInternDeclaration);
	}

	/**
	 * @return true if all arguments of the call are read only
	 */
	public static boolean isReadOnlyStatic(final ICreateFunctionArgs createFunctionArgs,
			final IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration) throws ModelCompilingException {
		// Returns at the first child that is not read only; a call with no children passes this
		// loop.
		for (Iterator it = composedFunctionCallInternDeclaration.getChildren(); it.hasNext();) {
			if (!((IFunctionCallInternDeclaration) it.next()).isReadOnly(createFunctionArgs)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Compiles the arguments of the call.
	 */
	public static IFunctionList createFunctionList(final ICreateFunctionArgs createFunctionArgs,
			final IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration) throws ModelCompilingException {
		// The capacity is the child count, and functions are added in child order, so a list index
		// matches the argument position.
		final FunctionList functions = new FunctionList(composedFunctionCallInternDeclaration.getChildCount());
		for (Iterator it = composedFunctionCallInternDeclaration.getChildren(); it.hasNext();) {
			functions.add(((IFunctionCallInternDeclaration) it.next()).createFunction(createFunctionArgs));
		}
		return functions;
	}

	/**
	 * The parametric function of a declaration that needs no compilation ahead of its arguments.
	 */
	private static final class SpecificFunctionDeclarationParametricFunction extends AbstractNamed implements IParametricFunction {

		/**
		 * The declaration this parametric function forwards to; both its name and its functions
		 * come from it.
		 */
		private final ISpecificFunctionDeclaration _specificFunctionDeclaration;

		SpecificFunctionDeclarationParametricFunction(final ISpecificFunctionDeclaration specificFunctionDeclaration) {
			_specificFunctionDeclaration = specificFunctionDeclaration;
		}

		public String getName() {
			return _specificFunctionDeclaration.getName();
		}

		public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
			// Forwards the argument functions the caller has already compiled; no state is kept
			// between calls.
			return _specificFunctionDeclaration.createFunction(createFunctionArgs, functions);
		}
	}
}
