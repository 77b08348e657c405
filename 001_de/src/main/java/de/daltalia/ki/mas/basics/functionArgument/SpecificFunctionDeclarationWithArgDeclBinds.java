/*
 * Declares a user function whose body is a call tree over its own declared arguments, and keeps
 * both in one parametric function call declaration. Input types come from the argument list, and
 * the output type comes from the body's call declaration. Compiling, constant and read-only checks
 * are handed to the parametric compiler that the given create arguments supply. Copying first
 * copies the arguments and records each copy in a mapping, then copies the body with that mapping,
 * so references in the new body point to the new arguments.
 */
package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.IParametricFunction;
import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.IGenericFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Default {@link ISpecificFunctionDeclarationWithArgDeclBinds}: the inputs are the declared
 * arguments, the output is the output type of the body. Calls are compiled (and inlined) by the
 * {@link ParametricFunctionCallDeclarationCompiler} of the compiler in use.
 */
public class SpecificFunctionDeclarationWithArgDeclBinds extends AbstractDocumentableDeclaration implements ISpecificFunctionDeclarationWithArgDeclBinds {

	/**
	 * Owned by this declaration: remove removes it too.
	 */
	private final IParametricFunctionCallDeclaration _parametricFunctionCallDeclaration;

	public SpecificFunctionDeclarationWithArgDeclBinds() {
		// Starts with a null name, which the super constructor takes from the new call
		// declaration.
		this(new ParametricFunctionCallDeclaration(null));
	}

	public SpecificFunctionDeclarationWithArgDeclBinds(final IParametricFunctionCallDeclaration parametricFunctionCallDeclaration) {
		// The declaration is named after the call declaration it wraps.
		super(parametricFunctionCallDeclaration.getName());
		_parametricFunctionCallDeclaration = parametricFunctionCallDeclaration;
	}

	public IParametricFunctionCallDeclaration getParametricFunctionCallDeclaration() {
		return _parametricFunctionCallDeclaration;
	}

	public FunctionArgumentDeclarationList getFunctionArgumentDeclarationList() {
		return _parametricFunctionCallDeclaration.getFunctionArgumentDeclarationList();
	}

	public IFunctionCallDeclaration getFunctionCallDeclaration() {
		return _parametricFunctionCallDeclaration.getFunctionCallDeclaration();
	}

	public void setName(final String name) {
		super.setName(name);
		// The name is passed down only to the concrete ParametricFunctionCallDeclaration; any
		// other implementation keeps its own name.
		if (_parametricFunctionCallDeclaration instanceof ParametricFunctionCallDeclaration) {
			((ParametricFunctionCallDeclaration) _parametricFunctionCallDeclaration).setName(name);
		}
	}

	public ISpecificType getSpecificOutputType() {
		// The output type is stored on the body's call declaration, not here, so both always
		// agree.
		return getFunctionCallDeclaration().getMostGeneralOutputType();
	}

	public void setSpecificOutputType(final ISpecificType outputType) {
		// Listeners are told here; the call declaration's own setter fires nothing.
		getFunctionCallDeclaration().setMostGeneralOutputType(outputType);
		fireStateChanged();
	}

	public int getSpecificInputTypeCount() {
		// One input per declared argument, so the count is fixed (see isVariableInputTypeCount).
		return getFunctionArgumentDeclarationList().size();
	}

	public ISpecificType getSpecificInputTypeAt(final int index) {
		return getFunctionArgumentDeclarationList().getFunctionArgumentDeclaration(index).getSpecificType();
	}

	public String getSpecificInputTypeNameAt(final int index) {
		return getFunctionArgumentDeclarationList().getFunctionArgumentDeclaration(index).getName();
	}

	public boolean isVariableInputTypeCount() {
		return false;
	}

	public IGenericFunctionDeclaration getGenericFunctionDeclaration() {
		// A user function has no generic declaration behind it.
		return null;
	}

	public IParametricFunction createParametricFunction(final ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
		return _parametricFunctionCallDeclaration.createParametricFunction(createFunctionArgs);
	}

	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs, final IFunctionList functions) throws ModelCompilingException {
		// The compiler is looked up on every call, so each compilation uses the compiler from its
		// own create arguments.
		return getParametricFunctionCallDeclarationCompiler(createFunctionArgs).createFunction(createFunctionArgs, _parametricFunctionCallDeclaration,
				functions);
	}

	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs,
			final IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration) throws ModelCompilingException {
		return getParametricFunctionCallDeclarationCompiler(createFunctionArgs).createFunction(createFunctionArgs, _parametricFunctionCallDeclaration,
				composedFunctionCallInternDeclaration);
	}

	public boolean isConstant(final ICreateFunctionArgs createFunctionArgs,
			final IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration) throws ModelCompilingException {
		return getParametricFunctionCallDeclarationCompiler(createFunctionArgs).isConstant(createFunctionArgs, _parametricFunctionCallDeclaration,
				composedFunctionCallInternDeclaration);
	}

	public boolean isReadOnly(final ICreateFunctionArgs createFunctionArgs,
			final IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration) throws ModelCompilingException {
		return getParametricFunctionCallDeclarationCompiler(createFunctionArgs).isReadOnly(createFunctionArgs, _parametricFunctionCallDeclaration,
				composedFunctionCallInternDeclaration);
	}

	private static ParametricFunctionCallDeclarationCompiler getParametricFunctionCallDeclarationCompiler(final ICreateFunctionArgs createFunctionArgs) {
		return createFunctionArgs.getFunctionDeclarationCompiler().getParametricFunctionCallDeclarationCompiler();
	}

	/**
	 * Copies the arguments and the body; references in the copied body refer to the copied
	 * arguments.
	 */
	public void copyInto(final Object intoObject, final Map objectMapping) {
		super.copyInto(intoObject, objectMapping);
		// A mapping is needed even when the caller passes none, because the body copy finds the
		// copied arguments through it.
		final Map mapping = objectMapping != null ? objectMapping : new HashMap();
		final SpecificFunctionDeclarationWithArgDeclBinds into = (SpecificFunctionDeclarationWithArgDeclBinds) intoObject;
		for (Iterator it = getFunctionArgumentDeclarationList().iterator(); it.hasNext();) {
			final IFunctionArgumentDeclaration functionArgumentDeclaration = (IFunctionArgumentDeclaration) it.next();
			final IFunctionArgumentDeclaration copy = (IFunctionArgumentDeclaration) functionArgumentDeclaration.copy(mapping);
			// Must happen before the body is copied: an argument reference copies to the mapped
			// argument only if the mapping already holds it, otherwise it keeps the original
			// argument.
			mapping.put(functionArgumentDeclaration, copy);
			into.getFunctionArgumentDeclarationList().add(copy);
		}
		// Copies the output type and fires a state change on the copy.
		into.setSpecificOutputType(getSpecificOutputType());
		final IFunctionCallInternDeclaration body = getFunctionCallDeclaration().getFunctionCallInternDeclaration();
		// A declaration without a body copies only its arguments and output type.
		if (body != null) {
			into.getFunctionCallDeclaration().setFunctionCallInternDeclaration((IFunctionCallInternDeclaration) body.copy(mapping));
		}
	}

	public void remove() {
		// The call declaration, which this declaration owns, is removed first, then this
		// declaration itself.
		_parametricFunctionCallDeclaration.remove();
		super.remove();
	}
}
