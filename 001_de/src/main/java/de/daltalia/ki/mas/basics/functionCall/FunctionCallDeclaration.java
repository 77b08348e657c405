/*
 * Holds the root of one call tree together with a most general output type. Setting a root
 * detaches it from any parent and fills in the output type only if none is set yet. Compiling,
 * constant and read-only checks go to the root, and an empty declaration gets fixed answers.
 * Copying, isomorphic equality and removal all work on the root, and the output type takes no part
 * in equality or hashing.
 */
package de.daltalia.ki.mas.basics.functionCall;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.util.declaration.AbstractDeclaration;
import de.daltalia.ki.util.hash.IIsomorphicHashable;

import java.util.Map;

/**
 * Default {@link IFunctionCallDeclaration}.
 */
public class FunctionCallDeclaration extends AbstractDeclaration implements IFunctionCallDeclaration {

	private IFunctionCallInternDeclaration _functionCallInternDeclaration;

	/**
	 * Once set, later roots do not change it; only setMostGeneralOutputType or a copy does.
	 */
	private ISpecificType _mostGeneralOutputType;

	/**
	 * For copies only.
	 */
	public FunctionCallDeclaration() {
	}

	public FunctionCallDeclaration(final ISpecificType mostGeneralOutputType) {
		_mostGeneralOutputType = mostGeneralOutputType;
	}

	public String getName() {
		// An empty declaration has the empty name.
		return _functionCallInternDeclaration == null ? "" : _functionCallInternDeclaration.getName();
	}

	public IFunctionCallInternDeclaration getFunctionCallInternDeclaration() {
		return _functionCallInternDeclaration;
	}

	/**
	 * Sets the root of the call tree; a root has no parent.
	 */
	public void setFunctionCallInternDeclaration(final IFunctionCallInternDeclaration functionCallInternDeclaration) {
		_functionCallInternDeclaration = functionCallInternDeclaration;
		if (functionCallInternDeclaration != null) {
			functionCallInternDeclaration.setParent(null);
			if (_mostGeneralOutputType == null) {
				_mostGeneralOutputType = functionCallInternDeclaration.getSpecificOutputType();
			}
		}
		// Fired for every set, including a set to null.
		fireStateChanged();
	}

	public ISpecificType getMostGeneralOutputType() {
		return _mostGeneralOutputType;
	}

	public void setMostGeneralOutputType(final ISpecificType outputType) {
		// Unlike setting a root, this fires no state change.
		_mostGeneralOutputType = outputType;
	}

	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
		if (_functionCallInternDeclaration == null) {
			// An empty declaration cannot be compiled.
			throw new ModelCompilingException("Empty function call");
		}
		return _functionCallInternDeclaration.createFunction(createFunctionArgs);
	}

	public boolean isConstant(final ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
		// Empty counts as not constant but as read-only (see isReadOnly).
		return _functionCallInternDeclaration != null && _functionCallInternDeclaration.isConstant(createFunctionArgs);
	}

	public boolean isReadOnly(final ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
		return _functionCallInternDeclaration == null || _functionCallInternDeclaration.isReadOnly(createFunctionArgs);
	}

	public void copyInto(final Object intoObject, final Map objectMapping) {
		super.copyInto(intoObject, objectMapping);
		final FunctionCallDeclaration into = (FunctionCallDeclaration) intoObject;
		// The field is assigned before the root is set, so the copy keeps the source's type; only
		// a null type gets filled in from the copied root.
		into._mostGeneralOutputType = _mostGeneralOutputType;
		if (_functionCallInternDeclaration != null) {
			into.setFunctionCallInternDeclaration((IFunctionCallInternDeclaration) _functionCallInternDeclaration.copy(objectMapping));
		}
	}

	public boolean isomorphicEquals(final IIsomorphicHashable anObject) {
		if (this == anObject) {
			return true;
		}
		if (!(anObject instanceof FunctionCallDeclaration)) {
			return false;
		}
		final IFunctionCallInternDeclaration other = ((FunctionCallDeclaration) anObject)._functionCallInternDeclaration;
		// Compares only the call trees: two empty declarations are equal whatever their output
		// types.
		return _functionCallInternDeclaration == null ? other == null : other != null && _functionCallInternDeclaration.isomorphicEquals(other);
	}

	public int isomorphicHashCode() {
		return _functionCallInternDeclaration == null ? 0 : _functionCallInternDeclaration.isomorphicHashCode();
	}

	/**
	 * Removes the call tree, then the declaration.
	 */
	public void remove() {
		if (_functionCallInternDeclaration != null) {
			_functionCallInternDeclaration.remove();
			// Cleared so a later remove or compile sees an empty declaration.
			_functionCallInternDeclaration = null;
		}
		super.remove();
	}
}
