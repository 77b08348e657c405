/*
 * Two shared factories create user function declarations. One gives each new declaration the next
 * numbered name and the other leaves it unnamed. getInstance picks between them by flag, and
 * createDeclaration serves the generic factory contract.
 */
package de.daltalia.ki.mas.basics.functionUser;

import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

/**
 * Creates user function declarations, named "Function 1", "Function 2", ... unless the factory is
 * one for unnamed declarations.
 */
public final class UserFunctionDeclarationFactory extends AbstractDeclarationFactory {

	private static final UserFunctionDeclarationFactory _namingInstance = new UserFunctionDeclarationFactory(true);

	private static final UserFunctionDeclarationFactory _instance = new UserFunctionDeclarationFactory(false);

	private final boolean _createNames;

	/**
	 * Counts the declarations the naming factory has named; nothing here resets it, so numbers
	 * keep rising for all callers.
	 */
	private int _count = 0;

	private UserFunctionDeclarationFactory(final boolean createNames) {
		_createNames = createNames;
	}

	/**
	 * @param createNames whether the declarations get numbered default names
	 */
	public static UserFunctionDeclarationFactory getInstance(final boolean createNames) {
		return createNames ? _namingInstance : _instance;
	}

	public IUserFunctionDeclaration createUserFunctionDeclaration() {
		final UserFunctionDeclaration userFunctionDeclaration = new UserFunctionDeclaration();
		if (_createNames) {
			// Locking the factory gives concurrent callers distinct numbers: with _count at 2, the
			// next call names its declaration "Function 3".
			synchronized (this) {
				_count++;
				userFunctionDeclaration.setName("Function " + _count);
			}
		}
		return userFunctionDeclaration;
	}

	public IDeclaration createDeclaration() {
		return createUserFunctionDeclaration();
	}
}
