/*
 * Creates user function declarations over a new parametric call declaration, built with null, and
 * can name them.
 */
package de.daltalia.ki.mas.basics.functionUser;

import de.daltalia.ki.mas.basics.functionArgument.ParametricFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionArgument.SpecificFunctionDeclarationWithArgDeclBinds;

/**
 * Default {@link IUserFunctionDeclaration}.
 */
public class UserFunctionDeclaration extends SpecificFunctionDeclarationWithArgDeclBinds implements IUserFunctionDeclaration {

	public UserFunctionDeclaration() {
		super(new ParametricFunctionCallDeclaration(null));
	}

	public UserFunctionDeclaration(final String name) {
		// Runs the no-argument constructor first, so the name is set on a fully built declaration.
		this();
		setName(name);
	}
}
