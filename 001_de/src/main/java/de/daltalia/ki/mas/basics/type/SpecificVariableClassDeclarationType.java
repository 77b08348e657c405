package de.daltalia.ki.mas.basics.type;

import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;

/**
 * The type of variables as values, e.g. the variable a SetVariable writes: the type of the values
 * the variable holds and whether the variable must be external (readable from other objects) and
 * writeable. A variable type fits where another is expected if it has at least the flags expected
 * and its value type fits (is the same for a writeable variable). Constants are body variable
 * class declarations. Created by {@link GenericVariableClassDeclarationType}.
 */
public final class SpecificVariableClassDeclarationType extends AbstractSpecificType {

	private final GenericVariableClassDeclarationType _genericType;

	private final ISpecificType _variableClassDeclarationType;

	SpecificVariableClassDeclarationType(GenericVariableClassDeclarationType genericType, ISpecificType variableClassDeclarationType) {
		_genericType = genericType;
		_variableClassDeclarationType = variableClassDeclarationType;
	}

	/**
	 * @return the type of the values the variable holds
	 */
	public ISpecificType getVariableClassDeclarationType() {
		return _variableClassDeclarationType;
	}

	public boolean isExternal() {
		// The flags come from the generic instance, so they cannot differ from it.
		return _genericType.isExternal();
	}

	public boolean isWriteable() {
		return _genericType.isWriteable();
	}

	public String getName() {
		return _genericType.getName() + "<" + getVariableClassDeclarationType().getName() + ">";
	}

	public boolean isMoreSpecific(ISpecificType type) {
		if (!(type instanceof SpecificVariableClassDeclarationType)) {
			return false;
		}
		final SpecificVariableClassDeclarationType variableType = (SpecificVariableClassDeclarationType) type;
		// The given type must have every flag this type requires; extra flags are allowed.
		if ((isExternal() && !variableType.isExternal()) || (isWriteable() && !variableType.isWriteable())) {
			return false;
		}
		if (isWriteable()) {
			// A writeable variable's value type must be equal. Writeable Var<Integer> does not fit
			// where writeable Var<Double> is expected, while read-only Var<Integer> does fit where
			// read-only Var<Double> is expected.
			return getVariableClassDeclarationType().equals(variableType.getVariableClassDeclarationType());
		}
		return getVariableClassDeclarationType().isMoreSpecific(variableType.getVariableClassDeclarationType());
	}

	/**
	 * Null or a body variable class declaration whose variable has the flags and a fitting type.
	 */
	public boolean isArgumentDeclarationValueOk(Object value) {
		if (value == null) {
			return true;
		}
		if (!(value instanceof IBodyVariableClassDeclaration)) {
			return false;
		}
		final IVariableClassDeclaration variableClassDeclaration = ((IBodyVariableClassDeclaration) value).getVariableClassDeclaration();
		// A body declaration without a variable is accepted. Otherwise the variable's own flags
		// and type are looked up in the cache and checked with isMoreSpecific.
		return variableClassDeclaration == null
			|| isMoreSpecific(GenericVariableClassDeclarationType.getInstance(variableClassDeclaration.isExternal(), variableClassDeclaration.isWriteable())
				.createSpecificVariableType(variableClassDeclaration.getSpecificType()));
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof SpecificVariableClassDeclarationType)) {
			return false;
		}
		final SpecificVariableClassDeclarationType other = (SpecificVariableClassDeclarationType) obj;
		// Identity on the generic type is enough, since only the four flag singletons exist.
		return _genericType == other._genericType && getVariableClassDeclarationType().equals(other.getVariableClassDeclarationType());
	}

	public int hashCode() {
		return _genericType.hashCode() * 31 + getVariableClassDeclarationType().hashCode();
	}
}
