/*
 * Holds the body of a user function: an owned list of argument declarations and a call tree whose
 * compilation runs with that list in scope. BodyFunctionCallDeclaration pushes the list before
 * compiling and pops it afterwards. Argument references in the body therefore resolve to this
 * list's slots, and a nested body's list is searched before an outer one. createParametricFunction
 * hands this object to the parametric compiler of the compiler in use. remove tears down the call
 * tree, then the arguments.
 */
package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IParametricFunction;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.util.name.AbstractNamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Default {@link IParametricFunctionCallDeclaration}. While its body is compiled, its argument
 * list is the innermost one in which references to arguments are resolved.
 */
public class ParametricFunctionCallDeclaration extends AbstractNamed implements IParametricFunctionCallDeclaration {

	private final FunctionArgumentDeclarationList _functionArgumentDeclarationList = new FunctionArgumentDeclarationList();

	private final BodyFunctionCallDeclaration _functionCallDeclaration;

	/**
	 * Null means the name is taken from the call tree.
	 */
	private String _name = null;

	public ParametricFunctionCallDeclaration(final ISpecificType outputType) {
		_functionCallDeclaration = new BodyFunctionCallDeclaration(outputType);
	}

	public String getName() {
		return _name != null ? _name : _functionCallDeclaration.getName();
	}

	public void setName(final String name) {
		_name = name;
	}

	public FunctionArgumentDeclarationList getFunctionArgumentDeclarationList() {
		return _functionArgumentDeclarationList;
	}

	public IFunctionCallDeclaration getFunctionCallDeclaration() {
		return _functionCallDeclaration;
	}

	public void setFunctionCallInternDeclaration(final IFunctionCallInternDeclaration functionCallInternDeclaration) {
		_functionCallDeclaration.setFunctionCallInternDeclaration(functionCallInternDeclaration);
	}

	public IParametricFunction createParametricFunction(final ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
		// Compilation is left to the compiler in use, which decides how arguments are bound and
		// whether the body is deferred.
		return createFunctionArgs.getFunctionDeclarationCompiler().getParametricFunctionCallDeclarationCompiler().createParametricFunction(
				createFunctionArgs, this);
	}

	/**
	 * Calls can always be replaced by copies of the body; recursive bodies are excluded by the
	 * compiler.
	 */
	public boolean isInlinePossible() {
		return true;
	}

	public Iterator getReferencedSpecificTypes() {
		// A set, so repeated types collapse: arguments (int, int) with an int output yield a
		// single type.
		final Set types = new HashSet();
		for (Iterator it = _functionArgumentDeclarationList.iterator(); it.hasNext();) {
			types.add(((IFunctionArgumentDeclaration) it.next()).getSpecificType());
		}
		// The output type is added only when the call tree has one.
		if (_functionCallDeclaration.getMostGeneralOutputType() != null) {
			types.add(_functionCallDeclaration.getMostGeneralOutputType());
		}
		return types.iterator();
	}

	public void remove() {
		// Removes the call tree, then the list. The list is a composition by default, so it also
		// removes each declaration that is IRemoveable.
		_functionCallDeclaration.remove();
		_functionArgumentDeclarationList.remove();
	}

	/**
	 * The body: compiles with the argument list of this declaration in scope.
	 */
	private final class BodyFunctionCallDeclaration extends FunctionCallDeclaration {

		BodyFunctionCallDeclaration(final ISpecificType outputType) {
			super(outputType);
		}

		public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
			// The finally block pops the list even when compilation throws, so a failed body never
			// leaves its arguments in scope for later compilations.
			FunctionArgumentDeclaration.pushFunctionArgumentDeclarationList(createFunctionArgs, _functionArgumentDeclarationList);
			try {
				return super.createFunction(createFunctionArgs);
			} finally {
				FunctionArgumentDeclaration.popFunctionArgumentDeclarationList(createFunctionArgs);
			}
		}
	}
}
