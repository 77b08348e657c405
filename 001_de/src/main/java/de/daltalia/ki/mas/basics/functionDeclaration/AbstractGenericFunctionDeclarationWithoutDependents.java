package de.daltalia.ki.mas.basics.functionDeclaration;

import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.dependent.DependentTypeBindings;

/**
 * Base of generic function declarations whose specific forms follow from the input types alone
 * (no dependent types to bind).
 */
public abstract class AbstractGenericFunctionDeclarationWithoutDependents extends AbstractGenericFunctionDeclaration {

	/**
	 * Without dependent types, the output type alone is enough to choose the specific form.
	 */
	protected AbstractGenericFunctionDeclarationWithoutDependents(final String name, final ISpecificType mostGeneralOutputType) {
		super(name, mostGeneralOutputType);
	}

	/**
	 * @return the specific declaration with the given output type, or null
	 */
	public abstract ISpecificFunctionDeclaration createFunctionDeclaration(ISpecificType outputType);

	/**
	 * The bindings are ignored, since there are no dependent types to bind.
	 */
	public ISpecificFunctionDeclaration createFunctionDeclaration(final ISpecificType outputType, final DependentTypeBindings bindings) {
		return createFunctionDeclaration(outputType);
	}
}
