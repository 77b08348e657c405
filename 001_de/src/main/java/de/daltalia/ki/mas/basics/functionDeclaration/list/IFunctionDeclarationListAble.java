package de.daltalia.ki.mas.basics.functionDeclaration.list;

/**
 * Gives the list of function declarations in which the functions of a call are looked up, e.g.
 * those an object class may use.
 */
public interface IFunctionDeclarationListAble {

	/**
	 * The list a call's function names are resolved against; callers must expect whatever this
	 * object currently holds.
	 */
	public IFunctionDeclarationList getFunctionDeclarationList();
}
