package de.daltalia.ki.mas.basics.functionDeclaration;

import de.daltalia.ki.mas.basics.functionArgument.ParametricFunctionCallDeclarationCompiler;
import de.daltalia.ki.util.IRemoveable;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * The settings of one compilation of declarations into functions, and the compiler of the user
 * functions (parametric function call declarations) that goes with them.
 * <ul>
 * <li>compile: optimise while compiling (user functions without arguments are compiled to their
 * body, read-only and constant checks are made); off, every call is compiled as written.</li>
 * <li>inline: user function calls are inlined where possible.</li>
 * </ul>
 * New compilers take the default switches, which the command line sets.
 */
public final class FunctionDeclarationCompiler implements IRemoveable, Serializable {

	/**
	 * Logger used by the compiler code.
	 */
	public static final Logger LOGGER = Logger.getLogger("de.daltalia.ki.mas.basics.functionDeclaration.compiler");

	/**
	 * Static and shared by all compilers; a change reaches only compilers constructed afterwards.
	 */
	private static boolean _defaultCompileOn = true;

	private static boolean _defaultInlineOn = true;

	/**
	 * Fixed at construction, so a running compilation is unaffected by later changes to the
	 * defaults.
	 */
	private final boolean _compileOn;

	private final boolean _inlineOn;

	private final ParametricFunctionCallDeclarationCompiler _parametricFunctionCallDeclarationCompiler;

	public FunctionDeclarationCompiler() {
		this(_defaultCompileOn, _defaultInlineOn);
	}

	public FunctionDeclarationCompiler(final boolean compileOn, final boolean inlineOn) {
		_compileOn = compileOn;
		_inlineOn = inlineOn;
		// The user function compiler gets the same inline switch, so both always agree on
		// inlining.
		_parametricFunctionCallDeclarationCompiler = new ParametricFunctionCallDeclarationCompiler(inlineOn);
	}

	public static boolean isDefaultCompileOn() {
		return _defaultCompileOn;
	}

	public static void setDefaultCompileOn(final boolean compileOn) {
		_defaultCompileOn = compileOn;
	}

	public static boolean isDefaultInlineOn() {
		return _defaultInlineOn;
	}

	public static void setDefaultInlineOn(final boolean inlineOn) {
		_defaultInlineOn = inlineOn;
	}

	public boolean isCompileOn() {
		return _compileOn;
	}

	public boolean isInlineOn() {
		return _inlineOn;
	}

	public ParametricFunctionCallDeclarationCompiler getParametricFunctionCallDeclarationCompiler() {
		return _parametricFunctionCallDeclarationCompiler;
	}

	/**
	 * Releases the user function compiler; this compiler holds nothing else to release.
	 */
	public void remove() {
		_parametricFunctionCallDeclarationCompiler.remove();
	}
}
