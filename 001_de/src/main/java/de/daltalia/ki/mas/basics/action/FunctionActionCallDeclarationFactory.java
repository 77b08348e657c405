/*
 * A singleton factory that makes new action calls. Each call is a fresh function call declaration
 * with a VoidType output, built by FunctionCallDeclarationFactory.
 */
package de.daltalia.ki.mas.basics.action;

import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.type.VoidType;
import de.daltalia.ki.mas.util.declaration.AbstractDeclarationFactory;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

/**
 * Creates action calls: function call declarations without output.
 */
public final class FunctionActionCallDeclarationFactory extends AbstractDeclarationFactory {

	private static final FunctionActionCallDeclarationFactory _instance = new FunctionActionCallDeclarationFactory();

	private FunctionActionCallDeclarationFactory() {
	}

	public static FunctionActionCallDeclarationFactory getInstance() {
		return _instance;
	}

	/**
	 * @return an empty action call
	 */
	public IFunctionCallDeclaration createFunctionActionCallDeclaration() {
		// A new declaration is created on every call; nothing is cached or shared between callers.
		return FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration(VoidType.getInstance());
	}

	/**
	 * This is the generic entry point of AbstractDeclarationFactory, so generic users of the
	 * factory also get action calls.
	 */
	public IDeclaration createDeclaration() {
		return createFunctionActionCallDeclaration();
	}
}
