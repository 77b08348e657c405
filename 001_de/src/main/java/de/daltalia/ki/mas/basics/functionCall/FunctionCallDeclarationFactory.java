package de.daltalia.ki.mas.basics.functionCall;

import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.argument.ArgumentDeclarationFactory;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;

import java.util.Collections;
import java.util.List;

/**
 * Creates call trees: calls of declarations, constants, argument references, and the function
 * call declarations holding them.
 */
public final class FunctionCallDeclarationFactory {

	/**
	 * The factory holds no state, so one instance serves every caller.
	 */
	private static final FunctionCallDeclarationFactory _instance = new FunctionCallDeclarationFactory();

	private FunctionCallDeclarationFactory() {
	}

	public static FunctionCallDeclarationFactory getInstance() {
		return _instance;
	}

	/**
	 * @return a constant or argument reference for the argument declaration
	 */
	public IAtomicFunctionCallInternDeclaration createAtomicFunctionCallInternDeclaration(final IComposedFunctionCallInternDeclaration parent,
			final IArgumentDeclaration argumentDeclaration) {
		// Whether the node registers with its argument depends on
		// FunctionArgumentDeclaration.isInsertReferences() at this moment.
		return new AtomicFunctionCallInternDeclaration(parent, argumentDeclaration);
	}

	/**
	 * @return a constant of the type with the type's default value
	 */
	public IAtomicFunctionCallInternDeclaration createAtomicFunctionCallInternDeclaration(final IComposedFunctionCallInternDeclaration parent,
			final ISpecificType specificType) {
		return createAtomicFunctionCallInternDeclaration(parent, ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(specificType));
	}

	/**
	 * @return a constant of the type with the value
	 */
	public IAtomicFunctionCallInternDeclaration createAtomicFunctionCallInternDeclaration(final IComposedFunctionCallInternDeclaration parent,
			final ISpecificType specificType, final Object value) {
		return createAtomicFunctionCallInternDeclaration(parent, ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(specificType, value));
	}

	/**
	 * @return a call of the declaration without arguments yet
	 */
	public IComposedFunctionCallInternDeclaration createComposedFunctionCallInternDeclaration(final IComposedFunctionCallInternDeclaration parent,
			final ISpecificFunctionDeclaration specificFunctionDeclaration) {
		// Arguments are added later through setChild, index by index from zero, each append at the
		// current child count.
		return createComposedFunctionCallInternDeclaration(parent, specificFunctionDeclaration, Collections.EMPTY_LIST);
	}

	/**
	 * @param children the arguments (IFunctionCallInternDeclaration), in input order
	 * @return a call of the declaration with the arguments
	 */
	public IComposedFunctionCallInternDeclaration createComposedFunctionCallInternDeclaration(final IComposedFunctionCallInternDeclaration parent,
			final ISpecificFunctionDeclaration specificFunctionDeclaration, final List children) {
		// The list is copied and each child is reparented to the new call.
		return new ComposedFunctionCallInternDeclaration(parent, specificFunctionDeclaration, children);
	}

	/**
	 * @return a function call declaration with the call tree
	 */
	public IFunctionCallDeclaration createFunctionCallDeclaration(final IFunctionCallInternDeclaration functionCallInternDeclaration) {
		// Giving the tree's type up front keeps it fixed, even if another tree is set later.
		final FunctionCallDeclaration functionCallDeclaration = new FunctionCallDeclaration(functionCallInternDeclaration.getSpecificOutputType());
		functionCallDeclaration.setFunctionCallInternDeclaration(functionCallInternDeclaration);
		return functionCallDeclaration;
	}

	/**
	 * @return an empty function call declaration whose call must give the output type
	 */
	public IFunctionCallDeclaration createFunctionCallDeclaration(final ISpecificType mostGeneralOutputType) {
		// With null the type is taken from the first call tree set.
		return new FunctionCallDeclaration(mostGeneralOutputType);
	}
}
