package de.daltalia.ki.mas.basics.functionArgument;

/**
 * Creates function declarations written as call trees over declared arguments (function values).
 */
public final class SpecificFunctionDeclarationWithArgDeclBindsFactory {

	/**
	 * Only static methods; not instantiable.
	 */
	private SpecificFunctionDeclarationWithArgDeclBindsFactory() {
	}

	/**
	 * @return a declaration without arguments, body and output type yet
	 */
	public static SpecificFunctionDeclarationWithArgDeclBinds createSpecificFunctionDeclarationWithArgDeclBinds() {
		// Name, arguments, body and output type are all filled in by the caller afterwards.
		return new SpecificFunctionDeclarationWithArgDeclBinds();
	}
}
