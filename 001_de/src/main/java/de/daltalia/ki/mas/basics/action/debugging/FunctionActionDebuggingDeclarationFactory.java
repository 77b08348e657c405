package de.daltalia.ki.mas.basics.action.debugging;

/**
 * Holds the switch whether debug actions are compiled; off, their calls do nothing.
 */
public final class FunctionActionDebuggingDeclarationFactory {

	/**
	 * A single global switch, on by default and not synchronized. It only affects declarations
	 * compiled after it is changed.
	 */
	private static boolean _compileDebugFunctions = true;

	private FunctionActionDebuggingDeclarationFactory() {
	}

	public static boolean isCompileDebugFunctions() {
		return _compileDebugFunctions;
	}

	public static void setCompileDebugFunctions(final boolean compileDebugFunctions) {
		_compileDebugFunctions = compileDebugFunctions;
	}
}
