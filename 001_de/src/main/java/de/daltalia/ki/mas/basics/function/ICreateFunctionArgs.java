package de.daltalia.ki.mas.basics.function;

import de.daltalia.ki.mas.basics.functionDeclaration.FunctionDeclarationCompiler;

import java.io.Serializable;

/**
 * What declarations are compiled into functions with. It carries the compiler settings and a
 * store of compilation objects: results of one compilation run (parametric functions of user
 * functions, the slots of their arguments, ...) that later parts of the same run reuse.
 * <p>
 * A compilation object is stored under a key either by identity of the key
 * (<code>isomorphic</code> false) or by isomorphic equality of the key (<code>isomorphic</code>
 * true; the key must then be an <code>IIsomorphicHashable</code>).
 */
public interface ICreateFunctionArgs extends Serializable {

	/**
	 * @return the compiler whose switches (compile, inline) apply to this compilation
	 */
	public FunctionDeclarationCompiler getFunctionDeclarationCompiler();

	/**
	 * The isomorphic flag must be the same one used when the object was added, since the two kinds
	 * of key are looked up differently.
	 */
	public boolean existsCompilationObject(Object key, boolean isomorphic);

	public Object getCompilationObject(Object key, boolean isomorphic);

	/**
	 * Under isomorphic true the key must be an IIsomorphicHashable.
	 */
	public void addCompilationObject(Object key, Object compilationObject, boolean isomorphic);

	public void removeCompilationObject(Object key, boolean isomorphic);
}
