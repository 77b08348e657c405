/*
 * Holds the compiler used to build functions and two maps of compilation objects for one run. The
 * boolean on every lookup, add and remove picks which map is used, so an entry stored with one
 * flag is not seen by calls with the other.
 */
package de.daltalia.ki.mas.basics.function;

import de.daltalia.ki.mas.basics.functionDeclaration.FunctionDeclarationCompiler;
import de.daltalia.ki.util.hash.IsomorphicHashTableWrapper;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Default {@link ICreateAndExecuteFunctionArgs}: compiles with its own
 * {@link FunctionDeclarationCompiler} (the default switches unless one is given) and keeps the
 * compilation objects of its run.
 */
public class CreateAndExecuteFunctionArgs implements ICreateAndExecuteFunctionArgs {

	private final FunctionDeclarationCompiler _functionDeclarationCompiler;

	/**
	 * Keyed by reference: two equal but distinct keys are separate entries.
	 */
	private final Map _compilationObjects = new IdentityHashMap();

	/**
	 * Keyed through the isomorphic wrapper rather than by reference.
	 */
	private final Map _isomorphicCompilationObjects = new IsomorphicHashTableWrapper(new HashMap());

	public CreateAndExecuteFunctionArgs() {
		// Each args object made this way gets its own new compiler.
		this(new FunctionDeclarationCompiler());
	}

	public CreateAndExecuteFunctionArgs(final FunctionDeclarationCompiler functionDeclarationCompiler) {
		_functionDeclarationCompiler = functionDeclarationCompiler;
	}

	public FunctionDeclarationCompiler getFunctionDeclarationCompiler() {
		return _functionDeclarationCompiler;
	}

	private Map getMap(final boolean isomorphic) {
		return isomorphic ? _isomorphicCompilationObjects : _compilationObjects;
	}

	public boolean existsCompilationObject(final Object key, final boolean isomorphic) {
		return getMap(isomorphic).containsKey(key);
	}

	public Object getCompilationObject(final Object key, final boolean isomorphic) {
		return getMap(isomorphic).get(key);
	}

	public void addCompilationObject(final Object key, final Object compilationObject, final boolean isomorphic) {
		// A second add with the same key replaces the earlier object.
		getMap(isomorphic).put(key, compilationObject);
	}

	public void removeCompilationObject(final Object key, final boolean isomorphic) {
		getMap(isomorphic).remove(key);
	}
}
