/*
 * Models a leaf of a call tree that wraps one argument declaration. A function argument
 * declaration makes it a reference to a user function's argument, and any other declaration makes
 * it a constant. If reference insertion is on when a reference is constructed, it registers with
 * its argument and sets a flag, so remove can unregister it exactly once. Copying looks up the
 * argument in the mapping, so a copied body refers to copied arguments. Isomorphic equality
 * compares references by identity and constants by value.
 */
package de.daltalia.ki.mas.basics.functionCall;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.functionArgument.FunctionArgumentDeclaration;
import de.daltalia.ki.mas.basics.functionArgument.IFunctionArgumentDeclaration;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.util.copy.ICopyable;
import de.daltalia.ki.util.hash.IIsomorphicHashable;
import de.daltalia.ki.util.name.AbstractNamed;

import java.util.Map;

/**
 * Default {@link IAtomicFunctionCallInternDeclaration}: a constant, or a reference to an argument
 * of a user function. While references are inserted (see
 * {@link FunctionArgumentDeclaration#isInsertReferences()}) a reference registers itself with the
 * argument it refers to.
 */
final class AtomicFunctionCallInternDeclaration extends AbstractNamed implements IAtomicFunctionCallInternDeclaration {

	private IComposedFunctionCallInternDeclaration _parent;

	private final IArgumentDeclaration _argumentDeclaration;

	/**
	 * True only while registered with the argument; checked and cleared by remove.
	 */
	private boolean _referenceInserted;

	AtomicFunctionCallInternDeclaration(final IComposedFunctionCallInternDeclaration parent, final IArgumentDeclaration argumentDeclaration) {
		_parent = parent;
		_argumentDeclaration = argumentDeclaration;
		// The insertion flag is read once, at construction; turning it on later does not register
		// existing leaves.
		if (argumentDeclaration instanceof IFunctionArgumentDeclaration && FunctionArgumentDeclaration.isInsertReferences()) {
			((IFunctionArgumentDeclaration) argumentDeclaration).addReference(this);
			_referenceInserted = true;
		}
	}

	public String getName() {
		// A leaf is named after its argument declaration.
		return _argumentDeclaration.getName();
	}

	public IArgumentDeclaration getArgumentDeclaration() {
		return _argumentDeclaration;
	}

	public IComposedFunctionCallInternDeclaration getParent() {
		return _parent;
	}

	public void setParent(final IComposedFunctionCallInternDeclaration parent) {
		_parent = parent;
	}

	public ISpecificType getSpecificOutputType() {
		return _argumentDeclaration.getSpecificType();
	}

	public IFunction createFunction(final ICreateFunctionArgs createFunctionArgs) throws ModelCompilingException {
		// The argument declaration makes the function: a constant's value or the bound argument.
		return _argumentDeclaration.createArgument(createFunctionArgs);
	}

	/**
	 * Constants are constant; a reference to an argument is not.
	 */
	public boolean isConstant(final ICreateFunctionArgs createFunctionArgs) {
		// Any leaf that does not wrap a function argument declaration counts as constant.
		return !(_argumentDeclaration instanceof IFunctionArgumentDeclaration);
	}

	public boolean isReadOnly(final ICreateFunctionArgs createFunctionArgs) {
		return true;
	}

	public void checkInvariants() {
	}

	/**
	 * The copy refers to the same argument declaration, or to its copy if the mapping has one.
	 */
	public ICopyable copy(final Map objectMapping) {
		// A leaf already copied under this mapping returns that same copy.
		if (objectMapping != null && objectMapping.containsKey(this)) {
			return (ICopyable) objectMapping.get(this);
		}
		IArgumentDeclaration argumentDeclaration = _argumentDeclaration;
		// The instanceof test is false when the key is missing or maps to null, so the original
		// argument is kept then.
		if (objectMapping != null && objectMapping.get(argumentDeclaration) instanceof IArgumentDeclaration) {
			argumentDeclaration = (IArgumentDeclaration) objectMapping.get(argumentDeclaration);
		}
		// The copy starts without a parent; its constructor registers it with the argument if
		// insertion is on at that time.
		final AtomicFunctionCallInternDeclaration copy = new AtomicFunctionCallInternDeclaration(null, argumentDeclaration);
		if (objectMapping != null) {
			objectMapping.put(this, copy);
		}
		return copy;
	}

	public void copyInto(final Object intoObject, final Map objectMapping) {
	}

	public boolean isomorphicEquals(final IIsomorphicHashable anObject) {
		if (this == anObject) {
			return true;
		}
		if (!(anObject instanceof AtomicFunctionCallInternDeclaration)) {
			return false;
		}
		final IArgumentDeclaration other = ((AtomicFunctionCallInternDeclaration) anObject)._argumentDeclaration;
		// The same argument object is equal whether it is a reference or a constant.
		if (_argumentDeclaration == other) {
			return true;
		}
		// Two references to different arguments are never equal, even if the arguments look alike;
		// only two constants go on to a value comparison.
		if (_argumentDeclaration instanceof IFunctionArgumentDeclaration || other instanceof IFunctionArgumentDeclaration) {
			return false;
		}
		return _argumentDeclaration.isomorphicEquals(other);
	}

	public int isomorphicHashCode() {
		if (_argumentDeclaration instanceof IFunctionArgumentDeclaration) {
			// Identity hash, to match the identity comparison of references in isomorphicEquals.
			return System.identityHashCode(_argumentDeclaration);
		}
		return _argumentDeclaration.isomorphicHashCode();
	}

	public void remove() {
		// The flag guards against unregistering twice or unregistering a leaf that never
		// registered.
		if (_referenceInserted) {
			((IFunctionArgumentDeclaration) _argumentDeclaration).removeReference(this);
			_referenceInserted = false;
		}
	}
}
