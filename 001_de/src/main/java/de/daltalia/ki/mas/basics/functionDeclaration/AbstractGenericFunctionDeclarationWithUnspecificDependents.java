package de.daltalia.ki.mas.basics.functionDeclaration;

import de.daltalia.ki.mas.basics.type.ISpecificType;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of generic function declarations over dependent types (type parameters such as the
 * element type T of a set) that take any type; the specific form is created for bindings of
 * them.
 */
public abstract class AbstractGenericFunctionDeclarationWithUnspecificDependents extends AbstractGenericFunctionDeclaration {

	/**
	 * Holds the dependent types (IDependentType) that bindings refer to.
	 */
	private final List _dependentTypes;

	protected AbstractGenericFunctionDeclarationWithUnspecificDependents(final String name, final ISpecificType mostGeneralOutputType,
			final List dependentTypes) {
		super(name, mostGeneralOutputType);
		// Copies the list, so later changes to the caller's list do not reach this declaration.
		_dependentTypes = new ArrayList(dependentTypes);
	}

	/**
	 * @return the dependent types (IDependentType) of this declaration
	 */
	public List getDependentTypes() {
		// Returns the held copy itself, so changes made through it change this declaration's list.
		return _dependentTypes;
	}
}
